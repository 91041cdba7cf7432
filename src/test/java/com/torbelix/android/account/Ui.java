/*
 * Launches the app through TestHost and searches the Compose semantics trees under an activity's
 * window for a node whose text or content description contains a given string. The view walk goes
 * depth first through ViewGroups until it reaches a Compose root, then hands over to the semantics
 * walk, which checks each node before its children. The first match in that order wins. click also
 * requires an OnClick action on the match.
 */
package com.torbelix.android.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;

import org.robolectric.android.controller.ActivityController;

/** Starts the app; finds a Compose node (merged tree) by its text or content description, and clicks it. */
final class Ui {
    private Ui() {
    }

    /** Launches MainActivity for a returning user (TestHost.launch), past the first start's offer and consent when told. */
    static ActivityController<MainActivity> launch(boolean pastFirstStart) throws Exception {
        return TestHost.launch(new Intent(Intent.ACTION_MAIN), pastFirstStart);
    }

    /**
     * Any match, clickable or not; null when none.
     */
    static SemanticsNode find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, false);
    }

    /** Clicks the node whose text or description holds text; false when none. */
    static boolean click(Activity activity, String text) {
        final SemanticsNode node = find(activity.getWindow().getDecorView(), text, true);
        if (node == null) return false;
        // Runs the OnClick lambda directly instead of dispatching a touch, so the node's position
        // and anything drawn over it play no part.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        TestHost.idle(2);
        return true;
    }

    private static SemanticsNode find(View view, String text, boolean clickable) {
        // A Compose root is not descended further as a View; its merged semantics tree is searched
        // instead.
        if (view instanceof ViewRootForTest) return find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text, clickable);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text, boolean clickable) {
        // Both values are joined through their string forms. For example, a node with text ["Sign
        // Out"] and no description gives "[Sign Out]null", which contains "Sign Out".
        final String own = String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null))
                + node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        // In the merged tree a clickable parent carries its children's text, so it matches before
        // its label does.
        if (own.contains(text) && (!clickable || node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))) return node;
        for (SemanticsNode child : node.getChildren()) {
            final SemanticsNode found = find(child, text, clickable);
            if (found != null) return found;
        }
        return null;
    }
}
