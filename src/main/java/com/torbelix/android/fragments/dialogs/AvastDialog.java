/*
 * An AppCompatDialog that takes its content only as a ready View, lays its window out edge to edge
 * over a dimmed background, and keeps its own cancelable flag so that cancel() and accessibility
 * dismissal obey it. Subclasses adjust it through three overridables: the view that gets the
 * accessibility delegate, fullscreen window size, and removal of the title feature. The
 * single-argument constructor resolves the theme from the context's dialogTheme attribute before
 * falling back to the app dialog style.
 */
package com.torbelix.android.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torbelix.android.core.R;

public class AvastDialog extends AppCompatDialog {

    /**
     * Mirror of the cancelable state, read by cancel() and by the accessibility delegate installed
     * in setup.
     */
    private boolean cancelable = true;


    /**
     * isNoTitle is called from this constructor, so an override runs before the subclass's own
     * field initializers and must not rely on them.
     */
    public AvastDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        // dealing with custom themes, make sure we will not go crazy
        if (isNoTitle()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }


    public AvastDialog(@NonNull Context context) {
        // Uses the theme's dialogTheme attribute when the theme defines it, otherwise
        // TentaTheme_Dialog.
        this(context, getThemeResId(context, android.R.attr.dialogTheme, R.style.TentaTheme_Dialog));
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Only the View overloads are accepted because they run setup(), which installs the
        // accessibility delegate.
        throw new IllegalArgumentException("for best results you should create the view in your fragment!");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // enable drawing under status bar (yeah!)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.65F);

            // Checked at creation time only; a fullscreen subclass gets a window that covers the
            // whole screen.
            if (isFullscreen()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }


    @Override
    public void setContentView(@NonNull View view) {
        setup(view);
        super.setContentView(view);
    }


    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        setup(view);
        super.setContentView(view, params);
    }


    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        if (cancelable != flag) {
            cancelable = flag;
        }
    }


    /**
     * Turning on outside-touch cancelling also makes the dialog cancelable, the same rule the
     * framework Dialog applies, so the mirror stays in step with it.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
    }


    /**
     * When not cancelable, programmatic cancel() calls are ignored as well; dismiss() is
     * unaffected.
     */
    @Override
    public void cancel() {
        if (cancelable) {
            super.cancel();
        }
    }


    /**
     * The delegate reads the cancelable flag each time node info is built or an action arrives, so
     * later calls to setCancelable are reflected without reinstalling it.
     */
    protected void setup(final View container) {
        ViewCompat.setAccessibilityDelegate(getAccessibilityContent(container),
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        if (cancelable) {
                            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                            info.setDismissable(true);
                        } else {
                            info.setDismissable(false);
                        }
                    }


                    @Override
                    public boolean performAccessibilityAction(View host, int action, Bundle args) {
                        if (action == AccessibilityNodeInfo.ACTION_DISMISS && cancelable) {
                            cancel();
                            return true;
                        }
                        return super.performAccessibilityAction(host, action, args);
                    }
                });
    }


    /**
     * resolveAttribute follows references, so a theme attribute pointing at a style yields that
     * style's id; when the attribute is missing the fallback id is returned.
     */
    protected static int getThemeResId(@NonNull Context context, int themeAttr, int id) {
        final TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(themeAttr, value, true)) {
            return value.resourceId;
        }
        return id;
    }


    //region OVERRIDABLES
    protected View getAccessibilityContent(final View container) {
        return container;
    }


    public boolean isFullscreen() {
        return false;
    }


    public boolean isNoTitle() {
        return true;
    }
    //endregion
}
