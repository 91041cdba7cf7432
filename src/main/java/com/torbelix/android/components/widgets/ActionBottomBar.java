/*
 * A card-style bar that inflates its own layout, builds a row of tappable items from a menu
 * resource and reports taps on them by the menu item's id. Styled attributes supply the height,
 * title, menu and whether the user may close it. show and close switch visibility with a 200 ms
 * bounds transition on the parent. Every close is reported to ActionCloseListener along with
 * whether the close button caused it.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.torbelix.android.core.R;

import org.apache.commons.lang3.StringUtils;

public class ActionBottomBar extends MaterialCardView {

    private ActionItemListener actionItemListener;
    private ActionCloseListener closeListener;

    /**
     * One listener instance is shared by all items; it reads actionItemListener at click time, so
     * a listener set after construction still receives taps.
     */
    private final ActionItemClickListener clickListener = new ActionItemClickListener();
    private final LinearLayoutCompat itemHolder;
    private final MaterialTextView action;
    final AppCompatImageView closeButton;
    /**
     * Only gates taps on the close button and that button's visibility; close() ignores it.
     */
    private boolean cancelable;
    /**
     * A value of 0 means no forced height; see setLayoutParams.
     */
    private int barHeight;

    public interface ActionItemListener {
        /**
         * The id is the menu item id, copied onto the view with setId in init.
         */
        void onItemClicked(final int id);
    }

    public interface ActionCloseListener {
        /**
         * Receives true when the close button was tapped and false when close() was called.
         */
        void onActionBottomBarClosed(final boolean userClose);
    }

    private class ActionItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            if (actionItemListener != null) {
                final ActionItem item = (ActionItem) v;
                if (item != null) {
                    actionItemListener.onItemClicked(item.getId());
                }
            }
        }
    }

    public static final class ActionItem extends ConstraintLayout {

        private final AppCompatImageView icon;
        private final MaterialTextView title;
        /**
         * Inset for the ripple hotspot; init sets it from a dimension, and items created elsewhere
         * keep 0.
         */
        private int pad;

        public ActionItem(final Context context) {
            this(context, null);
        }

        public ActionItem(final Context context, final AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ActionItem(final Context context, final AttributeSet attrs, final int defStyleAttr) {
            this(context, attrs, defStyleAttr, R.style.TentaWidget_BottomAction);
        }

        public ActionItem(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            inflate(context, R.layout.action_bottom_bar_item, this);
            this.icon = findViewById(R.id.action_icon);
            this.title = findViewById(R.id.action_title);
        }

        public void setTitle(final CharSequence titleText) {
            this.title.setText(titleText);
            // StringUtils.isNoneBlank is false for null or whitespace-only text, so icon-only
            // items take no room for a title.
            this.title.setVisibility(StringUtils.isNoneBlank(titleText) ? VISIBLE : GONE);
        }

        // External click listeners are ignored; clicks are routed through setOnClick
        @Override
        public void setOnClickListener(final View.OnClickListener listener) {
        }

        /**
         * Used by init in place of the public setter, which does nothing.
         */
        private void setOnClick(final View.OnClickListener listener) {
            super.setOnClickListener(listener);
        }

        @Override
        protected void onDraw(@NonNull final Canvas canvas) {
            super.onDraw(canvas);
            final Drawable drawable = getBackground();
            if (drawable != null) {
                // Recomputed on every draw so the hotspot inset by pad follows size changes.
                drawable.setHotspotBounds(pad, pad, getWidth() - pad, getBottom() - pad);
            }
        }
    }

    public ActionBottomBar(@NonNull final Context context) {
        this(context, null);
    }

    public ActionBottomBar(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, R.attr.bottomBarStyle);
    }

    public ActionBottomBar(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before the findViewById calls below can resolve anything.
        inflate(context, R.layout.action_bottom_bar, this);

        // Attributes are read by styleable index. Defaults are height 0 (not forced), no title or
        // menu, and cancelable true.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ActionBottomBar, defStyleAttr, 0);
        final int barHeight = array.getDimensionPixelSize(2, 0);
        final int actionsResId = array.getResourceId(3, 0);
        final int titleResId = array.getResourceId(1, 0);
        final boolean cancelable = array.getBoolean(0, true);
        array.recycle();

        itemHolder = findViewById(R.id.action_item_holder);
        closeButton = findViewById(R.id.action_btn_close);
        // A tap passes true, so it still has to pass the cancelable check.
        closeButton.setOnClickListener(v -> onCloseRequested(true));
        action = findViewById(R.id.action_head);
        action.setText(titleResId);

        // These run after the findViewById calls because setCancelable uses closeButton and
        // populate adds to itemHolder.
        setBarHeight(barHeight);
        setCancelable(cancelable);
        populate(actionsResId);
    }

    /**
     * A menu resource of 0 adds no items. Otherwise the menu is inflated into a throwaway
     * MenuBuilder only to read each item's attributes.
     */
    private void populate(final int menuRes) {
        if (menuRes != 0) {
            final Context context = getContext();
            final SupportMenuInflater menuInflater = new SupportMenuInflater(context);
            final Menu menu = new MenuBuilder(context);
            menuInflater.inflate(menuRes, menu);
            init(menu);
        }
    }

    private void init(final Menu menu) {
        final Context context = getContext();
        final int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.actionbottombar_item_width);
        final int itemPadding = context.getResources().getDimensionPixelSize(R.dimen.actionbottombar_item_padding_horizontal);
        // Items are appended in menu order. Disabled items are also made unclickable, and
        // invisible ones become GONE so they take no space.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            final ActionItem actionItem = new ActionItem(context);
            actionItem.setId(item.getItemId());
            actionItem.setTitle(item.getTitle());
            actionItem.icon.setImageDrawable(item.getIcon());
            actionItem.pad = itemPadding;
            actionItem.setEnabled(item.isEnabled());
            actionItem.setClickable(item.isEnabled());
            actionItem.setVisibility(item.isVisible() ? VISIBLE : GONE);
            actionItem.setOnClick(clickListener);
            itemHolder.addView(actionItem, createLayoutParams(itemWidth));
        }
    }

    private LinearLayoutCompat.LayoutParams createLayoutParams(final int itemW) {
        final LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(itemW, ViewGroup.LayoutParams.MATCH_PARENT);
        // A weight of 1 on every item splits any leftover space equally among them on top of the
        // fixed base width itemW.
        layoutParams.weight = 1.f;
        layoutParams.gravity = GravityCompat.START | Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

    @Override
    public void setLayoutParams(@NonNull final ViewGroup.LayoutParams params) {
        // Replaces whatever height the parent passed, for example WRAP_CONTENT, whenever a
        // positive bar height is set.
        if (barHeight > 0) {
            params.height = barHeight;
        }
        super.setLayoutParams(params);
    }

    /**
     * Only the minimum height takes effect at once; the forced height is applied on the next
     * setLayoutParams call.
     */
    public void setBarHeight(int height) {
        barHeight = height;
        setMinimumHeight(barHeight);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        closeButton.setVisibility(cancelable ? VISIBLE : GONE);
    }

    public void setTitle(final String title) {
        action.setText(title);
    }

    public void setCloseIcon(@DrawableRes final int icon) {
        closeButton.setImageResource(icon);
    }

    public void show() {
        if (getVisibility() == VISIBLE) return;
        toggle(VISIBLE);
    }

    public void close() {
        // Guards against reporting a close for a bar that is already hidden, so the listener fires
        // once per close.
        if (getVisibility() != VISIBLE) return;
        onCloseRequested(false);
    }

    private void onCloseRequested(boolean auto) {
        if (auto) {
            // Only taps on the close button are refused when not cancelable; a programmatic close
            // always proceeds.
            if (!cancelable) return;
        }
        toggle(GONE);
        // The listener runs after the visibility is already GONE.
        if (closeListener != null) {
            closeListener.onActionBottomBarClosed(auto);
        }
    }

    private void toggle(int visibility) {
        ViewGroup rv = (ViewGroup) getParent();
        if (rv != null) {
            // The transition has to start before setVisibility so ChangeBounds animates the
            // siblings' bounds over 200 ms; with no parent the change is immediate.
            TransitionManager.beginDelayedTransition(rv, new ChangeBounds().setDuration(200));
        }
        setVisibility(visibility);
    }

    public void setCloseListener(@Nullable ActionCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setActionItemListener(@Nullable ActionItemListener actionItemListener) {
        this.actionItemListener = actionItemListener;
    }
}
