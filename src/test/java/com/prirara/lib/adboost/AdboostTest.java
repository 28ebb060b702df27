/*
 * Robolectric tests for the built-in ad views, screens and dialogs, all fed from a two-entry JSON
 * catalogue that setUp loads into DataAdapter before each test and tearDown replaces with the
 * bundled asset afterwards. Listener callbacks become words in an ordered list, so the assertions
 * check the order of events as well as which events occur. Intents started by the code under test
 * are taken one at a time from the shadow application and then either checked or used to build the
 * next AdActivity. Some tests load an empty catalogue partway through to check the no-ad branch of
 * the same object.
 */
package com.prirara.lib.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import com.prirara.lib.R;
import com.prirara.lib.adboost.listener.AdListener;
import com.prirara.lib.adboost.listener.ExitListener;
import com.prirara.lib.adboost.model.DataAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AdboostTest {

    /**
     * Store link for the first catalogue entry; its package matches that entry's "package" field,
     * and both the banner click and the more-list click are expected to open it.
     */
    private static final String STORE = "market://details?id=com.example.a";
    /**
     * Entry "a" is listed under every house-ad type except "offer", so one app fills the banner,
     * native, icon, exit, interstitial and more tests. Entry "o" is the only offer; the offer-wall
     * test expects its "Follow" label and its link.
     */
    private static final String DATA = "[{\"id\":\"a\",\"title\":\"App A\",\"description\":\"Desc A\",\"package\":\"com.example.a\","
            + "\"types\":[\"banner\",\"native\",\"icon\",\"exit\",\"interstitial\",\"more\"]},"
            + "{\"id\":\"o\",\"title\":\"Offer O\",\"link\":\"https://example.com/o\",\"task\":\"follow\",\"types\":[\"offer\"]}]";

    /**
     * Order-sensitive record of listener callbacks. JUnit creates a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;

    /**
     * Shared listener that turns each callback into one word, for example a click after a load
     * gives ["loaded", "clicked"].
     */
    private final AdListener recorder = new AdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdError(String error) { events.add("error"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClosed() { events.add("closed"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from DATA, whatever an earlier test loaded; tests that later load "[]"
        // depend on this reset.
        DataAdapter.load(DATA);
    }

    /** Other tests in the sandbox see the shipped data again. */
    @After
    public void tearDown() throws Exception {
        try (InputStream in = app.getAssets().open(DataAdapter.ASSET)) {
            // With the "\\A" delimiter the whole stream is read as one token, so the complete
            // asset text is loaded.
            DataAdapter.load(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private Intent next() {
        // Each call removes one queued intent and returns null once the queue is empty, so the
        // calls must follow the order in which the activities were started.
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity screen(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test looks them up.
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        // The id must resolve to a TextView; a missing id gives a NullPointerException and any
        // other view type gives a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerHoldsTheAppAndItsClickOpensTheStore() {
        BannerAdView banner = new BannerAdView(app);
        banner.setAdListener(recorder);
        banner.loadAd();
        assertTrue(banner.isReady());
        assertEquals("App A", text(banner, R.id.magic_adTitle));
        assertEquals("Install", text(banner, R.id.magic_adAction));
        banner.findViewById(R.id.magic_adAction).performClick();
        // A banner reports only a load and a click; no "show" word is expected between them.
        assertEquals(List.of("loaded", "clicked"), events);
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        // With an empty catalogue, a second loadAd on the same banner leaves it not ready and adds
        // "error" as the third event.
        DataAdapter.load("[]");
        banner.loadAd();
        assertFalse(banner.isReady());
        assertEquals("error", events.get(2));
    }

    @Test
    public void nativeViewHoldsTheApp() {
        NativeAdView view = new NativeAdView(app);
        view.setAdListener(recorder);
        view.loadAd();
        assertEquals("Desc A", text(view, R.id.magic_adDesc));
        // The native view is expected to report only its load; no show or click happens here.
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void interstitialShowsItsScreenAndCloseReachesTheListener() {
        assertTrue(InterstitialAd.hasInterstitial("main"));
        InterstitialAd ad = InterstitialAd.getInstance();
        ad.setAdListener(recorder);
        ad.show("main");
        Intent intent = next();
        // The started intent must carry the interstitial view type before it is turned into a
        // screen.
        assertEquals(AdActivity.INTERSTITAL, intent.getIntExtra(AdActivity.VIEW_TYPE, 0));
        Activity activity = screen(intent);
        assertEquals("App A", text(activity.getWindow().getDecorView(), R.id.magic_adTitle));
        activity.findViewById(R.id.magic_closeBtn).performClick();
        // The show event comes from ad.show and the closed event from the close button, so the
        // list has exactly these two words.
        assertEquals(List.of("show", "closed"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialScreenWithoutItsAppFinishes() {
        // This intent has no view type and an id that matches no catalogue entry; the screen is
        // expected to finish itself during setup.
        Intent intent = new Intent(app, AdActivity.class).putExtra(AdActivity.UNIQUE_ID, "gone");
        assertTrue(screen(intent).isFinishing());
    }

    @Test
    public void exitDialogYesAndNo() {
        // A plain activity is created and resumed before the exit dialog is requested; the
        // controller it returns is not used.
        Robolectric.buildActivity(Activity.class).setup();
        List<String> answers = new ArrayList<>();
        ExitAd exit = ExitAd.getInstance();
        exit.setAdListener(new ExitListener() {
            @Override public void onExit() { answers.add("exit"); }
            @Override public void onNo() { answers.add("no"); }
        });
        exit.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's ad block is expected to show entry "a" while the catalogue holds it.
        assertEquals("App A", text(dialog.findViewById(R.id.magic_adLayout), R.id.magic_adTitle));
        dialog.findViewById(R.id.magic_yesBtn).performClick();
        assertFalse(dialog.isShowing());

        DataAdapter.load("[]");
        exit.show();
        dialog = ShadowDialog.getLatestDialog();
        // With an empty catalogue, the dialog is expected to have no ad block at all, while its
        // yes and no buttons are still used.
        assertNull(dialog.findViewById(R.id.magic_adLayout));
        dialog.findViewById(R.id.magic_noBtn).performClick();
        // Runs the queued main-thread work before the answers are checked, so any callback posted
        // by the "no" click has already run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exit", "no"), answers);
    }

    @Test
    public void iconManagerShowsHidesAndPassesAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconManager icons = IconManager.getInstance();
        assertTrue(icons.hasIcon());
        // onCreate is called before showIcon, and onDestroy with the same activity ends the test,
        // matching the lifecycle the manager is given.
        icons.onCreate(activity);
        List<String> clicks = new ArrayList<>();
        icons.showIcon(activity, 100, 100, 0, 0, () -> clicks.add("icon"));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The icon overlay is expected as the last child of the decor view; its first child holds
        // the icon, and that holder's first child is the clickable view.
        ViewGroup overlay = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        ViewGroup icon = (ViewGroup) overlay.getChildAt(0);
        icon.getChildAt(0).performClick();
        assertEquals(List.of("icon"), clicks);
        icons.hideIcon();
        // hideIcon is expected to detach the icon holder from the overlay.
        assertNull(icon.getParent());
        icons.onDestroy(activity);
    }

    @Test
    public void moreAdListsItsAppsAndOpensOne() {
        MoreAd more = MoreAd.getInstance();
        more.setAdListener(recorder);
        assertTrue(more.hasMore());
        more.show();
        Activity activity = screen(next());
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The list container sits two levels below the content view and is expected to hold two
        // children; the second is the row clicked below.
        list = (ViewGroup) list.getChildAt(0);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals(STORE, next().getDataString());
        activity.findViewById(R.id.magic_closeBtn).performClick();
        assertTrue(activity.isFinishing());
        // The more screen reports a click and a close but no show.
        assertEquals(List.of("clicked", "closed"), events);

        DataAdapter.load("[]");
        assertFalse(more.hasMore());
    }

    @Test
    public void offerWallOpensTheDetailWhoseButtonOpensTheBrowser() {
        Activity wall = screen(new Intent(app, AdActivity.class).putExtra(AdActivity.VIEW_TYPE, AdActivity.OFFER));
        ViewGroup list = (ViewGroup) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        View row = ((ViewGroup) list).getChildAt(0);
        // The second child of the first list child is the offer row, whose action label is
        // expected to read "Follow" for the task of entry "o".
        row = ((ViewGroup) row).getChildAt(1);
        assertEquals("Follow", text(row, R.id.magic_adAction));
        row.performClick();
        Intent intent = next();
        assertEquals(AdActivity.OFFER_DETAIL, intent.getIntExtra(AdActivity.VIEW_TYPE, 0));

        Activity detail = screen(intent);
        assertEquals("Start", text(detail.getWindow().getDecorView(), R.id.magic_adAction));
        detail.findViewById(R.id.magic_adAction).performClick();
        intent = next();
        // Pressing the detail button opens the in-app browser screen, not an external intent.
        assertEquals(AdActivity.BROWSER, intent.getIntExtra(AdActivity.VIEW_TYPE, 0));

        Activity browser = screen(intent);
        WebView web = browser.findViewById(R.id.magic_webView);
        // The web view is expected to load the "link" of entry "o".
        assertEquals("https://example.com/o", shadowOf(web).getLastLoadedUrl());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void detailWithoutUniqueIdFinishes() {
        // A detail screen with no id to look up is expected to finish straight away.
        assertTrue(screen(new Intent(app, AdActivity.class).putExtra(AdActivity.VIEW_TYPE, AdActivity.OFFER_DETAIL)).isFinishing());
    }
}
