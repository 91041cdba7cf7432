/*
 * A base for list-selection screens. onViewCreated sets the app-bar title from the subclass's
 * string resource and makes a tap on the title pop the back stack. It adds a top item decoration
 * once, then hands the RecyclerView to the subclass through setupList. The nested adapters sort
 * the currently selected item to the front and give it its own view type, drawn as a ListWidget
 * with a check-list icon. The editable variant adds a third view type for items its checker
 * accepts.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.components.widgets.HotspotButton;
import com.torbelix.android.components.widgets.ModelAdapter;
import com.torbelix.android.components.widgets.SettingsModelAdapter;
import com.torbelix.android.components.widgets.Spinner;
import com.torbelix.android.components.widgets.TopItemDecoration;
import com.torbelix.android.components.widgets.settings.ActionEditableWidget;
import com.torbelix.android.components.widgets.settings.ListWidget;
import com.torbelix.android.components.widgets.settings.SettingsWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.data.IModel;

import java.util.Collections;
import java.util.List;

public abstract class SelectorFragment extends AMainFragment {

	@Override
	public void onViewCreated (View content, Bundle savedInstanceState) {
		super.onViewCreated (content, savedInstanceState);
		HotspotButton tv_title = content.findViewById(R.id.appbar_title);
		tv_title.setText(getTitleResource());
		tv_title.setOnClickListener(v -> popBackStack());
		Context ctx = requireContext();

		RecyclerView rvList = content.findViewById (R.id.scroll_content);
		// The decoration is added only when the list has none yet, so a repeated call on the same
		// RecyclerView does not stack a duplicate. Index 0 places it ahead of any decoration added
		// later.
		if (useTopItemDecoration() && rvList.getItemDecorationCount() == 0) rvList.addItemDecoration (new TopItemDecoration (ctx), 0);
		setupList(ctx, rvList, content);
	}

	protected abstract void setupList (Context context, RecyclerView rvFeedbackTypes, View view);

	@Override
	protected int getThemeResource() {
		return R.style.TentaTheme_DarkActionBar;
	}

	@StringRes
	protected abstract int getTitleResource();

	protected boolean useTopItemDecoration() {
		return true;
	}

	protected static class TopRankItemAdapter <S extends IModel> extends SettingsModelAdapter<S> {

		/**
		 * View types returned by getItemViewType; VT_TOPRANK marks the single row whose id equals
		 * selectedId.
		 */
		static final int VT_ITEM = 0;
		static final int VT_TOPRANK = 1;
		/**
		 * Id of the item that sort places first and that gets the VT_TOPRANK view type.
		 */
		long selectedId;

		TopRankItemAdapter(long selectedId, SettingsModelAdapter.SettingsItemBinder<S> itemBinder) {
			super(itemBinder);
			this.selectedId = selectedId;
		}

		@Override
		public void setItems(final List<S> items) {
			// Keeps the list returned by the inherited refresh rather than the raw argument.
			this.items = refresh(items);
		}

		/**
		 * Returns false and skips the refresh when the id is unchanged; otherwise stores it,
		 * refreshes and returns true.
		 */
		boolean setSelectedId(long selectedId) {
			if (this.selectedId == selectedId) return false;
			this.selectedId = selectedId;
			refresh();
			return true;
		}

		@Override
		protected List<S> sort (List<S> items) {
			// Order: nulls last, the selected id first, then ascending id. With ids [5, 2, 9] and
			// selectedId 9 the result is [9, 2, 5]. The long difference is reduced to its sign
			// rather than cast to int.
			Collections.sort(items, (o1, o2) -> {
				if (o1 == o2) return 0;
				if (o1 == null) return 1;
				if (o2 == null) return -1;
				if (o1.getId() == selectedId) return -1;
				if (o2.getId() == selectedId) return 1;
				long diff = o1.getId() - o2.getId();
				return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
			});
			return items;
		}

		@NonNull
		@Override
		public ModelAdapter.ItemHolder<SettingsWidget<?>> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Plain items use the parent's holder. Any other type reaching here, in practice
			// VT_TOPRANK, gets a ListWidget.
			if (viewType == VT_ITEM)
				return super.onCreateViewHolder (parent, viewType);
			ListWidget topItem = new ListWidget(parent.getContext());
			Spinner spinner = topItem.spinner;
			spinner.setIconResource(R.drawable.ic_check_list);
			spinner.setUseIconTint(false);
			// Clears the widget's background so the top row has none.
			topItem.setBackground(null);
			return new ModelAdapter.ItemHolder<>(topItem);
		}

		@Override
		public void onBindViewHolder(@NonNull ModelAdapter.ItemHolder<SettingsWidget<?>> holder, int position) {
			S i = items.get(position);
			// Every view type is bound through the same binder; only the widget class differs.
			binder.bind(holder.widget, i, position);
		}

		@Override
		public int getItemViewType(int position) {
			S item = items.get(position);
			if (item.getId() == selectedId) return VT_TOPRANK;
			return VT_ITEM;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}

	/**
	 * Adds a VT_EDITABLE row type, chosen per item by the supplied EditableChecker.
	 */
	public static class EditableTopRankItemAdapter <S extends IModel> extends TopRankItemAdapter<S> {

		private EditableChecker<S> editableChecker;
		private static final int VT_EDITABLE = 2;

		@FunctionalInterface
		public interface EditableChecker<S extends IModel> {
			boolean isEditable(S item);
		}

		protected EditableTopRankItemAdapter(long selectedId, SettingsModelAdapter.SettingsItemBinder<S> itemBinder, EditableChecker<S> editableChecker) {
			super(selectedId, itemBinder);
			this.editableChecker = editableChecker;
		}

		@Override
		public int getItemViewType(int position) {
			final S item = items.get(position);
			// The selected item keeps the top-rank type even if the checker would call it
			// editable.
			if (item.getId() == selectedId) return VT_TOPRANK;
			return editableChecker.isEditable(item) ? VT_EDITABLE : VT_ITEM;
		}

		@NonNull
		@Override
		public ModelAdapter.ItemHolder<SettingsWidget<?>> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Only VT_EDITABLE is handled here. VT_ITEM and VT_TOPRANK fall through to the parent.
			if (viewType == VT_EDITABLE) {
				final ActionEditableWidget item = new ActionEditableWidget(parent.getContext());
				return new ModelAdapter.ItemHolder<>(item);
			}
			return super.onCreateViewHolder (parent, viewType);
		}
	}
}
