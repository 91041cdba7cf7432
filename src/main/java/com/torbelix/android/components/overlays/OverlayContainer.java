/*
 * Turns a layout into a panel that slides out beside an anchor view on top of a DecorOverlay.
 * decorateOverlay moves this view into a full-size FrameLayout holder added to the overlay's
 * parent and pins it to the holder side facing the anchor. Once the anchor has a size, it sets the
 * holder margins so the holder ends at the anchor. toggle then slides the panel in or out while
 * fading the overlay, and a transition listener hides the holder once a hide finishes;
 * decorateOverlay must run first, since toggle uses the holder, overlay and listener it creates.
 */
package com.torbelix.android.components.overlays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.GravityInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.torbelix.android.core.R;

public class OverlayContainer extends RelativeLayout {

    /**
     * overlay, holder, anchor and transitionAdapter stay null until decorateOverlay runs.
     */
    private DecorOverlay overlay;
    private FrameLayout holder;
    private boolean closeOnClick;
    private int edge;
    private int overlayBackground;
    private View anchor;
    private OverlayContainerTransitionAdapter transitionAdapter;

    public OverlayContainer(Context context) {
        this(context, null);
    }

    public OverlayContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OverlayContainer, defStyleAttr, 0);
        // Reads the first attribute of the OverlayContainer styleable, falling back to the
        // black_30 colour when it is unset.
        overlayBackground = array.getColor(0, context.getResources().getColor(R.color.black_30));
        array.recycle();
    }

    public boolean isRepositioned() {
        return overlay != null;
    }

    public void decorateOverlay(@NonNull DecorOverlay overlay, @NonNull View anchor, @GravityInt int edge) {
        this.overlay = overlay;
        this.anchor = anchor;
        this.edge = edge;
        // Create placeholder container
        if (holder != null && holder.getParent() != null) {
            ((ViewGroup) holder.getParent()).removeView(holder);
        } else {
            // Also reached when a holder exists but has no parent, in which case it is replaced; a
            // holder that still has a parent is detached and reused.
            holder = new FrameLayout(getContext());
        }
        // Put placeholder in overlay owner container...
        FrameLayout.LayoutParams fillPrnLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) overlay.getParent()).addView(holder, fillPrnLP);
        // ... and self in placeholder container
        FrameLayout.LayoutParams asMineLP = new FrameLayout.LayoutParams(getLayoutParams());
        ((ViewGroup) getParent()).removeView(this);
        // The copied params keep this view's size; gravity is the side opposite edge, which is the
        // holder side bordering the anchor.
        asMineLP.gravity = getOppositeEdge(edge);
        holder.addView(this, asMineLP);
        // Initialize transition handler
        transitionAdapter = new OverlayContainerTransitionAdapter(this);
        // Set size
        if (anchor.getMeasuredWidth() > 0 && anchor.getMeasuredHeight() > 0) {
            // With the anchor already measured, the margins are set now; otherwise a one-shot
            // layout listener waits for a non-zero size, then removes itself and sets them.
            updateEdge(edge);
        } else {
            // Anchor not yet measured, listen for layout, then measure
            anchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int height = bottom - top;
                    int width = right - left;
                    if (height != 0 && width != 0) {
                        anchor.removeOnLayoutChangeListener(this);
                        updateEdge(edge);
                    }
                }
            });
        }
    }

    public void setCloseOnClick(boolean closeOnClick) {
        this.closeOnClick = closeOnClick;
        // Stored for the next toggle, which passes it to the overlay; it also makes the panel
        // itself clickable.
        setClickable(closeOnClick);
    }

    public void setOverlayBackground(int background) {
        this.overlayBackground = background;
        // Applied at once only while the panel is visible; otherwise the next toggle uses it.
        if (overlay != null && getVisibility() == VISIBLE) overlay.setBackgroundColor(background);
    }

    private void updateEdge(@GravityInt int edge) {
        Rect visibleFrame = new Rect();
        getWindowVisibleDisplayFrame(visibleFrame);
        Rect visibleAnchor = new Rect();
        anchor.getGlobalVisibleRect(visibleAnchor);
        // Holder params are cast to ConstraintLayout ones, so the overlay's parent is expected to
        // be a ConstraintLayout.
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) holder.getLayoutParams();
        int left = p.leftMargin;
        int top = p.topMargin;
        int right = p.rightMargin;
        int bottom = p.bottomMargin;
        int mgnTtl = left + top + right + bottom;
        // Only the margin on the anchor side is replaced; e.g. TOP with frame bottom 1920 and
        // anchor top 1700 sets the bottom margin to 220, ending the holder at the anchor's top.
        switch (edge) {
            case Gravity.TOP:
                bottom = visibleFrame.bottom - visibleAnchor.top;
                break;
            case Gravity.BOTTOM:
                top = visibleAnchor.bottom - visibleFrame.top;
                break;
            case Gravity.START:
                right = visibleFrame.right - visibleAnchor.left;
                break;
            case Gravity.END:
                left = visibleAnchor.right;
                break;
        }
        // The four margins are compared by their sum, and the params are reapplied only when that
        // sum differs.
        if (mgnTtl != (left + top + right + bottom)) {
            p.setMargins(left, top, right, bottom);
            holder.setLayoutParams(p);
        }
    }

    /**
     * Edges other than the four named ones map to NO_GRAVITY.
     */
    @GravityInt
    private int getOppositeEdge(@GravityInt int edge) {
        switch (edge) {
            case Gravity.START:
                return Gravity.END;
            case Gravity.END:
                return Gravity.START;
            case Gravity.TOP:
                return Gravity.BOTTOM;
            case Gravity.BOTTOM:
                return Gravity.TOP;
        }
        return Gravity.NO_GRAVITY;
    }

    public void toggle(boolean show, DecorOverlay.OverlayHideHandler onHideHandler, Transition transition) {
        // Returns early only when the requested visibility already holds and a transition is still
        // running.
        if (show == (getVisibility() == VISIBLE) && transitionAdapter.running) return;
        updateEdge(edge);
        if (transition == null) {
            // The default animation slides the panel from the side facing the anchor.
            transition = new Slide(getOppositeEdge(edge)).setInterpolator(new AccelerateDecelerateInterpolator());
        }
        // setShow first ends any running transition on this view; the listener is added on each
        // call and removed again when its transition ends.
        transitionAdapter.setShow(show);
        transition.addListener(transitionAdapter);
        if (show) {
            // The holder is made visible before showing; on hide it only goes GONE after the slide
            // finishes, through the listener.
            holder.setVisibility(VISIBLE);
            overlay.show(anchor, edge, closeOnClick, overlayBackground, onHideHandler, new Fade(Fade.IN));
        } else {
            overlay.hide(new Fade(Fade.OUT));
        }
        TransitionManager.beginDelayedTransition(this, transition);
        // Hidden as INVISIBLE rather than GONE, so the panel keeps its layout size.
        setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * Tracks whether a toggle transition is running and which direction it was started for.
     */
    private final class OverlayContainerTransitionAdapter extends TransitionListenerAdapter {

        private final OverlayContainer container;
        private boolean running;
        private boolean show;

        private OverlayContainerTransitionAdapter(OverlayContainer container) {
            this.container = container;
        }

        public void setShow(boolean show) {
            if (running) TransitionManager.endTransitions(container);
            this.show = show;
        }

        @Override
        public void onTransitionStart(@NonNull Transition transition) {
            running = true;
        }

        @Override
        public void onTransitionEnd(@NonNull Transition transition) {
            running = false;
            transition.removeListener(this);
            if (!show) holder.setVisibility(View.GONE);
        }

        /**
         * A cancelled transition is treated as finished, so the holder still goes GONE after a
         * hide.
         */
        @Override
        public void onTransitionCancel(@NonNull Transition transition) {
            onTransitionEnd(transition);
        }
    }
}
