/*
 * Runs the app inside a JVM test and reports the result on standard output. Start-up work posted
 * to the main looper is drained first. The test then reports the application, the activity and any
 * dialog. Last, it walks the decor view's tree and draws that view into a bitmap at the size
 * AppActivity reports.
 */
package mahjong.solitaire.games.classic.mahjong.dragon.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Starts the app the way Android does, with Robolectric as the host: the application from the
 * manifest, then the launcher activity created, started and resumed. Prints what came up and
 * writes a picture of the window to target/app-window.png. Run with `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, including the stubs' log lines, to standard output.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs all tasks already posted to the main looper. Without this, loads and callbacks
        // posted during start-up would not have happened yet.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("activity: " + activity.getClass().getName() + ", resumed");
        // getLatestDialog gives null when no dialog was ever created. The isShowing check then
        // skips one that was already dismissed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        }
        View window = activity.getWindow().getDecorView();
        print(window, "  ");
        int width = AppActivity.getScreenWidth();
        int height = AppActivity.getScreenHeight();
        // Without an explicit measure and layout, the decor view could keep a zero size and draw
        // nothing. EXACTLY forces it to the full screen size.
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // Throws if the target directory does not exist, as the working directory is the Maven
        // project root.
        try (FileOutputStream out = new FileOutputStream("target/app-window.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window picture: target/app-window.png");
    }

    /**
     * Prints depth-first, adding two spaces per level. A view is marked hidden when isShown is
     * false, that is, when it or an ancestor is not visible.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
