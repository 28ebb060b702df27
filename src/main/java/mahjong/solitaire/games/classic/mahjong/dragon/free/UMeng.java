package mahjong.solitaire.games.classic.mahjong.dragon.free;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng analytics; the app key and channel come from the manifest.
 */
public class UMeng {

    public static void init(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
