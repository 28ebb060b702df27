/*
 * Installs MultiDex right after the base context is attached, so classes in secondary dex files
 * load before any other app code runs.
 */
package mahjong.solitaire.games.classic.mahjong.dragon.free;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.prirara.lib.BaseApplication;

public class GameApplication extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
