/*
 * Fills a bar of BottomItem buttons, inflated from a fixed layout, from a menu resource by
 * position. The i-th child takes the i-th menu item's icon, visibility, title, enabled state and
 * id. That id is kept as the view tag: clicks report it to the registered BottomItemListener, and
 * findViewByMenuId matches on it. Enabling or disabling the bar passes through to each item,
 * combined with the item's own menu-enabled flag. An overlay view covering the bar disables all
 * items until it is cleared.
 */
package com.torbelix.android.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelix.android.core.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends ConstraintLayout {
	/**
	 * One shared listener serves every item, because the clicked item's tag tells them apart.
	 */
	private final BottomItemClickListener clickListener = new BottomItemClickListener();
	private BottomItemListener bottomItemListener;
	private int barHeight;
	private View overlay;
	public BottomBar(final Context context) {
		this(context, null);
	}

	public BottomBar(final Context context, final AttributeSet attrs) {
		this(context, attrs, R.attr.bottomBarStyle);
	}

	public BottomBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// The item views come from this layout; the constructor then reads the height and menu
		// attributes, and an absent menu (0) leaves the items unpopulated.
		inflate(context,R.layout.bottom_bar,this);
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BottomBar, defStyle, 0);
		final int height = typedArray.getDimensionPixelSize(R.styleable.BottomBar_barHeight, 0);
		final int menu = typedArray.getResourceId(R.styleable.BottomBar_barMenu, 0);
		typedArray.recycle();
		setClickable(true);
		setBarHeight(height);
		populate(menu);
	}

	public void populate(final int menu) {
		if (0 != menu) {
			final Context context = getContext();
			final MenuInflater menuInflater = new MenuInflater(context);
			final Menu menuBuilder = new MenuBuilder(context);
			menuInflater.inflate(menu, menuBuilder);
			init(menuBuilder);
		}
	}

	@SuppressLint("RestrictedApi")
	private void init(final Menu menu) {
		// Pairs only as many children and menu items as both have, so extra children or items are
		// left untouched. Each child in that range must be a BottomItem, or the cast fails.
		for (int i =0; i<getChildCount() && menu.size()>i; ++i) {
			final MenuItem mItem = menu.getItem(i);
			final BottomItem item = (BottomItem) getChildAt(i);
			item.setImageDrawable(mItem.getIcon());
			// INVISIBLE rather than GONE keeps the hidden item's slot in the layout.
			item.setVisibility(mItem.isVisible()? View.VISIBLE : View.INVISIBLE);
			item.setTag(mItem.getItemId());
			item.setOnClick(clickListener);
			item.setContentDescription(mItem.getTitle());
			// Records the menu's enabled flag as the item's ceiling, which later bar-wide enabling
			// cannot lift.
			item.initEnabledState(mItem.isEnabled());
			item.setTransitionName("bottom_button_"+mItem.getItemId());
		}
	}

	public void setBarHeight(final int height) {
		this.barHeight = height;
		setMinHeight(barHeight);
	}

	@Override public void setEnabled(final boolean enabled) {
		for (int i = 0; i< getChildCount(); ++i){
			final View v = getChildAt(i);
			if(v instanceof BottomItem) {((BottomItem)v).updateEnabledState(enabled); }
		}
	}

	@Override public void setLayoutParams(final ViewGroup.LayoutParams params) {
		// A positive bar height overrides whatever height the caller's params ask for; 0 leaves
		// the params as they are.
		if (this.barHeight > 0) { params.height = this.barHeight; }
		super.setLayoutParams(params);
	}

	public BadgedImageButton findViewByMenuId(final int id) {
		for (int i = 0; i < getChildCount(); ++i) {
			final View view = getChildAt(i);
			if (!(view instanceof BottomItem)) { continue; }
			final BottomItem child = (BottomItem) view;
			// Tags are the Integer menu ids set by init; children not yet populated have a null
			// tag and are skipped.
			final Integer menuId = (Integer) child.getTag();
			if (null != menuId && id == menuId) {
				return child;
			}
		}
		return null;
	}

	public void setTextual(final int id) {
		setTextual(id, false);
	}
	public void setTextual(final int id, final boolean shrinked) {
		// The id must belong to a populated item, since the lookup result is used without a null
		// check.
		final BottomItem item = (BottomItem) findViewByMenuId(id);
		item.setTextual(shrinked);
	}

	public void setBottomItemListener(final BottomItemListener bottomItemListener) {
		this.bottomItemListener = bottomItemListener;
	}

	/**
	 * Includes every child, and an overlay too if one is attached.
	 */
	public List<View> getSharedElements() {
		final ArrayList<View> list = new ArrayList<>();

		for (int i =0; i<getChildCount(); ++i){
			list.add(getChildAt(i));
		}

		return list;
	}

	public void addOverlay(final View overlay) {
		if (this.overlay != null) { removeView(this.overlay); }
		this.overlay = overlay;
		// Zero size with all four edges tied to the parent makes the overlay fill the bar,
		// following ConstraintLayout's match-constraints rule.
		final LayoutParams params = new LayoutParams(0, 0);
		params.startToStart = LayoutParams.PARENT_ID;
		params.endToEnd = LayoutParams.PARENT_ID;
		params.topToTop = LayoutParams.PARENT_ID;
		params.bottomToBottom = LayoutParams.PARENT_ID;
		addView(overlay, params);
		setEnabled(false);
	}
	public void clearOverlay() {
		setEnabled(true);     // Will actually enable children according to their initial state (see initEnabledState)
		if(this.overlay!=null) {
			removeView(this.overlay);
			this.overlay=null;
		}
	}

	@SuppressWarnings("unused")
	public static final class BottomItem extends BadgedImageButton {
		/**
		 * The menu's enabled flag; updateEnabledState ANDs it with the bar-wide state.
		 */
		private boolean mayInteract = true;
		private boolean textual;
		public BottomItem(final Context context) {
			this(context, null);
		}

		public BottomItem(final Context context, final AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public BottomItem(final Context context, final AttributeSet attrs, final int defStyle) {
			super(context, attrs, defStyle);
		}

		private void setOnClick(final View.OnClickListener listener) {
			super.setOnClickListener(listener);
		}

		private void initEnabledState(final boolean enabled) {
			this.mayInteract = enabled;
			enable(enabled);
		}

		private void updateEnabledState(final boolean state) {
			enable(mayInteract && state);
		}

		@Override
		public void setEnabled(final boolean enabled) {
			/* Here to disallow master component changes from affecting a sub-component.*/
		}

		/**
		 * The only path to the real enabled state, through super. It also re-tints text items,
		 * because the tint depends on the drawable state that enabling changes.
		 */
		private void enable(final boolean enabled) {
			super.setEnabled(enabled);
			setClickable(enabled);
			if(this.textual) {
				setTextColor(getResources().getColorStateList(R.color.text_tint).getColorForState(getDrawableState(),R.color.color_on_surface));
			}
		}

		@Override
		public void setOnClickListener(final View.OnClickListener listener) {
		   /* Here to disallow violation attempts from changing the listener.*/
		}

		/**
		 * Turns the item into a label and then picks the normal or the shrinked text size.
		 */
		public void setTextual(final boolean shrinked) {
			setTextual();
			setTextSize(getResources().getDimensionPixelSize(shrinked ? R.dimen.bottombar_text_size_shrinked : R.dimen.bottombar_text_size));
		}

		public void setTextual() {
			// A transparent fill, tinted text, centred gravity and no border make the badge a
			// plain label centred over the icon.
			this.textual = true;
			setBadgeColor(Color.TRANSPARENT);
			setTextColor(getResources().getColorStateList(R.color.text_tint).getColorForState(getDrawableState(), R.color.color_on_surface));
			setBadgeGravity(BadgedImageButton.CENTER);
			setStrokeWidth(0f);
		}

	}

	private class BottomItemClickListener implements View.OnClickListener {
		@SuppressWarnings("SpellCheckingInspection")
		@Override
		public void onClick(final View v) {
			if (null != bottomItemListener) {
				// Only BottomItem views receive this listener, through setOnClick in init, so the
				// cast holds and the tag is the item's menu id.
				final BottomItem item = (BottomItem) v;
				if (null != item) {
					bottomItemListener.onItemClicked((Integer) item.getTag());
				}
			}
		}
	}

	public interface BottomItemListener {
		void onItemClicked(@IdRes final int itemResId);
	}
}
