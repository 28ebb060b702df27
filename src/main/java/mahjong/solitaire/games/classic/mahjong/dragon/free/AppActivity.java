/*
 * Hosts the Cocos2d-x game activity and offers static entry points that native and script code
 * call for exit prompts, ads, orientation, screen size, links, feedback mail, installed-package
 * checks and a network date. onCreate stores this instance in sContext, sActivity and
 * sAppActivity, and most static helpers dereference those fields, so they must not run before
 * onCreate. Theme images passed as content URIs in the launching or a later intent are copied into
 * the private files directory under background and card folders and announced through
 * applyNewTheme. getAllBackGroundTheme and getAllCardBackTheme later list those folders. Lifecycle
 * and back-key events are forwarded to SDKAgent.
 */
package mahjong.solitaire.games.classic.mahjong.dragon.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.prirara.lib.ExitListener;
import com.prirara.lib.GDPRListener;
import com.prirara.lib.SDKAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity{

    /**
     * Java requires every constructor to assign the blank final RC_UNUSED exactly once, so any
     * added constructor must set it too.
     */
    public AppActivity() {
        RC_UNUSED = 5001;
    }

    public static long firstTime = 0;

    /**
     * Request codes for activity results; onActivityResult compares only REQUEST_INVITE.
     */
    private static int RESPONSE_INVITE = 987412024;
    private static int REQUEST_INVITE = 987412023;
    private static int REQUEST_NOTICE = 987412022;
    public static int sScreenWidth = 0;
    public static int sScreenHeight = 0;
    private static String sBoardId = "";
    private static int sCommitNum = 0;
    /**
     * Static handles that static bridge methods use to reach the live activity; they are null
     * until onCreate assigns them.
     */
    public static Context sContext = null;
    public static Activity sActivity = null;
    public static AppActivity sAppActivity = null;
    private static String appInviteKey = "solitaireAppInvite";
    private static String sThemeCardBg = "";
    private static String sThemeGameBg = "";
    final int RC_UNUSED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The statics are assigned before the SDK setup and theme copy below, so static helpers
        // reached during that work find this instance rather than null.
        sContext = this;
        sActivity = this;
        sAppActivity = this;

        STComm.debugLog("adroidoncreatexxxxffxxff");
        // 初始化SDK代理类
        SDKAgent.setGDPRListener(new GDPRListener() {
            @Override
            public void disagree() {
                STComm.debugLog("user disagree");
            }

            @Override
            public void agree() {
                STComm.debugLog("user agree");
                // UMeng.init is called only from the agree callback, so a user who declines never
                // triggers it.
                UMeng.init(AppActivity.this);
            }
        });
        // ClientAndroid.init stores this activity and registers the ad listener before
        // SDKAgent.onCreate and onLoadAds, so reward callbacks from ads loaded there have a
        // target.
        ClientAndroid.init(AppActivity.this);
        SDKAgent.setVersionCheckEnable(false);
        SDKAgent.onCreate(this);
        SDKAgent.onLoadAds(this);
        STComm.debugLog("adroidoncreatexxxxffxxff2");
        copyOnCreate();
        STComm.debugLog("adroidoncreatexxxxffxxff3");
        reportUmeng(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent){
        STComm.debugLog("onNewIntenttt");
        super.onNewIntent(intent);
        // copyOnCreate reads getIntent(), so the new intent must be stored first, or the extras of
        // the original launch would be copied again.
        setIntent(intent);
        copyOnCreate();
        reportUmeng(intent);
    }

    /**
     * Opens uriString read-only through the content resolver and streams it in 1 KB chunks into
     * filesDir + folderName + fileName, returning true on success and false when the source is
     * missing or any I/O step fails. folderName is appended straight to the path, so it needs
     * leading and trailing separators, as in "/card/".
     */
    private boolean _copy(String uriString, String folderName, String fileName) {
        try {
            Uri uri = Uri.parse(uriString);
            AssetFileDescriptor assetFileDescriptor = getContentResolver().openAssetFileDescriptor(uri, "r");

            InputStream inputStream = assetFileDescriptor.createInputStream();
            String tar = getFilesDir().getAbsolutePath() + folderName;
            File dirFile = new File(tar);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(dirFile, fileName);
            // A fileName that resolves outside the target folder is refused: with folder "/card/",
            // the name "../x" becomes files/x, which does not start with files/card/, so false is
            // returned.
            if (!file.getCanonicalPath().startsWith(dirFile.getCanonicalPath() + File.separator)) {
                assetFileDescriptor.close();
                return false;
            }
            // FileOutputStream truncates an existing file of the same name, so a re-sent theme
            // replaces the old copy.
            FileOutputStream fos = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

            fos.close();
            assetFileDescriptor.close();
            return true;
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the theme named in the current intent's extras. All four of b, b.name, card and
     * card.name must be present, while themePkgName may be null. The results of _copy are not
     * checked, so applyNewTheme is still called when a copy returned false.
     */
    public void copyOnCreate(){
        STComm.debugLog("xxxcopyoncreate");
        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        if(extras != null){
            STComm.debugLog("extranotnull");
            String bg = extras.getString("b");
            String bgName = extras.getString("b.name");
            String card = extras.getString("card");
            String cardName = extras.getString("card.name");
            String themePkgName = extras.getString("themePkgName");
            if (bg != null && card != null && cardName != null && bgName != null){
                _copy(bg, "/background/", bgName);

                _copy(card, "/card/", cardName);

                STComm.debugLog("copyOnCreateParam,bName:" + bgName + "cardName:" + cardName + "themePkg:" + themePkgName);
                applyNewTheme(bgName, cardName, themePkgName);
            }
        }
    }

    /**
     * Static bridges into the instance listings; they need sAppActivity, which onCreate sets.
     */
    public static String getAllBackGroundTheme(){
        return sAppActivity.getAllFileNameInDirBackGround();
    }

    public static String getAllCardBackTheme(){
        return sAppActivity.getAllFileNameInDirCard();
    }

    /**
     * Creates the background folder on first use, then joins the names of all regular files in it,
     * each followed by a comma. For example, two files give "a.png,b.png,", and an empty folder
     * gives "". Order follows listFiles and is not sorted.
     */
    public String getAllFileNameInDirBackGround(){
        STComm.debugLog("getAllFileNameInDirBackGround");
        String tar = getFilesDir().getAbsolutePath() + "/background/";
        File dirFile = new File(tar);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File[] files = dirFile.listFiles();
        String result = "";
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                result += files[i].getName() + ",";
            }
        }
        STComm.debugLog("gggetThemenames:" + result + ",lengh:" + Integer.toString(files.length));
        return result;
    }

    /**
     * Same listing as the background version, but over the card folder, with the same trailing
     * comma and empty-folder result.
     */
    public String getAllFileNameInDirCard(){
        STComm.debugLog("getAllFileNameInDirCard");
        String tar = getFilesDir().getAbsolutePath() + "/card/";
        File dirFile = new File(tar);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File[] files = dirFile.listFiles();
        String result = "";
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                result += files[i].getName() + ",";
            }
        }

        STComm.debugLog("xxxxetThemenames:" + result);
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        SDKAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == REQUEST_INVITE){

        }
    }

    @Override
    public void onPause() {
        SDKAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        SDKAgent.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // 回退键弹出退出广告
    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity here. The SDK exit prompt is
        // shown instead, and only its onExit path calls SDKAgent.exit. onNo leaves the game
        // running.
        SDKAgent.showExit(this, new ExitListener() {
            @Override
            public void onExit() {
                SDKAgent.exit(AppActivity.this);
            }
            @Override
            public void onNo() {
            }
        });
    }

    /**
     * Reports only intents that carry a notice_type extra. notice_id is read as an int and
     * defaults to 0 when absent, and that id goes to the native reportNotifyClickInfo.
     */
    public void reportUmeng(Intent intent){
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("notice_type")) {
                int notifyId = intent.getIntExtra("notice_id", 0);
                STComm.debugLog("notifyId:" + Integer.toString(notifyId));
                reportNotifyClickInfo(notifyId);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static boolean isScreenOriatationPortrait() {
        // Square or undefined orientations compare unequal to portrait, so they return false as
        // landscape does.
        return sContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void moreGame(){
    }

    public static boolean isInstall(String pkgName)
    {
        // Delegates to the instance, so sAppActivity must be set.
        return sAppActivity.isPkgInstalled(pkgName);
    }

    private boolean isPkgInstalled(String pkgName)
    {
        PackageInfo packageInfo = null;
        try
        {
            // A missing package throws NameNotFoundException, which is caught and logged.
            // packageInfo then stays null and the method returns false.
            packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        if (packageInfo == null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public static void exitGame() {
        // Unlike onBackPressed, confirming here also kills the process after SDKAgent.exit. The
        // prompt is shown on the caller's thread, whereas showExitGameBoard posts the same prompt
        // to the UI thread.
        SDKAgent.showExit(sActivity, new ExitListener() {
            @Override
            public void onExit() {
                SDKAgent.exit(sActivity);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            @Override
            public void onNo() {
            }
        });
    }

    public static void showExitGameBoard() {
        // Posting to the UI thread lets callers on other threads, such as the game's render
        // thread, open the prompt.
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

    /**
     * Implemented in native code; calling one before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void reportNotifyClickInfo(int notifyId);
    public static native void clickReturnButton();
    public static native void switchScreen(boolean isHorizontal);
    public static native void applyNewTheme(String bname,String cname, String pkgName);

    /**
     * This and showGameAds post the same "main" interstitial request to the UI thread.
     */
    public static void showGameAdsPrepare(){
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

    public static void showBanner() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKAgent.showBanner(sActivity);
            }
        });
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
     * Reports SDKAgent.hasIcon; the bridge for that icon is moreGameIcon.
     */
    public static boolean isDevAdOn(){
        return SDKAgent.hasIcon();
    }

    public static void moreGameIcon(){
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                STComm.debugLog("moregameiconx");
                SDKAgent.iconClick();
            }
        });
    }

    /**
     * Maps 0 to the user's orientation setting, -1 to sensor landscape (either way round) and 1 to
     * sensor portrait. Any other value leaves the current request unchanged.
     */
    public static void setScreenDic(int direction){
        switch (direction) {
            case 0:
                sActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                break;
            case -1:
                sActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case 1:
                sActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the default display's metrics on every call, so after rotation width and height swap.
     */
    public static int getScreenWidth(){
        DisplayMetrics outMetrics = new DisplayMetrics();
        sActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(){
        DisplayMetrics outMetrics = new DisplayMetrics();
        sActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Sends a GET with 1 s connect and read timeouts and formats the reply's Date header as
     * yyyy-MM-dd in the device time zone. A malformed URL, a non-200 status, a timeout or any
     * exception yields "0-0-0". Network I/O runs on the calling thread, and on the main thread
     * Android's exception is caught by the Exception clause, so that case also returns "0-0-0". A
     * reply without a Date header makes getDate return 0, which formats as the epoch day.
     */
    public static String getDatax(){
        URL url = null;
        try {
            url = new URL("http://www.baidu.com");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "0-0-0";
        }
        String dateStr = "0-0-0";
        try {
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setConnectTimeout(1000 * 1);
            conn.setReadTimeout(1000 * 1);
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                long date = conn.getDate();
                Date dateValue = new Date(date);
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                dateStr = sf.format(dateValue);
                return dateStr;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static void urlView(String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app able to view the URI, startActivity throws ActivityNotFoundException.
        sActivity.startActivity(intent);
    }

    /**
     * Expects a mailto: URI and opens a chooser with the subject "Mahjong Dragon
     * feedback(MODEL,RELEASE,VERSION,)", filled from the device model, OS release and app version
     * name, trailing comma included.
     */
    public static void mailTo(String uri){
        // 使用Intent调用系统发送邮件的功能
        // 用户点击发送按钮跳转到邮件软件
        Uri mailToUri = Uri.parse(uri);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, mailToUri);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahjong Dragon feedback(" + Build.MODEL +","+ Build.VERSION.RELEASE +","+ getAppVersionName(sContext)+",)");
        sActivity.startActivity(Intent.createChooser(sendIntent, "Send Email"));
    }

    /**
     * Returns the version name from this app's package info. A null or empty name, or any lookup
     * failure (logged under "VersionInfo"), gives "".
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The native layer hears about the release of Back first. The event still goes on to
            // super, so the superclass's own Back handling is kept.
            clickReturnButton();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys change the music stream by one step and show the system volume UI. For
        // example, at level 5 up sets 6. Returning true consumes the key; all other keys go to
        // super.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume + 1, AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume - 1, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
