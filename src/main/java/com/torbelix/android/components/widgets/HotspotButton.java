/*
 * A text view that draws a single icon drawable itself, placed at the side or corner picked by
 * iconGravity. Callers set padding as usual. The override keeps those values in paddings and gives
 * the superclass the same values with the icon size plus the gap added on the icon's side, so the
 * text is laid out clear of the icon. update loads and measures the icon, and onDraw positions it
 * from the raw paddings and the view size. The other overrides pass state, hotspot, visibility and
 * invalidation between the view and the icon.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textview.MaterialTextView;
import com.torbelix.android.core.R;

/**
 * Advanced button displaying an icon to the left/right/top/bottom of its regular text
 */
public class HotspotButton extends MaterialTextView {

    /**
     * Padding as last requested by callers (left, top, right, bottom), before the icon space is
     * added; onDraw places the icon from these raw values.
     */
    private final int[] paddings = {0, 0, 0, 0};
    /**
     * iconSize is the larger intrinsic dimension of the loaded icon and stays 0 until a drawable
     * resolves, so no space is reserved without an icon.
     */
    private int iconResource, iconGravity, iconPadding, iconSize, iconTint;
    private Drawable iconDrawable;
    private boolean useIconTint;

    public HotspotButton(final Context context) {
        this(context, null);
    }

