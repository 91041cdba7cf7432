package com.avast.android.utils.android;

import com.avast.android.utils.android.InsetsListener;

import com.avast.android.utils.android.SystemWindowsInsetsListener;

import com.avast.android.utils.android.BelowStatusBarInsetsListener;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

/**
 * Class with helper methods for configuring parameters of Android's status bar (transparency, color, fitting window,
 * measure its height, etc).
 */
public class StatusBarUtils {
    /**
     * Moves content of view under status bar. Gets height from the view's window insets. Preferred to be called
     * where view is a root layout of the activity.
     *
     * @param view View to be resized (and its padding changed)
     */
    public static void fitBelowStatusBar(@NonNull View view) {
        // The same view both receives the insets and gets resized.
        fitBelowStatusBar(view, view);
    }

    /**
     * Returns height of status bar. The height is gathered from platform resources.
     *
     * @param context Context
     */
    @Deprecated
    public static int getStatusBarHeight(@NonNull Context context) {
        // A fixed platform resource value rather than the window's current insets. Returns 0 when
        // the resource doesn't exist.
        int result = 0;

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Moves content of view under status bar. Gets height from window insets of the given view. Preferred to be
     * called where view is a root layout of the activity.
     *
     * @param view                View whose window insets are listened to
     * @param viewToFitBelowStatusBar View which initial height will be increased by size of status bar (and its padding too).
     */
    public static void fitBelowStatusBar(@NonNull View view, @NonNull View viewToFitBelowStatusBar) {
        // Height and top padding are captured once before any insets arrive, so each inset
        // callback offsets from these originals instead of stacking on an earlier adjustment. The
        // view must already have layout params or this throws.
        ViewGroup.LayoutParams layoutParams = viewToFitBelowStatusBar.getLayoutParams();
        final int layoutHeight = layoutParams.height;
        final int topPadding = viewToFitBelowStatusBar.getPaddingTop();

        getStatusBarHeight(view, new BelowStatusBarInsetsListener(viewToFitBelowStatusBar, layoutHeight, topPadding));
    }

    public static void getStatusBarHeight(@NonNull View view, @NonNull SizeProvider result) {
        // Returns before any size is known; the provider is called when insets are dispatched.
        // Replaces any insets listener already on the view.
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsListener(result, 0));
    }

