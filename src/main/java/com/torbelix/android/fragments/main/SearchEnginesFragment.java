/*
 * Lets the user pick a search engine from a list. setupList reads the currently selected id from
 * the navigation arguments, then builds an adapter whose binder sets each row's title and icon. A
 * row click returns the chosen engine as the result and moves the selection. The list items come
 * from ZoneBridge as LiveData, observed for the view's lifetime.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.components.widgets.SettingsModelAdapter;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.SearchEngine;

public class SearchEnginesFragment extends SelectorFragment {

  @Override
  protected int getLayoutResource() {
    return R.layout.fr_searchengines;
  }

  @Override
  public int getCurrentDestinationId() {
    return R.id.nav_searchengines;
  }

  @StringRes
  @Override
  protected int getTitleResource() {
    return R.string.title_searchengines;
  }

  @Override
  public void setupList(@NonNull final Context context, @NonNull final RecyclerView list, @NonNull final View view) {
    // This throws IllegalArgumentException when the arguments have no search engine id.
    final long selectedId = SearchEnginesFragmentArgs.fromBundle(requireArguments()).getSearchengineId();
    SearchEngineAdapter adapter = new SearchEngineAdapter(selectedId, (widget, item, position) -> {
      widget.setTitle(item.getName());
      // Engines without a known icon show ic_empty.
      widget.setIcon(SearchEngine.getIconResource(item.getId(), R.drawable.ic_empty));
      widget.setOnClickListener(v -> {
        // the first item ignores clicks
        if (position == 0)
          return;
        setResult(item);
        // The list scrolls to the top only when the adapter reports that the new selection was
        // applied.
        if (list.getAdapter() instanceof SearchEngineAdapter && ((SearchEngineAdapter) list.getAdapter()).setSelectedId(item.getId()))
          list.smoothScrollToPosition(0);
      });
    });
    list.setAdapter(adapter);
    // The selection is set before any items arrive, so the first list of items is shown with the
    // right engine selected.
    adapter.setSelectedId(selectedId);
    // Each new list emitted for the view's lifetime replaces the adapter's items.
    ZoneBridge.loadSearchEngines().observe(getViewLifecycleOwner(), adapter::setItems);
  }


  private static final class SearchEngineAdapter extends TopRankItemAdapter<SearchEngine> {
    SearchEngineAdapter(final long selectedId, @NonNull final SettingsModelAdapter.SettingsItemBinder<SearchEngine> binder) {
      super(selectedId, binder);
    }
  }
}
