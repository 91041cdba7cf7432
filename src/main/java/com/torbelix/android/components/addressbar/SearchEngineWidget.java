/*
 * Shows a search icon in the address bar that opens a modal popup list of search engines when
 * tapped. setSearchEngines fills both the widget's list and the adapter's own copy. Picking a row
 * looks the engine up by the row id, swaps the icon to that engine's bundled or remote icon,
 * notifies the Listener with the id and closes the popup. While the address bar editor is active,
 * the soft keyboard is hidden before the popup opens and toggled again after a choice, each step
 * delayed by 100 ms.
 */
package com.torbelix.android.components.addressbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ListPopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.SearchEngine;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.utils.bitmap.RemoteImageModel;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineWidget extends AddressBarWidget {

    private ListPopupWindow dropdown;
    private Adapter adapter;
    /**
     * Holds the very list passed to setSearchEngines and is used to map a clicked row id back to
     * its engine; it starts empty, so a click before any data only reaches the listener.
     */
    private List<SearchEngine> searchEngines = new ArrayList<>();
    private Listener listener;

    public SearchEngineWidget(Context context) {
        super(context);
    }

    public SearchEngineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEngineWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The adapter and popup only exist once init has run, and setSearchEngines dereferences
        // the adapter, so it must not be called earlier.
        adapter = new Adapter(context);
        dropdown = new ListPopupWindow(context);
        dropdown.setAnchorView(addressBar);
        dropdown.setModal(true);
        dropdown.setAdapter(adapter);
        // The id argument comes from Adapter.getItemId, which returns the engine id, so it can be
        // matched directly against getId().
        dropdown.setOnItemClickListener((parent, view, position, id) -> {
            for (SearchEngine searchEngine : searchEngines) {
                if (searchEngine.getId() == id) {
                    refresh(searchEngine);
                    break;
                }
            }
            // The listener is told the id even when no engine in the list matched it.
            if (listener != null) {
                listener.onSearchEngineChanged(id);
            }
            dropdown.dismiss();
            if (addressBar.getEditor().isEditing()) {
                postDelayed(() -> TentaUtils.toggleSoftKeyboard(this), 100);
            }
        });
        // Registered through super because this class's own setOnClickListener ignores outside
        // listeners, which keeps this popup toggle as the only click handler. While editing, the
        // keyboard is hidden and the popup is shown 100 ms later; otherwise the popup opens at
        // once.
        super.setOnClickListener(v -> {
            if (addressBar.getEditor().isEditing()) {
                TentaUtils.hideSoftKeyboard(this);
                postDelayed(dropdown::show, 100);
            } else {
                dropdown.show();
            }
        });
    }

    @Override
    protected void refresh() {
        // Always shows the generic search icon, whatever engine was picked last.
        setThemedDrawable(R.drawable.ic_addressbar_search);
    }

    /**
     * Uses the bundled icon resource when getIconResource knows the engine id; otherwise Glide
     * loads the icon URL straight into this view.
     */
    private void refresh(SearchEngine searchEngine) {
        Integer iconRes = SearchEngine.getIconResource(searchEngine.getId(), null);
        if (iconRes != null) {
            setThemedDrawable(iconRes);
        } else {
            Glide.with(getContext()).load(new RemoteImageModel(searchEngine.getIconUrl())).into(this);
        }
    }

    /**
     * Returns the stored reference itself, not a copy.
     */
    public List<SearchEngine> getSearchEngines() {
        return searchEngines;
    }

    /**
     * The widget keeps the caller's list while the adapter copies its contents, so later edits to
     * that list affect click lookups but not the shown rows until this is called again.
     */
    public void setSearchEngines(List<SearchEngine> searchEngines) {
        this.searchEngines = searchEngines;
        adapter.setData(searchEngines);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Don't do anything
    }

    @FunctionalInterface
    public interface Listener {
        void onSearchEngineChanged(long id);
    }

    /**
     * Backs the popup rows with its own copy of the engine list; row ids are engine ids and are
     * declared stable.
     */
    private static class Adapter extends BaseAdapter {

        private final Context context;
        private final List<SearchEngine> searchEngines = new ArrayList<>();

        private Adapter(Context context) {
            this.context = context;
        }

        private void setData(List<SearchEngine> searchEngines) {
            this.searchEngines.clear();
            this.searchEngines.addAll(searchEngines);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return searchEngines.size();
        }

        @Override
        public SearchEngine getItem(int position) {
            return searchEngines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            // Recycled rows are reused as they are, so the root of the spinner_item layout must be
            // a TextView for both casts.
            if (convertView != null) {
                view = (TextView) convertView;
            } else {
                view = (TextView) LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false);
            }
            SearchEngine searchEngine = getItem(position);
            view.setText(searchEngine.getName());
            // Icons are drawn to the left of the text as a square of icon_size_med pixels.
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_med);
            Integer iconRes = SearchEngine.getIconResource(searchEngine.getId(), null);
            if (iconRes != null) {
                Drawable icon = AppCompatResources.getDrawable(context, iconRes);
                if (icon != null) {
                    // setCompoundDrawables needs bounds on the drawable, hence the explicit
                    // square; a null drawable just clears the left icon.
                    icon.setBounds(0, 0, iconSize, iconSize);
                }
                view.setCompoundDrawables(icon, null, null, null);

            } else {
                // Remote icons load through a CustomTarget of the same square size. The empty
                // placeholder shows while loading, when cleared and on failure, and each callback
                // places its drawable at its intrinsic size.
                Glide.with(context)
                        .load(new RemoteImageModel(searchEngine.getIconUrl()))
                        .placeholder(R.drawable.ic_empty_med)
                        .error(R.drawable.ic_empty_med)
                        .into(new CustomTarget<Drawable>(iconSize, iconSize) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                view.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                view.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                view.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null);

                            }
                        });
            }
            return view;
        }
    }
}