    /**
     * Changes padding of view and increases view height by given height.
     *
     * @param view                View to be resized
     * @param statusBarHeight     Height of offset
     * @param initialHeight       Initial height of view
     * @param topPaddingWithoutSB Initial padding of view
     */
    public static void applyStatusBarOffset(View view, int statusBarHeight, final int initialHeight, final int topPaddingWithoutSB) {
        // Top padding is rebuilt from the baseline, so repeating the call with the same arguments
        // gives the same result. Example: base padding 8 and bar 24 give top padding 32.
        view.setPadding(view.getPaddingLeft(), topPaddingWithoutSB + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        // Only fixed heights are grown. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
        // left as they are. Example: height 56 with bar 24 becomes 80.
        if (view.getLayoutParams().height >= 0) {
            view.getLayoutParams().height = initialHeight + statusBarHeight;
            view.requestLayout();
        }
    }

    /**
     * Expand content below status bar.
     *
     * @param window activity's window
     */
    public static void expandBelowStatusBarOnLollipop(@NonNull Window window) {
        //noinspection AndroidLintNewApi
        window.addFlags(0x80000000);
        //noinspection AndroidLintInlinedApi
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Expands given view under status bar. Moves view below status bar and let it be placed over
     * window's content. Gets height from platform resources. See also {@link #expandBelowStatusBarOnLollipop(Window)}.
     * <p>
     * For this method to work properly, either the root view of activity is LinearLayout or view passed as an argument
     * has its height &ge; 0 specified.
     * <p>
     *
     * <b>This method is just a workaround for statusbar bugs on some weird roms. Use it on your own risk!</b>
     *
     * @param viewToMoveUnderStatusBar View to be moved.
     */
    @Deprecated
    public static void fitBelowCustomStatusBar(@NonNull View viewToMoveUnderStatusBar) {
        // The resource height is applied once, so later inset or orientation changes are not
        // reflected. The view must have layout params.
        ViewGroup.LayoutParams layoutParams = viewToMoveUnderStatusBar.getLayoutParams();
        final int layoutHeight = layoutParams.height;
        final int topPadding = viewToMoveUnderStatusBar.getPaddingTop();
        int statusBarHeight = getStatusBarHeight(viewToMoveUnderStatusBar.getContext());

        applyStatusBarOffset(viewToMoveUnderStatusBar, statusBarHeight, layoutHeight, topPadding);
    }

    /**
     * Expands given view under status bar. Moves view below status bar and let it be placed over window's content.
     * Gets height from the view's window insets and adjusts its top margin. Does nothing if the view's layout params
     * have no margins.
     *
     * @param view View to be moved.
     */
    public static void fitSystemWindows(@NonNull View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the top margin is adjusted, so views without margin params are left untouched and
        // get no listener.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        // The original top margin is captured once so later inset callbacks offset from it rather
        // than from an adjusted value.
        final int topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        getStatusBarHeight(view, new SystemWindowsInsetsListener(view, topMargin, layoutParams));
    }

    /**
     * Returns true, if {@link #expandBelowStatusBarOnLollipop(Window)} method was called on the device.
     * But attention, this method doesn't reflect behavior information which fit method was called on the view (either {@link #fitBelowStatusBar(View, View)}
     * or {@link #fitBelowCustomStatusBar(View)}). It is not clear if status bar setup is valid, if both fit functions
     * were called.
     *
     * @param window activity's window
     * @return true, if {@link #expandBelowStatusBarOnLollipop(Window)} was applied on the device
     */
    public static boolean isExpandedBelowStatusBarOnLollipop(@NonNull Window window) {
        //noinspection AndroidLintNewApi
        boolean isLayoutFullscreenSet = (window.getAttributes().flags & 0x80000000) == 0x80000000;
        //noinspection AndroidLintInlinedApi
        boolean isStableLayoutSet = (window.getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // True only when both bits are set; either one alone counts as not expanded.
        return isLayoutFullscreenSet && isStableLayoutSet;
    }

    /**
     * Returns true, if status bar transparency is turned on.
     *
     * @param activityWindow Active window, can be obtained by calling {@link Activity#getWindow()})
     * @return True, if status bar with set with {@link WindowManager.LayoutParams#FLAG_TRANSLUCENT_STATUS}
     */
    public static boolean isTranslucentStatusBar(Window activityWindow) {
        return (activityWindow.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }

    /**
     * Control the appearance of information shown in the status bar (either light or dark icons and text).
     *
     * @param view The view at the top of the hierarchy in which the status bar appears (can be any, including decor.)
     * @param eyes Whether to request a light status bar (makes icons and text dark)
     */
    public static void setLightStatusBar(@NonNull View view, boolean eyes) {
        // Read-modify-write keeps the other system UI flags and changes only the light status bar
        // bit.
        int appearance = view.getSystemUiVisibility();
        //noinspection AndroidLintInlinedApi
        view.setSystemUiVisibility(eyes ? appearance | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : appearance & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Change status bar color.
     *
     * @param hostActivity Activity which window will be modified
     * @param color        Color to be set for status bar
     */
    public static void setStatusBarColor(@NonNull Activity hostActivity, @ColorRes int color) {
        // The argument is a color resource id, not a color value. It is resolved against the
        // activity's theme before being applied.
        final Window window = hostActivity.getWindow();
        //noinspection AndroidLintNewApi
        window.setStatusBarColor(ResourcesCompat.getColor(hostActivity.getResources(), color, hostActivity.getTheme()));
    }

    /**
     * Turns on status bar transparency on the activity using {@link WindowManager.LayoutParams#FLAG_TRANSLUCENT_STATUS}
     *
     * @param activityWindow Active window, can be obtained by calling {@link Activity#getWindow()})
     */
    public static void setTranslucentStatusBar(Window activityWindow) {
        //noinspection AndroidLintNewApi
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
