/*
 * Runs the real app under Robolectric for the bookmark and history tests. The constructor launches
 * MainActivity and keeps its NavController and the Hilt repository entry point. Tests then move
 * with go, locate Compose nodes by text with find and tap them with click. Repositories work off
 * the main thread, so lookups go through await, which alternates sleeping and advancing the main
 * looper until a condition holds. The view-tree helpers walk depth first and return the first
 * match.
 */
package com.torbelix.android.bookmarks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.BrowserFragment;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;

import com.torbelix.xwalk.refactor.XWalkView;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The running app for the bookmark and history tests: started from the launcher, driven through its nav graph and screens. */
final class Screens {
    final MainActivity activity;
    final NavController nav;
    /**
     * The entry point comes from the app's own Application, so data the tests write through it is
     * what the screens read.
     */
    final MainRepositoryModule.MainEntryPoint repos;

    Screens() throws Exception {
        activity = TestHost.launch(new Intent(Intent.ACTION_MAIN), true).get();
        nav = TestHost.nav(activity);
        repos = EntryPoints.get(activity.getApplication(), MainRepositoryModule.MainEntryPoint.class);
    }

    static void idle() {
        // idleFor moves the paused main looper's clock five seconds ahead, running the tasks and
        // delayed posts due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static <T> T first(Flow<T> flow) throws Exception {
        // Blocks the test thread until the flow's first value, so callers get a single snapshot
        // rather than a stream.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(flow, c));
    }

    void go(int action, long zone) {
        Bundle args = new Bundle();
        args.putLong("zone_id", zone);
        nav.navigate(action, args);
        // Idling after navigating lets the destination's fragment be created before the caller
        // looks for its views.
        idle();
    }

    String at() {
        // Returns the entry name, such as nav_main, rather than the numeric id, so assertions
        // compare readable names.
        return activity.getResources().getResourceEntryName(nav.getCurrentDestination().getId());
    }

    Fragment screen() {
        // The nav host's primary navigation fragment is the fragment of the current destination.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The URL the browser tab that MainFragment shows has loaded (null while none shows). */
    String shownUrl() throws InterruptedException {
        String[] url = new String[1];
        // The one-element array lets the lambda hand the URL out. The assignment inside the return
        // both records it and ends the wait once it is non-null. On timeout the last value read,
        // possibly null, is returned.
        await(() -> {
            Fragment main = screen();
            Fragment content = main == null ? null : main.getChildFragmentManager().findFragmentById(R.id.main_content);
            XWalkView web = content instanceof BrowserFragment && content.getView() != null ? find(content.getView(), XWalkView.class) : null;
            return (url[0] = web == null ? null : web.getUrl()) != null;
        });
        return url[0];
    }

    /** The text view in v showing text. */
    static TextView findText(View v, String text) {
        // The text must match whole, unlike find(String), which accepts text containing the
        // string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** Runs the main looper until the app's background work (IO dispatcher) makes the condition true. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds, each a 100 ms sleep and a five-second looper idle. The condition is
        // evaluated once more after the loop, so a result that turns true on the last round is
        // still reported.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        return done.getAsBoolean();
    }

    /** The node showing the text (or described by it), in any window of the app (activity, dialogs, popups), once the app's loads have reached the screen. */
    SemanticsNode find(String text) throws InterruptedException {
        SemanticsNode[] n = new SemanticsNode[1];
        // Every window root is scanned, not just the activity's, so dialogs and popups are
        // searched too; n keeps the node found on the last pass.
        if (await(() -> {
            for (String root : WindowManagerGlobal.getInstance().getViewRootNames())
                if ((n[0] = find(WindowManagerGlobal.getInstance().getRootView(root), text)) != null) return true;
            return false;
        })) return n[0];
        // Failing here names the missing text, rather than leaving a null for click to trip over.
        throw new AssertionError("not on screen: " + text);
    }

    private static SemanticsNode find(View v, String text) {
        // A ViewRootForTest is a Compose host; its semantics tree is searched instead of its child
        // views.
        if (v instanceof ViewRootForTest) {
            // the host draws nothing, and Compose lays out changed content when drawing
            ((ViewRootForTest) v).measureAndLayoutForTest();
            return find(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SemanticsNode n = find(((ViewGroup) v).getChildAt(i), text);
            if (n != null) return n;
        }
        return null;
    }

    /**
     * The node's text list, turned into a string, only has to contain the text, so part of a
     * longer label matches. A content description must equal one of the node's descriptions
     * exactly. The first match in depth-first order wins.
     */
    static SemanticsNode find(SemanticsNode n, String text) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && n.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)
                || n.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && n.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains(text)) return n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode f = find(c, text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the node, or its nearest ancestor that takes taps. */
    @SuppressWarnings("unchecked")
    static void click(SemanticsNode n) {
        // The matched node is often text inside a clickable row, so the walk climbs to the node
        // that carries OnClick.
        n = with(n, SemanticsActions.INSTANCE.getOnClick());
        ((Function0<Boolean>) ((AccessibilityAction<?>) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction()).invoke();
    }

    /** Types into the field that holds the node. */
    @SuppressWarnings("unchecked")
    static void type(SemanticsNode n, String text) {
        n = with(n, SemanticsActions.INSTANCE.getSetText());
        ((Function1<AnnotatedString, Boolean>) ((AccessibilityAction<?>) n.getConfig().get(SemanticsActions.INSTANCE.getSetText())).getAction())
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        // Idling lets the field's new text be recomposed before the caller reads the screen.
        idle();
    }

    /**
     * Climbs parents until a node's config holds the key; it relies on some ancestor having it.
     */
    private static SemanticsNode with(SemanticsNode n, SemanticsPropertyKey<?> key) {
        while (!n.getConfig().contains(key)) n = n.getParent();
        return n;
    }
}