    public HotspotButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotspotButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HotspotButton(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // styleable indices: 0 icon padding, 1 icon tint, 2 icon resource, 3 icon gravity, 4 use icon tint
        TypedArray st = getContext().obtainStyledAttributes(attrs, R.styleable.HotspotButton, defStyleAttr, defStyleRes);
        iconResource = st.getResourceId(2, 0);
        // Without the attribute the icon sits at the start edge, vertically centred.
        iconGravity = st.getInt(3, Gravity.START | Gravity.CENTER_VERTICAL);
        iconPadding = st.getDimensionPixelSize(0, 0);
        iconTint = st.getColor(1, context.getResources().getColor(R.color.color_on_surface));
        useIconTint = st.getBoolean(4, true);
        st.recycle();

        update();

        // Any padding stored before update ran was adjusted with iconSize 0; pushing the current
        // values back through the override adds the icon space now that the size is known.
        setPadding(getPaddingStart(), getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }

    public void setIconResource(final int iconResource) {
        this.iconResource = iconResource;
        update();
        // Reapplies the stored raw padding so the reserved space follows the new icon's size, then
        // invalidate redraws it.
        setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        invalidate();
    }

    /**
     * Changes both which side receives the extra padding and where onDraw places the icon.
     */
    public void setIconGravity(final int iconGravity) {
        this.iconGravity = iconGravity;
        final int[] ps = paddings; // trigger the calculation of padding
        setPadding(ps[0], ps[1], ps[2], ps[3]);
        update();
    }

    public void setIconTint(final int iconTint) {
        this.iconTint = iconTint;
        update();
    }

    public void setUseIconTint(final boolean utl) {
        // Read only in onDraw, so it takes effect on the next draw.
        this.useIconTint = utl;
    }

    private void update() {
        // A zero or unresolvable resource leaves the previous icon and size in place.
        if (iconResource == 0) return;
        final Drawable dr = AppCompatResources.getDrawable(getContext(), iconResource);
        if (dr == null) return;
        if (iconDrawable != null) unscheduleDrawable(iconDrawable);
        // mutate gives this view its own drawable state, so the tint and bounds set here do not
        // carry over to other users of the same resource.
        iconDrawable = dr.mutate();
        // The callback routes the icon's invalidations and animation scheduling to this view,
        // which verifyDrawable accepts.
        iconDrawable.setCallback(this);
        iconDrawable.setVisible(getVisibility() == VISIBLE, true);
        iconDrawable.setTintMode(PorterDuff.Mode.SRC_IN);
        // The icon is drawn in a square of its larger side, e.g. 24x18 gives 24; a drawable with
        // no intrinsic size reports -1, which iconPadding treats as no icon.
        iconSize = Math.max(iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        if (getHeight() < iconSize) setMinHeight(iconSize);
    }

    private void updatePadding(final int left, final int top, final int right, final int bottom) {
        paddings[0] = left;
        paddings[1] = top;
        paddings[2] = right;
        paddings[3] = bottom;
        // Each side goes through iconPadding, so only the side matching iconGravity grows.
        super.setPadding(iconPadding(0), iconPadding(1), iconPadding(2), iconPadding(3));
    }

    private static final int[] gravities = {
            Gravity.START, Gravity.TOP, Gravity.END, Gravity.BOTTOM
    };

    /**
     * Example with iconGravity START|CENTER_VERTICAL, iconSize 24, gap 8 and stored left 16: index
     * 0 tests START on the horizontal mask, matches and yields 16 + 8 + 24 = 48, while index 1
     * tests TOP against CENTER_VERTICAL on the vertical mask and keeps the stored top.
     */
    private int iconPadding(final int gix) {
        final int gravity = gravities[gix];
        final int AXIS_MASK = Gravity.isHorizontal(gravity) ? Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK : Gravity.VERTICAL_GRAVITY_MASK;
        return iconSize > 0 && (AXIS_MASK & iconGravity) == gravity ?
                paddings[gix] + iconPadding + iconSize : paddings[gix];
    }

    @Override
    public void setCompoundDrawablePadding(final int pad) {
        super.setCompoundDrawablePadding(pad);
        // Kept as the icon gap and used the next time padding is recomputed.
        iconPadding = pad;
    }

    @Override
    public void setPadding(final int left, final int top, final int right, final int bottom) {
        updatePadding(left, top, right, bottom);
    }

    @Override
    public void setPaddingRelative(final int start, final int top, final int end, final int bottom) {
        // Start and end are mapped to left and right by layout direction before storing, since the
        // stored array and super.setPadding are absolute.
        if (getLayoutDirection() != LAYOUT_DIRECTION_RTL) setPadding(start, top, end, bottom);
        else setPadding(end, top, start, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Drawable dr = iconDrawable == null ? null : iconDrawable.mutate();
        if (dr == null) return;
        // Tint is reapplied on each draw; the SRC_IN mode set in update keeps the icon's shape and
        // replaces its colour.
        if (useIconTint) dr.setTint(iconTint);
        final int w = getWidth();
        final int top;
        // Example: height 48 and iconSize 24 give top 12 when centred; BOTTOM subtracts only the
        // raw bottom padding, so the icon sits in the band reserved beside the text.
        switch (iconGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL: top = (getHeight() - iconSize) / 2; break;
            case Gravity.BOTTOM: top = getHeight() - paddings[3] - iconSize; break;
            case Gravity.TOP: case Gravity.FILL_VERTICAL: default: top = paddings[1]; break;
        }
        final int left;
        switch (iconGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            case Gravity.START: case Gravity.FILL_HORIZONTAL: default: left = paddings[0]; break;
            case Gravity.CENTER_HORIZONTAL: left = (w - iconSize) / 2; break;
            case Gravity.END: left = w - paddings[2] - iconSize; break;
        }
        final int right = left + iconSize;
        final int bottom = top + iconSize;
        // getScrollX offsets the bounds so the icon keeps its place in the visible area when the
        // text scrolls horizontally.
        dr.setBounds(getScrollX() + left, top, getScrollX() + right, bottom);
        dr.draw(canvas);
        Drawable bgr = getBackground();
        // Limits the background's ripple hotspot to the icon's square.
        if (bgr != null) bgr.setHotspotBounds(getScrollX() + left, top, getScrollX() + right, bottom);
    }

    @Override
    protected void drawableStateChanged() {
        Drawable dr = iconDrawable;
        // Pressed or focused states reach the icon only through this, and a redraw is requested
        // when its appearance changes.
        if (dr != null && dr.isStateful() && dr.setState(getDrawableState()))
            invalidateDrawable(dr);
        super.drawableStateChanged();
    }

    @Override
    public void drawableHotspotChanged(final float x, final float y) {
        super.drawableHotspotChanged(x, y);
        Drawable dr = iconDrawable;
        if (dr != null) dr.setHotspot(x, y);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Drawable dr = iconDrawable;
        // Mirrors the view's visibility on the icon, so an animated drawable learns when it is
        // hidden.
        if (dr != null) dr.setVisible(visibility == VISIBLE, false);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable dr = iconDrawable;
        if (dr != null) dr.jumpToCurrentState();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // The view only honours invalidation and scheduling requests from drawables accepted here.
        return who == iconDrawable || super.verifyDrawable(who);
    }

}
