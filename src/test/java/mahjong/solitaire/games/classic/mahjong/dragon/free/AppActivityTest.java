/*
 * Drives AppActivity under Robolectric, with the ad config loaded from assets before each test and
 * the main looper run by hand. Tests call the static bridge methods of AppActivity and
 * ClientAndroid. They check the effects through Robolectric shadows: started intents, shown
 * dialogs, the audio manager, and log lines under the Cocos2dxBridge, Adjust and Umeng tags.
 * Engine calls show up as Cocos2dxBridge log lines that begin with "evalString: ". Some calls are
 * made from a thread with no Looper to match the engine's GL thread. One test turns System.exit
 * into an exception so that the end of the process can be observed.
 */
package mahjong.solitaire.games.classic.mahjong.dragon.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.View;

import com.fineboost.core.plugin.BaseAgent;
import com.prirara.lib.BaseApplication;
import com.prirara.lib.nads.AdManager;
import com.prirara.lib.nads.ad.BannerAdAdapter;
import com.prirara.lib.nads.ad.NativeAdAdapter;
import com.prirara.lib.nads.model.AdsData;
import com.prirara.lib.nads.service.AdConfigService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Serves the files of a folder, as a theme app's provider would. */
    public static class ThemeProvider extends ContentProvider {
        /**
         * This field is static so that the provider instance Robolectric creates can reach the
         * folder the test fills; it must be set before the provider is registered.
         */
        static File folder;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The file is picked by the uri's last path segment, so a uri ending in bg.png opens
            // bg.png inside the folder, read-only.
            return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The remaining members return null or 0, so a query, type lookup or write through
            // this provider yields nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // This runs before the config is loaded and before any activity starts.
        AdManager.getInstance().doAdLifeCycle(2);
        try (InputStream config = app.getAssets().open(AdConfigService.CONFIG_ASSET)) {
            // The "\\A" delimiter makes the Scanner return the whole asset as one token, so load
            // receives the full text; an empty asset would make next() throw.
            AdConfigService.getInstance().load(new Scanner(config, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private static void idle() {
        // Ad loads, dialogs and engine calls are posted to the paused main looper, and tests call
        // this to run them before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the engine's call from a plain thread with no Looper, as its GL thread is, then lets the UI thread run. */
    private static void fromGlThread(Runnable call) throws InterruptedException {
        // A plain Thread has no Looper, the same condition under which the engine's calls arrive.
        Thread glThread = new Thread(call, "GLThread");
        glThread.start();
        // join waits for the call to finish off the UI thread, and only then does idle run
        // whatever it posted.
        glThread.join();
        idle();
    }

    private static boolean engineRan(String script) {
        // The match is by prefix, so a log line carrying extra text after the script still counts,
        // e.g. one ending in " on GLThread".
        return ShadowLog.getLogsForTag("Cocos2dxBridge").stream().anyMatch(log -> log.msg.startsWith("evalString: " + script));
    }

    private static ActivityController<AppActivity> start(Intent intent) {
        // setup() takes the activity through create, start and resume, and idle then runs what
        // those steps posted, such as ad loads.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static Intent themeIntent() {
        // Each theme item comes as a uri plus a file name, and themePkgName is the same value as
        // the provider's authority.
        return new Intent(Intent.ACTION_MAIN)
                .putExtra("b", "content://theme.test/bg.png").putExtra("b.name", "bg.png")
                .putExtra("card", "content://theme.test/card.png").putExtra("card.name", "card.png")
                .putExtra("themePkgName", "theme.test");
    }

    @Test
    public void themeFilesAreCopiedListedAndAppliedOnCreateAndOnNewIntent() throws IOException {
        ThemeProvider.folder = Files.createTempDirectory("theme").toFile();
        Files.write(new File(ThemeProvider.folder, "bg.png").toPath(), "background".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(ThemeProvider.folder, "card.png").toPath(), "card".getBytes(StandardCharsets.UTF_8));
        // Registers the provider under the authority that themeIntent's uris use.
        Robolectric.buildContentProvider(ThemeProvider.class).create("theme.test");

        ActivityController<AppActivity> controller = start(new Intent(Intent.ACTION_MAIN));
        // A start without theme extras lists nothing and applies no theme.
        assertEquals("", AppActivity.getAllBackGroundTheme());
        assertFalse(engineRan("applyNewTheme"));

        // The theme arrives through onNewIntent: bg.png is copied into files/background, card.png
        // into files/card, and the engine is given both names and the package.
        controller.newIntent(themeIntent());
        assertEquals("background", new String(Files.readAllBytes(new File(app.getFilesDir(), "background/bg.png").toPath()), StandardCharsets.UTF_8));
        assertEquals("card", new String(Files.readAllBytes(new File(app.getFilesDir(), "card/card.png").toPath()), StandardCharsets.UTF_8));
        assertTrue(engineRan("applyNewTheme(\"bg.png\",\"card.png\",\"theme.test\")"));
        // Each listed name ends with a comma, so one theme yields "bg.png,".
        assertEquals("bg.png,", AppActivity.getAllBackGroundTheme());
        assertEquals("card.png,", AppActivity.getAllCardBackTheme());
    }

    @Test
    public void keysReachTheEngineAndTheMusicVolume() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        // Back is forwarded to the engine on key up.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(engineRan("clickReturnButton()"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 5, so up then down moves it one step each way: to 6, then back to
        // 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // onKeyDown returns true for volume up, meaning the activity consumes the key itself.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void linksMailVersionAndInstalledApps() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        AppActivity.urlView("https://example.com/page");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());

        ClientAndroid.mailTo("mailto:support@example.com");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent comes wrapped in a chooser, so the SENDTO intent is read from the
        // chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject carries the device model, OS release and app version, followed by an empty
        // last field.
        assertEquals("Mahjong Dragon feedback(" + Build.MODEL + "," + Build.VERSION.RELEASE + ",1.0.0,)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("1.0.0", AppActivity.getAppVersionName(activity));
        assertTrue(AppActivity.isInstall(app.getPackageName()));
        assertFalse(AppActivity.isInstall("no.such.app"));
    }

    @Test
    public void screenDirectionAndSize() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        // 1 requests sensor portrait and -1 requests sensor landscape.
        AppActivity.setScreenDic(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        AppActivity.setScreenDic(-1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, AppActivity.getScreenWidth());
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, AppActivity.getScreenHeight());
        // Requesting landscape does not change the configuration here, so the screen still reads
        // as portrait.
        assertTrue(AppActivity.isScreenOriatationPortrait());
    }

    @Test
    public void dateComesFromTheServersDateHeaderElseZeros() throws Exception {
        // Before any server is listening, the request fails and the result falls back to "0-0-0".
        assertEquals("0-0-0", AppActivity.getDatax());
        // Binds port 80 on loopback with a backlog of 1, so that getDatax's request reaches this
        // server.
        try (ServerSocket server = new ServerSocket(80, 1, InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try (Socket client = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                    // Reads and discards request lines up to the blank line that ends the headers.
                    while (!request.readLine().isEmpty()) { }
                    // The reply has a Date header and no body; "Connection: close" ends the
                    // exchange.
                    client.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: Tue, 15 Nov 2022 08:12:31 GMT\r\n"
                            + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            answer.start();
            // getDatax runs on the test thread while the helper thread answers, and the header's
            // date comes back as year-month-day.
            assertEquals("2022-11-15", AppActivity.getDatax());
            answer.join();
        }
    }

    @Test
    public void adjustEventsAndNotificationClicksAreReported() {
        ActivityController<AppActivity> controller = start(new Intent(Intent.ACTION_MAIN));
        ClientAndroid.adjustEvent("abc123");
        // The Adjust event shows up as a "trackEvent" log line carrying the token.
        assertTrue(ShadowLog.getLogsForTag("Adjust").stream().anyMatch(log -> log.msg.equals("trackEvent abc123")));
        assertFalse(engineRan("reportNotifyClickInfo"));

        // A notification click is reported with its notice_id whether it arrives through
        // onNewIntent or at activity start.
        controller.newIntent(new Intent().putExtra("notice_type", "daily").putExtra("notice_id", 7));
        assertTrue(engineRan("reportNotifyClickInfo(7)"));
        start(new Intent(Intent.ACTION_MAIN).putExtra("notice_type", "daily").putExtra("notice_id", 8));
        assertTrue(engineRan("reportNotifyClickInfo(8)"));
    }

    @Test
    public void startTracksTheActivityLoadsTheEngineAndItsAds() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        assertTrue(app instanceof GameApplication);
        // The started activity is both the last entry in the shared activity list and BaseAgent's
        // current activity.
        assertSame(activity, BaseApplication.ACTIVITY_LINKED_LIST.getLast());
        assertSame(activity, BaseAgent.currentActivity);
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxActivity").stream().anyMatch(log -> log.msg.equals("loaded native library cocos2djs")));
        for (String type : new String[]{"banner", "interstitial", "native", "video"}) {
            // After start and idle, each of the four ad types has a ready adapter for page "main".
            assertNotNull(type, AdManager.getInstance().getReadyAdapter(type, "main"));
        }
    }

    private static boolean umengStarted() {
        // Analytics is treated as started once the Umeng init log line with the app key appears.
        return ShadowLog.getLogsForTag("Umeng").stream().anyMatch(log -> log.msg.startsWith("init appkey umeng-app-key"));
    }

    @Test
    public void consentIsAskedOnceAgreeStartsAnalyticsEveryStart() {
        start(new Intent(Intent.ACTION_MAIN));
        // The first start shows the consent dialog, and analytics starts only after its positive
        // button is pressed.
        assertFalse(umengStarted());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(umengStarted());

        ShadowLog.clear();
        // The count of dialogs shown so far; a second start must add none, because the consent is
        // remembered, yet analytics still starts.
        int asked = ShadowDialog.getShownDialogs().size();
        start(new Intent(Intent.ACTION_MAIN));
        assertEquals(asked, ShadowDialog.getShownDialogs().size());
        assertTrue(umengStarted());
    }

    @Test
    public void disagreeStartsNoAnalyticsAndIsKept() {
        start(new Intent(Intent.ACTION_MAIN));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        start(new Intent(Intent.ACTION_MAIN));
        assertFalse(umengStarted());
        // The refusal is stored, so across both starts exactly one AlertDialog is shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog).count());
    }

    @Test
    public void interstitialsShowTheBestReadyAd() {
        start(new Intent(Intent.ACTION_MAIN));
        // The ad ready for "main" is captured before the show so the test can check that this
        // exact ad was shown.
        AdsData best = (AdsData) AdManager.getInstance().getReadyAdapter("interstitial", "main").getAdData();
        AppActivity.showGameAds();
        idle();
        // The chosen ad gets one impression and its page set.
        assertEquals(1, best.current_impressions.had_impressions);
        assertEquals("main", best.page);
        ClientAndroid.showGameAdsPrepare();
        idle();
        // showGameAdsPrepare shows a second interstitial, which may be a different ad, so
        // impressions are summed over every interstitial in the config, keyed by
        // "interstitial".hashCode().
        assertEquals(2, AdConfigService.getInstance().allAdDatas.get("interstitial".hashCode()).stream()
                .mapToInt(ad -> ad.current_impressions.had_impressions).sum());
    }

    @Test
    public void aCompletedVideoRewardsThroughTheEnginesGlThread() throws InterruptedException {
        assertFalse(ClientAndroid.isVideoReady());
        // Called before any activity exists, this request is expected not to reach the engine.
        ClientAndroid.showVedioAd();
        start(new Intent(Intent.ACTION_MAIN));
        assertFalse(engineRan("ClientCtrl.hintVedioEndCallBack()"));
        assertTrue(ClientAndroid.isVideoReady());
        ClientAndroid.showVedioAd();
        idle();
        // The callback runs on the engine thread, so the test polls up to 250 times at 20 ms
        // intervals, about 5 seconds.
        for (int wait = 0; wait < 250 && !engineRan("ClientCtrl.hintVedioEndCallBack() on GLThread"); wait++) {
            Thread.sleep(20);
        }
        assertTrue(engineRan("ClientCtrl.hintVedioEndCallBack() on GLThread"));
    }

    @Test
    public void bannerAndNativeShowOnTheActivityAndHide() throws InterruptedException {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        // The banner adapter is looked up with a null page.
        BannerAdAdapter banner = (BannerAdAdapter) AdManager.getInstance().getReadyAdapter("banner", null);
        AppActivity.showBanner();
        View bannerView = banner.getBannerView();
        assertTrue(bannerView.isShown());
        // The banner is added directly to the activity's content frame; hideBanner detaches it and
        // showBanner adds it back.
        assertSame(activity.findViewById(android.R.id.content), bannerView.getParent());
        ClientAndroid.hideBanner();
        assertNull(bannerView.getParent());
        AppActivity.showBanner();
        assertTrue(bannerView.isShown());

        assertTrue(ClientAndroid.getNativeLoaded());
        NativeAdAdapter nativeAd = (NativeAdAdapter) AdManager.getInstance().getReadyAdapter("native", "main");
        // Native show and hide come from a plain thread, as the engine's calls do, with position
        // 10, 20 and size 300 by 250.
        fromGlThread(() -> ClientAndroid.showNativeAd(10, 20, 300, 250));
        assertTrue(nativeAd.getNativeView().isShown());
        fromGlThread(ClientAndroid::hideNativeAd);
        assertFalse(nativeAd.getNativeView().isShown());
    }

    @Test
    public void backOpensTheExitDialogYesFinishesNoStays() throws InterruptedException {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        activity.onBackPressed();
        // The no button closes the exit dialog and leaves the activity running.
        ShadowDialog.getLatestDialog().findViewById(com.prirara.lib.R.id.magic_noBtn).performClick();
        assertFalse(activity.isFinishing());

        int shown = ShadowDialog.getShownDialogs().size();
        fromGlThread(AppActivity::exitGame);
        // exitGame, called off the UI thread, must still open exactly one new dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(com.prirara.lib.R.id.magic_noBtn).performClick();
        assertFalse(activity.isFinishing());

        AppActivity.showExitGameBoard();
        ShadowDialog.getLatestDialog().findViewById(com.prirara.lib.R.id.magic_noBtn).performClick();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(com.prirara.lib.R.id.magic_yesBtn).performClick();
        // The yes button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesIconOpensThePromotedApp() {
        start(new Intent(Intent.ACTION_MAIN));
        assertTrue(AppActivity.isDevAdOn());
        AppActivity.moreGameIcon();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The promoted app opens as a market details intent started from the application.
        assertEquals("market://details?id=com.example.adboost.solitaire", open.getDataString());
    }

    @Test
    public void recreatingKeepsTheProcessDestroyingTheLastActivityDestroysAllAdsAndEndsIt() {
        // The shared list is saved and cleared so that only this test's activity is in it, and it
        // is restored in finally.
        List<Activity> earlier = new ArrayList<>(BaseApplication.ACTIVITY_LINKED_LIST);
        BaseApplication.ACTIVITY_LINKED_LIST.clear();
        ActivityController<AppActivity> controller = start(new Intent(Intent.ACTION_MAIN));
        assertNotNull(AdManager.getInstance().getReadyAdapter("interstitial", "main"));
        // This security manager permits everything except exit, which it turns into a
        // SecurityException carrying the status; it is removed in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.recreate();
            // After recreate the list holds only the new instance, because destroying the old one
            // did not end the process.
            assertEquals(List.of(controller.get()), BaseApplication.ACTIVITY_LINKED_LIST);
            Throwable end = assertThrows(Throwable.class, controller::destroy);
            while (!(end instanceof SecurityException)) end = end.getCause();
            // Destroying the last activity calls System.exit with status 0.
            assertEquals("exit 0", end.getMessage());
        } finally {
            System.setSecurityManager(null);
            BaseApplication.ACTIVITY_LINKED_LIST.addAll(earlier);
        }
        // Before that exit, every ad adapter was destroyed and removed, so no interstitial is
        // ready.
        assertEquals(0, AdManager.getInstance().allAdApters.size());
        assertNull(AdManager.getInstance().getReadyAdapter("interstitial", "main"));
    }
}
