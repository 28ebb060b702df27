/*
 * Static bridge that script code calls for interstitial, banner, native and rewarded-video ads,
 * links, feedback mail, exit prompts and Adjust events, all through the AppActivity passed to
 * init. Most methods dereference sActivity, so init must run first; AppActivity.onCreate calls it.
 * init also registers the ad listener, whose only handled event, a reward, is sent to the GL
 * thread and evaluated as the script call ClientCtrl.hintVedioEndCallBack.
 */
package mahjong.solitaire.games.classic.mahjong.dragon.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.prirara.lib.AdListener;
import com.prirara.lib.ExitListener;
import com.prirara.lib.SDKAgent;
import com.prirara.lib.ads.model.AdBase;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ClientAndroid {

    public static AppActivity sActivity;

    /**
     * Stores the activity and installs the SDK ad listener. Load, no-fill and error events are
     * ignored. A second call replaces both the activity and the listener.
     */
    public static void init(AppActivity activity) {
        sActivity = activity;

        SDKAgent.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase adBase) {

            }

            @Override
            public void onAdNoFound(AdBase adBase) {

            }

            @Override
            public void onAdError(AdBase adBase, String s, Exception e) {

            }

            @Override
            public void onRewarded(AdBase adBase) {
                vedioRewardByHint();
            }
        });
    }

    public static void urlView(String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        sActivity.startActivity(intent);
    }

    public static void mailTo(String uri){
        // 使用Intent调用系统发送邮件的功能
        // 用户点击发送按钮跳转到邮件软件
        Uri mailToUri = Uri.parse(uri);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, mailToUri);
        // Builds the same subject as AppActivity.mailTo, reading the version through the stored
        // activity.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahjong Dragon feedback(" + Build.MODEL +","+ Build.VERSION.RELEASE +","+ getAppVersionName(sActivity)+",)");
        sActivity.startActivity(Intent.createChooser(sendIntent, "Send Email"));
    }

    /**
     * Returns the package's versionName, or "" when it is null, empty or the lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
            if(versionName != null && versionName.length() > 0){
                return versionName;
            } else{
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static void showGameAdsPrepare() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKAgent.showInterstitial("main");
            }
        });
    }

    public static void showGameAds() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKAgent.showInterstitial("main");
            }
        });
    }

    /**
     * Shows the "main" video only when one is ready. Otherwise nothing happens and no reward
     * callback follows. It runs on the caller's thread, unlike the interstitial and banner calls.
     */
    public static void showVedioAd(){
        if (SDKAgent.hasVideo("main")) {
            SDKAgent.showVideo("main");
        }
    }

    public static boolean isVideoReady(){
        return SDKAgent.hasVideo("main");
    }

    // 在GL线程中回调JS层的视频奖励
    public static void vedioRewardByHint() {
        sActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The string is evaluated as script, so ClientCtrl.hintVedioEndCallBack must exist
                // on the script side under exactly this name.
                Cocos2dxJavascriptJavaBridge.evalString("ClientCtrl.hintVedioEndCallBack()");
            }
        });
    }

    public static void showBanner() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKAgent.showBanner(sActivity);
            }
        });
    }

    /**
     * Lets script code check for a loaded "main" native ad before asking for one; the result is
     * also logged.
     */
    public static boolean getNativeLoaded(){
        boolean isLoaded = SDKAgent.hasNative("main");
        STComm.debugLog("javashowNativeAd, isLoaded:" + isLoaded);
        return isLoaded;
    }

    /**
     * Passes the position and size straight to the SDK and does nothing when no "main" native ad
     * is loaded. It runs on the caller's thread, as hideNativeAd does.
     */
    public static void showNativeAd(int x, int y, int width, int height) {
        STComm.debugLog("javashowNativeAd, onEnter");
        if (SDKAgent.hasNative("main")) {
            STComm.debugLog("javashowNativeAd, suc");
            SDKAgent.showNative(sActivity, x, y, width, height, "main");
        }
    }
    public static void hideNativeAd(){
        SDKAgent.hideNative(sActivity);
    }
    public static void hideBanner() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKAgent.hideBanner(sActivity);
            }
        });
    }

    /**
     * Each call tracks one Adjust event built from the given token.
     */
    public static void adjustEvent(String token){
        AdjustEvent adjustEvent = new AdjustEvent(token);
        Adjust.trackEvent(adjustEvent);
        STComm.debugLog("adjustEvent, str=" + token);
    }

    /**
     * Posts the exit prompt to the UI thread; confirming calls SDKAgent.exit and then kills the
     * process, while onNo leaves the game running.
     */
    public static void showExitGameBoard(){
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKAgent.showExit(sActivity, new ExitListener() {
                    @Override
                    public void onExit(){
                        SDKAgent.exit(sActivity);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    @Override
                    public void onNo() {
                    }
                });
            }
        });
    }
}
