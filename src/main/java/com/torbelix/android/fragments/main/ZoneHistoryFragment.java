/*
 * Shows the browsing history of one zone, whose id comes from the navigation arguments, as a list
 * of rows with a favicon and a per-row action dropdown. The binder lambda in setupList fills each
 * row and routes taps and dropdown choices to openEntry or nukeDomain. The history arrives through
 * an observed ZoneBridge stream tied to the view lifecycle, which refills the adapter and toggles
 * the empty label. A separate overflow menu on the menu_more button clears the whole zone history.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.components.widgets.ModelAdapter;
import com.torbelix.android.components.widgets.SettingsModelAdapter;
import com.torbelix.android.components.widgets.settings.ActionPopupWidget;
import com.torbelix.android.components.widgets.settings.SettingsWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.logic.TentaAttendant;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.ZoneHistory;
import com.torbelix.android.utils.FaviconUtils;
import com.torbelix.android.utils.TentaUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ZoneHistoryFragment extends SelectorFragment {
    
    @Override
    protected int getLayoutResource() { return R.layout.fr_zonehistory; }
    
    @Override
    protected int getTitleResource() { return R.string.history_title; }
    
    @Override
    public int getCurrentDestinationId() { return R.id.nav_zonehistory; }
    
    @Override
    public void onViewCreated(@NonNull final View content, @Nullable final Bundle savedInstanceState){
        super.onViewCreated(content, savedInstanceState);
        // Wires the overflow button found in the content view handed in, so menu_more must be part
        // of fr_zonehistory.
        setupMainMenu(content);
    }
    
    @Override
    protected boolean useTopItemDecoration(){ return false; }
    
    @Override
    public void setupList(@NonNull final Context context, @NonNull final RecyclerView list, @NonNull final View content) {
        context.getResources().getDimensionPixelSize(R.dimen.icon_size_med);
        
        // The zone which will be shown
        final long showZoneId = ZoneHistoryFragmentArgs.fromBundle(requireArguments()).getZoneId();
        
        // Popup menu commands
        final String[] context_commands = getResources().getStringArray(R.array.history_popup_titles);
        
        // Setup the list adapter
        final HistoryAdapter adapter = new HistoryAdapter((w, item, i) -> {
            // The cast holds because HistoryAdapter.onCreateViewHolder builds every row as an
            // ActionPopupWidget.
            final ActionPopupWidget pw = (ActionPopupWidget) w;
            pw.setTitle(item.getTitle());
            // abbreviate caps the URL at 80 characters, ending in "..." when longer, so a
            // 100-character URL shows its first 77 characters plus the ellipsis.
            pw.setDescription(getString(R.string.history_item_desc,
                    StringUtils.abbreviate(item.getUrl(), 80),
                    TentaUtils.DF_LASTACCESS.format(item.getLastAccessTime())));
            // Rows are recycled, so the empty placeholder is set before the favicon load rather
            // than leaving the icon of a previously bound entry.
            pw.setIcon(R.drawable.ic_empty_med);
            FaviconUtils.load(item.getUrl(), item.getTitle(), item.getFavicon(), pw.getIconView(), false);
            pw.setOnClickListener(v -> openEntry(showZoneId, item));
            // Dropdown positions follow the history_popup_titles array, and the listener below
            // reads them as ids: position 0 opens the entry, position 1 nukes its domain, and any
            // other position does nothing, so the array order must match.
            pw.getDropdown().setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, context_commands));
            pw.setListener(item_id -> {
                if (item_id == 0) openEntry(showZoneId, item);
                else if (item_id == 1) nukeDomain(showZoneId, item);
            });
        });
        list.setAdapter(adapter);
        
        // Populate it with history items
        ZoneBridge.loadZoneHistory(showZoneId).observe(getViewLifecycleOwner(), entries -> {
            // A null or empty result shows the empty label. Otherwise the label text is cleared to
            // null and the label takes no room.
            adapter.setItems(entries);
            // The 'empty' label
            ((TextView)requireView().findViewById(R.id.empty_list_indicator)).setText(
                    entries == null || entries.isEmpty() ? getString(R.string.history_empty_list) : null);
            requireView().findViewById(R.id.empty_list_indicator).setVisibility(entries == null || entries.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
    
    /**
     * Builds the overflow PopupMenu once per view, themed through a ContextThemeWrapper and
     * anchored to the menu_more button that shows it on click.
     */
    private void setupMainMenu(@NonNull final View content) {
        final View button = content.findViewById(R.id.menu_more);
        final ContextThemeWrapper wrapper = new ContextThemeWrapper(requireContext(), R.style.TentaTheme_Overlay_PopupTheme);
        final PopupMenu popup = new PopupMenu(wrapper, button);
        
        popup.getMenuInflater().inflate(R.menu.zonehistory_popup, popup.getMenu());
        
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_delete_all) {
                // The zone id is read again from the arguments at click time rather than captured,
                // and fromBundle throws if zone_id is absent.
                ZoneBridge.clearZoneHistory(ZoneHistoryFragmentArgs.fromBundle(requireArguments()).getZoneId());
            } else return false;
            // Returning true marks the click as handled; any other menu item returns false so it
            // is passed on.
            return true;
        });
        
        button.setOnClickListener(v -> popup.show());
    }
    
    /**
     * Hands the URL to the shared main-content view model for that zone, then pops back to
     * nav_main while keeping nav_main itself on the stack.
     */
    private void openEntry(final long zoneId, @NonNull final ZoneHistory item) {
        getMainContentViewModel().proposeContent(zoneId, item.getUrl());
        this.popBackStack(R.id.nav_main, false);
    }
    
    // Asks the attendant to nuke the data of the given history entry's domain
    private void nukeDomain(final long zoneId, @NonNull final ZoneHistory item) {
        final Bundle bulk = new Bundle();
        // The whole URL is passed under this key, not just its host.
        bulk.putString("TA.Domain", item.getUrl());
        TentaAttendant.execute(requireContext(), TentaAttendant.Job.NUKE_DOMAIN, bulk);
        // The snackbar is shown as soon as execute returns.
        Snackbar.make(requireView(), R.string.snack_zone_nuke_domain_done, Snackbar.LENGTH_LONG).show();
    }
    
    // List adapter showing the history entries in their given order
    private static final class HistoryAdapter extends SettingsModelAdapter<ZoneHistory> {
        public HistoryAdapter(final SettingsModelAdapter.SettingsItemBinder<ZoneHistory> binder) { super(binder); }
        /**
         * Every row is an ActionPopupWidget whatever the viewType, which the binder in setupList
         * relies on.
         */
        @NonNull @Override public ModelAdapter.ItemHolder<SettingsWidget<?>> onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            return new ModelAdapter.ItemHolder<>(new ActionPopupWidget(parent.getContext()));
        }
        /**
         * Returns the list unchanged, so rows keep the order the repository delivers.
         */
        @Nullable @Override protected List<ZoneHistory> sort(@NonNull final List<ZoneHistory> entries) { return entries; }
    }
}
