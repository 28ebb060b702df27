package mahjong.solitaire.games.classic.mahjong.dragon.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Serves the files of a folder, as a theme app's provider would. */
    public static class ThemeProvider extends ContentProvider {
        static File folder;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean engineRan(String script) {
        return ShadowLog.getLogsForTag("Cocos2dxBridge").stream().anyMatch(log -> log.msg.startsWith("evalString: " + script));
    }

    private static ActivityController<AppActivity> start(Intent intent) {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static Intent themeIntent() {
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
        Robolectric.buildContentProvider(ThemeProvider.class).create("theme.test");

        ActivityController<AppActivity> controller = start(new Intent(Intent.ACTION_MAIN));
        assertEquals("", AppActivity.getAllBackGroundTheme());
        assertFalse(engineRan("applyNewTheme"));

        controller.newIntent(themeIntent());
        assertEquals("background", new String(Files.readAllBytes(new File(app.getFilesDir(), "background/bg.png").toPath()), StandardCharsets.UTF_8));
        assertEquals("card", new String(Files.readAllBytes(new File(app.getFilesDir(), "card/card.png").toPath()), StandardCharsets.UTF_8));
        assertTrue(engineRan("applyNewTheme(\"bg.png\",\"card.png\",\"theme.test\")"));
        assertEquals("bg.png,", AppActivity.getAllBackGroundTheme());
        assertEquals("card.png,", AppActivity.getAllCardBackTheme());
    }

    @Test
    public void keysReachTheEngineAndTheMusicVolume() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(engineRan("clickReturnButton()"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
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
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Mahjong Dragon feedback(" + Build.MODEL + "," + Build.VERSION.RELEASE + ",1.0.0,)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("1.0.0", AppActivity.getAppVersionName(activity));
        assertTrue(AppActivity.isInstall(app.getPackageName()));
        assertFalse(AppActivity.isInstall("no.such.app"));
    }

    @Test
    public void screenDirectionAndSize() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        AppActivity.setScreenDic(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        AppActivity.setScreenDic(-1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, AppActivity.getScreenWidth());
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, AppActivity.getScreenHeight());
        assertTrue(AppActivity.isScreenOriatationPortrait());
    }

    @Test
    public void dateComesFromTheServersDateHeaderElseZeros() throws IOException {
        assertEquals("0-0-0", AppActivity.getDatax());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Date", "Tue, 15 Nov 2022 08:12:31 GMT");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            assertEquals("2022-11-15", AppActivity.getDatax());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void adjustEventsAndNotificationClicksAreReported() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        ClientAndroid.adjustEvent("abc123");
        assertTrue(ShadowLog.getLogsForTag("Adjust").stream().anyMatch(log -> log.msg.equals("trackEvent abc123")));

        activity.reportUmeng(new Intent());
        assertFalse(engineRan("reportNotifyClickInfo"));
        activity.reportUmeng(new Intent().putExtra("notice_type", "daily").putExtra("notice_id", 7));
        assertTrue(engineRan("reportNotifyClickInfo(7)"));
    }
}
