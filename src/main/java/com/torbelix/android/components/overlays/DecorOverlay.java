/*
 * Full-window overlay layer, shown by shifting it toward an edge of an anchor view by the distance
 * between the anchor and the window's visible frame, and hidden by going GONE. The show overloads
 * fill in defaults (close on click, no hide handler, no transition, the overlay colour) and funnel
 * into one method. Taps close it through the optional OverlayHideHandler, which then decides how
 * to hide it.
 */
package com.torbelix.android.components.overlays;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.GravityInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.torbelix.android.core.R;

public class DecorOverlay extends FrameLayout implements View.OnClickListener {

    /**
     * Set on each show and kept after hiding; the private hide delegates to it.
     */
    private OverlayHideHandler handler;
    private View anchor;

    public DecorOverlay(Context context) {
        this(context, null);
    }

    public DecorOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show(View hostAnchor, @GravityInt int hostEdge) {
        show(hostAnchor, hostEdge, true, null);
    }

    public void show(@NonNull View hostAnchor, @GravityInt int hostEdge, boolean closeOnClick, @Nullable OverlayHideHandler onHideHandler) {
        show(hostAnchor, hostEdge, closeOnClick, onHideHandler, null);
    }

    public void show(@NonNull View anchor, @GravityInt int edge, boolean closeOnClick, OverlayHideHandler handler, Transition transition) {
        show(anchor, edge, closeOnClick, getResources().getColor(R.color.overlay), handler, transition);
    }

    public void show(@NonNull View hostAnchor, @GravityInt int hostEdge, boolean closeOnClick, int overlayBackground, @Nullable OverlayHideHandler onHideHandler, Transition transition) {
        // A visible overlay is first closed through the previous hide handler, before the new
        // anchor and handler replace the old ones.
        if (isShowing()) hide();
        this.anchor = hostAnchor;
        this.handler = onHideHandler;
        setBackgroundColor(overlayBackground);
        // With no anchor the overlay always closes on tap, and hostEdge is forced to 0 below, so
        // no shift is applied.
        setOnClickListener(closeOnClick || hostAnchor == null ? this : null);
        if (transition != null) {
            TransitionManager.beginDelayedTransition(this, transition);
        }
        Rect visibleFrame = new Rect();
        getWindowVisibleDisplayFrame(visibleFrame);
        Rect anchorVisibleFrame = new Rect();
        if (anchor != null) {
            anchor.getGlobalVisibleRect(anchorVisibleFrame);
        } else {
            hostEdge = 0;
        }
        // Offsets compare the anchor's global rect with the window's visible frame; e.g. TOP with
        // anchor top 1700 and frame bottom 1920 gives translationY -220, and BOTTOM with anchor
        // bottom 300 and frame top 60 gives +240.
        switch (hostEdge) {
            case Gravity.TOP:
                setTranslationX(0);
                setTranslationY(anchorVisibleFrame.top - visibleFrame.bottom);
                break;
            case Gravity.BOTTOM:
                setTranslationX(0);
                setTranslationY(anchorVisibleFrame.bottom - visibleFrame.top);
                break;
            case Gravity.START:
                setTranslationX(anchorVisibleFrame.left - visibleFrame.right);
                setTranslationY(0);
                break;
            case Gravity.END:
                setTranslationX(anchorVisibleFrame.right - visibleFrame.left);
                setTranslationY(0);
                break;
            default:
                setTranslationY(0);
                setTranslationX(0);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Hides directly and never calls the hide handler, so handlers can use it to finish a hide.
     */
    public void hide(Transition transition) {
        if (transition != null) {
            TransitionManager.beginDelayedTransition(this, transition);
        }
        setVisibility(GONE);
    }

    /**
     * Tap path: when a handler is set, it takes over hiding entirely.
     */
    private void hide() {
        if (handler != null) {
            handler.handleHide(this, anchor);
        } else {
            hide(null);
        }
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    public interface OverlayHideHandler {
        void handleHide(DecorOverlay overlay, View hostAnchor);
    }
}
