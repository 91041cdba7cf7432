/*
 * Shows the apps offered by DWAppsVM as a checkable, searchable list and passes the user's choices
 * back to that view model. onViewCreated sets up the toolbar, the pull-to-refresh spinner and the
 * list, then observes the view model's app list. Each list it receives is stored in apps and
 * passed through refreshList, which filters it by the current search text before handing it to the
 * adapter. Checkbox changes go straight to DWAppsVM.toggle through the adapter listener, and the
 * All and None menu items call toggleAll. An expanded search query survives recreation through the
 * saved instance state.
 */
package com.torbelix.android.fragments.main.dw;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.AMainFragment;
import com.torbelix.android.mimic.DWAppsVM;

import java.util.ArrayList;
import java.util.List;

/**
 * List presenting the apps that can be selected, so they can be defender watched by Tenta.
 */

public class DWAppPickerFragment extends AMainFragment
		implements SearchView.OnQueryTextListener {

	private static final String KEY_SEARCH = "Key.Tenta.DWAppPicker.Search";
	private CharSequence searchSavedQuery;
	private DWAppsVM appsVM;
	private List<DWAppsVM.DWApp> apps = new ArrayList<>();
	private DWAppAdapter adapter;
	private SearchView search;

	@Override
	public void onViewCreated(@NonNull final View content, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(content, savedInstanceState);
		// The saved query is only held here. setupToolbar applies it to the search view once that
		// view exists, then clears it so it is applied once.
		if (savedInstanceState != null) {
			searchSavedQuery = savedInstanceState.getCharSequence(KEY_SEARCH);
		}
		setupToolbar(content.findViewById(R.id.toolbar));
		appsVM = new ViewModelProvider(this, new DWAppsVM.Factory(requireActivity())).get(DWAppsVM.class);
		final SwipeRefreshLayout swiper = content.findViewById(R.id.swiper);
		// The spinner starts on, and the observer below turns it off each time the app list is
		// emitted.
		swiper.setRefreshing(true);
		swiper.setOnRefreshListener(appsVM::invalidate);
		final RecyclerView list = content.findViewById(R.id.list);
		final DividerItemDecoration decoration = new DividerItemDecoration(list.getContext(),
				DividerItemDecoration.VERTICAL);
		decoration.setDrawable(new ColorDrawable(
				ContextCompat.getColor(list.getContext(), R.color.dwapps_divider)));
		list.addItemDecoration(decoration);
		// appsVM::toggle fits the adapter's Listener, so each checkbox change reaches the view
		// model with the package name and the new checked state.
		list.setAdapter(adapter = new DWAppAdapter(requireActivity(), appsVM::toggle));
		// The observer is registered after setupToolbar and after the adapter is created because
		// refreshList reads both search and adapter.
		appsVM.apps().observe(getViewLifecycleOwner(), apps -> {
			this.apps = apps;
			refreshList();
			swiper.setRefreshing(false);
		});
	}
	
	/**
	 * Sets up the toolbar.
	 *
	 * @param  toolbar to setup.
	 */
	
	private void setupToolbar(final MaterialToolbar toolbar) {
		toolbar.setNavigationOnClickListener(v -> popBackStack());
		toolbar.inflateMenu(R.menu.menu_dwapps);
		search = (SearchView) toolbar.getMenu().findItem(org.chromium.content.R.id.end_dropdown_icon).getActionView();
		search.setQueryHint(getString(R.string.search));
		search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		search.setMaxWidth(Integer.MAX_VALUE);
		search.setOnQueryTextListener(this);
		if (searchSavedQuery != null) {
			search.setIconified(false);
			search.setQuery(searchSavedQuery, false);
			searchSavedQuery = null;
		}
		toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
		if (item.getItemId() == R.id.menu_item_all) {
			appsVM.toggleAll(true);
			return true;
		}
		if (item.getItemId() == R.id.menu_item_none) {
			appsVM.toggleAll(false);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onQueryTextSubmit(final String query) {
		// Returning false leaves submission to the SearchView's default handling, since filtering
		// already happens on every text change.
		return false;
	}

	@Override
	public boolean onQueryTextChange(final String query) {
		refreshList();
		return true;
	}
	
	private void refreshList() {
		adapter.submitList(filter(apps, search.getQuery().toString()));
	}
	
	/**
	 * Filters given list of DWAppsVM.DWApp instances by the given query string.
	 *
	 * @param  apps list to filter.
	 * @param  query to filter by.
	 * @return filtered list.
	 */
	
	private static List<DWAppsVM.DWApp> filter(final List<DWAppsVM.DWApp> apps, final String query) {
		// Matching ignores case and uses the trimmed query against the display name and package
		// name joined by a bar. For example, " MA " becomes "ma" and matches
		// "Mail|org.example.mail". A blank query returns the given list itself rather than a copy.
		final String lq = query.trim().toLowerCase();
		if (lq.isEmpty()) {
			return apps;
		}
		final List<DWAppsVM.DWApp> filtered = new ArrayList<>();
		
		for (final DWAppsVM.DWApp app : apps) {
			if ((app.displayName + "|" + app.pkgName).toLowerCase().contains(lq)) {
				filtered.add(app);
			}
		}
		return filtered;
	}

	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only an expanded search view saves its query, so a collapsed one comes back collapsed,
		// showing the full list.
		if (search != null && !search.isIconified()) {
			outState.putCharSequence(KEY_SEARCH, search.getQuery());
		}
	}

	@Override
	public int getCurrentDestinationId() {
		return R.id.nav_dwapps;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fr_dwapps;
	}

	@Override
	protected int getThemeResource() {
		return R.style.TentaTheme_DarkActionBar;
	}
}
