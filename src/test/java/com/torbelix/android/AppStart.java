/*
 * Drives the whole app once under Robolectric from a single test and reports what ended up on
 * screen. start prepares the host through TestHost, builds the intent from system properties,
 * resolves and launches the activity, and idles the main looper. It then hands the activity to
 * destination and the decor view to printTexts. The two printTexts overloads walk classic views
 * and Compose semantics trees into the same "text:" output.
 */
package com.torbelix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app in Robolectric as the host does. The manifest's Application starts,
 * the manifest's launcher activity is launched by the launcher intent (or by a VIEW intent when -Durl= is
 * given), the main looper runs, then the current nav destination and the texts on screen are printed and
 * the screen is saved as a PNG to -Dpng=.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHost.bindServicesByName();
        Context context = ApplicationProvider.getApplicationContext();
        // the host runs no vector animations: the splash's intro counts as played
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        // An unset or empty -Durl= takes the launcher path. Any other value is parsed as a Uri and
        // sent as a VIEW intent limited to this package.
        String url = System.getProperty("url", "");
        Intent intent = url.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        // Resolving picks the activity the system would open for the intent, and setting the class
        // name then makes Robolectric build exactly that class. If no activity matches the URL,
        // resolveActivity returns null and this line throws a NullPointerException.
        String activity = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        intent.setClassName(context, activity);
        // setup() runs create, start, postCreate, resume and visible in that order.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup();
        // -Dseconds= sets how far simulated time advances, 5 s by default, so that delayed tasks
        // posted within that window run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
        Activity screen = controller.get();
        System.out.println("destination: " + destination(screen));
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            // A view that has not been laid out reports 0 by 0. Math.max keeps the bitmap at least
            // 1 by 1, because createBitmap rejects zero sizes.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png);
        }
    }

    /**
     * Returns the resource entry name of the current destination of the first NavHostFragment
     * among the activity's top-level fragments. Nav hosts nested inside other fragments are not
     * searched.
     */
    private static String destination(Activity screen) {
        if (!(screen instanceof FragmentActivity)) {
            return "(no navigation)";
        }
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                NavDestination current = ((NavHostFragment) fragment).getNavController().getCurrentDestination();
                return current == null ? "(none)" : screen.getResources().getResourceEntryName(current.getId());
            }
        }
        return "(no nav host)";
    }

    /**
     * Depth-first walk that stops at any view that is not VISIBLE, so invisible or gone subtrees
     * print nothing, and empty TextViews are skipped. A view that is a Compose root also has its
     * semantics tree walked.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewRootForTest) {
            // The unmerged tree keeps each text node separate rather than folding children into
            // their parent.
            printTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Prints every entry of a node's Text property, which is a list because one node can hold
     * several strings, and then recurses into the children. Nodes without the property print only
     * through their children.
     */
    private static void printTexts(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object text : (List<?>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                System.out.println("text: " + text);
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            printTexts(child);
        }
    }
}
