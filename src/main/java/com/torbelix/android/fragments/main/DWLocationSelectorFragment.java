/*
 * Shows a list of remote VPN locations and a VPN on/off switch, and reacts to the client's pro
 * status. The list is fed by three live sources, all tied to the view lifecycle: the remote
 * location list, the fastest location id, and the saved "dw.location_id" preference, which moves
 * the selection. Non-pro clients get an upgrade header row with id -1 at the top and locked rows,
 * and their clicks lead to the pro screen. Pro clients pick a location through MimicVpnService and
 * the VPN is refreshed. Each change in pro status is passed to the adapter once, through
 * onProChanged, so the rows are rebuilt.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.widgets.ModelAdapter;
import com.torbelix.android.components.widgets.SettingsModelAdapter;
import com.torbelix.android.components.widgets.Spinner;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.components.widgets.settings.ListWidget;
import com.torbelix.android.components.widgets.settings.SettingsWidget;
import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.components.widgets.settings.UpgradeWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.settings.GlobalSettingsFragmentDirections;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.FlagTarget;
import com.torbelix.android.utils.LocationFlagUtils;
import com.torbelix.android.utils.bitmap.RemoteImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DWLocationSelectorFragment extends SelectorFragment {

    /**
     * Three states: -1 means no pro value has been seen yet, 0 is non-pro and 1 is pro. Because -1
     * matches neither, the first emission is always applied, even when it is false. It is reset in
     * setupList so that a new view starts over.
     */
    private int proValue = -1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_dwlocations;
    }

    @Override
    protected int getTitleResource() { return R.string.title_dwlocations; }

    @Override public int getCurrentDestinationId() { return R.id.nav_dwlocations; }

    @Override
    protected void setupList(final Context context, final RecyclerView list, final View content) {
        // requireArguments throws when the fragment has no arguments, and fromBundle throws when
        // location_id is absent. The id seeds the adapter's selected row.
        final long locationId = DWLocationSelectorFragmentArgs.fromBundle(requireArguments())
                .getLocationId();

        final LocationAdapter adapter = new LocationAdapter(locationId, (widget, data, position) -> {
            // the upgrade header row leads to the pro screen
            if (data.getId() == -1) {
                widget.setOnClickListener(v -> navigate(
                        LocationSelectorFragmentDirections.actionLocationsToPro()
                ));
                return;
            }

            widget.setTitle(getResources().getString(
                    R.string.location_spinner_item, data.getCity(), data.getCountry()));

            // The flag loads asynchronously into a FlagTarget that wraps the row widget.
            // ic_flag_default stays visible until the load finishes.
            Glide.with(context)
                    .load(new RemoteImageModel(LocationFlagUtils.getFlagUrl(
                            data.getCountryShort(), (byte) 2
                    )))
                    .placeholder(R.drawable.ic_flag_default)
                    .dontTransform().centerInside().into(new FlagTarget(widget));

            widget.setOnClickListener(v -> {
                // The top row does nothing when clicked. The comparator in LocationAdapter ranks
                // the selected id first, after any header row.
                if (position == 0) {
                    return;
                }

                // Pro status is read from ClientVM at click time, not from the adapter's pro flag.
                if (ClientVM.getClient().isPro()) {
                    // The adapter's selection is not changed here. It changes only when the
                    // observed preference below emits.
                    MimicVpnService.setLocationID(requireContext(), data.getId());
                    MimicVpnService.refreshVpn(context, "vpnLocationChanged");
                } else {
                    navigate(LocationSelectorFragmentDirections.actionLocationsToPro());
                }
            });
        });

        list.setAdapter(adapter);

        Prefs.loadLong("dw.location_id").observe(getViewLifecycleOwner(), id -> {
            // When setSelectedId returns true, the list scrolls to position 0, where the sort
            // ranks the selected row.
            if (adapter.setSelectedId(id)) {
                list.smoothScrollToPosition(0);
            }
        });

        // Each emission replaces the rows through setItems, which also keeps a copy of the list
        // for later pro changes.
        VpnCenterBridge.loadRemoteLocations().observe(getViewLifecycleOwner(), adapter::setItems);
        FastestManager.getFastestLocationId().observe(getViewLifecycleOwner(), adapter::setFastestId);

        final SwitchWidget widget = content.findViewById(R.id.dw_switch);
        // The listener is detached while the initial state is read from isVpnOn, so setting that
        // state cannot run the pro check or toggle the VPN.
        widget.setSwitchListener(null);
        widget.setChecked(MimicVpnService.isVpnOn(context));
        widget.setSwitchListener((button, isChecked) -> {
            if (ClientVM.getClient().isPro()) {
                // The VPN is refreshed only when setVpnOn reports true.
                if (MimicVpnService.setVpnOn(context, isChecked)) {
                    MimicVpnService.refreshVpn(context, "vpnToggleInLocations");
                }
            } else {
                navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToPro());
            }
        });

        proValue = -1;
        ClientVM.getInstance().proLiveData.observe(getViewLifecycleOwner(),
                this::onProChanged);
    }

    /**
     * Called on every proLiveData emission. The proValue comparison drops repeats, so the adapter
     * rebuilds only on a real change.
     */
    private void onProChanged(final boolean isPro) {
        final int pro = isPro ? 1 : 0;
        if (proValue == pro) {
            return;
        }

        proValue = pro;

        // Relies on the root view being a MotionLayout and on scroll_content holding the
        // LocationAdapter installed in setupList. Otherwise the casts throw.
        final RecyclerView list = ((MotionLayout) requireView()).findViewById(R.id.scroll_content);
        ((LocationAdapter) list.getAdapter()).setPro(pro == 1);
    }

    /**
     * Orders locations as header, selected, fastest, then ascending id, and maps each row to one
     * of five view types. selectedId comes from TopRankItemAdapter.
     */
    static class LocationAdapter extends TopRankItemAdapter<Location> {

        private static final int VT_REGULAR = 0;
        private static final int VT_SELECTED = 1;
        private static final int VT_FASTEST = 2;
        private static final int VT_HEADER = 3;
        private static final int VT_LOCKED = 4;

        private long fastestId = -1L;
        /**
         * Last list passed to setItems, without the header row, so setPro can rebuild the rows
         * from it.
         */
        private List<Location> original = new ArrayList<>();

        private boolean pro;

        LocationAdapter(final long selectedId,
                        final SettingsModelAdapter.SettingsItemBinder<Location> itemBinder) {
            super(selectedId, itemBinder);
        }

        @Override
        public void setItems(final @NonNull List<Location> list) {
            // The list is copied before anything else. setPro later passes original back in, and
            // this line then replaces it with a fresh copy.
            original = new ArrayList<>(list);

            // Whether the header is added depends on ClientVM's client at call time, not on the
            // pro field. The pro field only picks between regular and locked view types.
            if (ClientVM.getClient().isPro()) {
                super.setItems(list);
                return;
            }

            final List<Location> locations = new ArrayList<>(list);
            // A sentinel with id -1 and empty fields is inserted at index 0. Both the comparator
            // and getItemViewType treat id -1 as the header.
            locations.add(0, new Location(
                    -1, "", "", "", "", (byte) 0
            ));

            super.setItems(locations);
        }

        private void setFastestId(final long id) {
            fastestId = id;
            // Rows are refreshed so their view types are worked out again against the new
            // fastestId.
            refresh();
        }

        private void setPro(final boolean isPro) {
            // An unchanged value skips the rebuild. A changed value re-runs setItems, which adds
            // or drops the header and re-derives the view types.
            if (pro == isPro) {
                return;
            }

            pro = isPro;
            setItems(original);
        }

        @Override
        protected List<Location> sort(final List<Location> list) {
            // Nulls go last. Then id -1, the selected id and the fastest id go first, in that
            // order, and the rest sort by ascending id. Example: ids [5, -1, 3, 9] with selectedId
            // 9 and fastestId 3 become [-1, 9, 3, 5]. If selected and fastest are the same id, the
            // selected branch decides.
            Collections.sort(list, (o1, o2) -> {
                if (o1 == o2) {
                    return 0;
                } else if (o1 == null) {
                    return 1;
                } else if (o2 == null) {
                    return -1;
                }

                if (o1.getId() == -1) {
                    return -1;
                } else if (o2.getId() == -1) {
                    return 1;
                }

                if (o1.getId() == selectedId) {
                    return -1;
                } else if (o2.getId() == selectedId) {
                    return 1;
                }

                if (o1.getId() == fastestId) {
                    return -1;
                } else if (o2.getId() == fastestId) {
                    return 1;
                }

                return Long.compare(o1.getId(), o2.getId());
            });

            return list;
        }

        @Override
        public int getItemViewType(final int position) {
            // Follows the same precedence as the sort, so a row that is both selected and fastest
            // gets VT_SELECTED. Only the rows left over depend on pro.
            final long id = items.get(position).getId();

            if (id == -1) {
                return VT_HEADER;
            } else if (id == selectedId) {
                return VT_SELECTED;
            } else if (id == fastestId) {
                return VT_FASTEST;
            }

            return pro ? VT_REGULAR : VT_LOCKED;
        }

        @NonNull
        @Override
        public ModelAdapter.ItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            SettingsWidget widget;
            // Every row widget is built with the TentaTheme_NoTitle theme applied over the
            // parent's context.
            final Context ctx = new ContextThemeWrapper(parent.getContext(),
                    R.style.TentaTheme_NoTitle);

            // Selected and fastest rows share ListWidget and differ only in icon. The selected row
            // also drops its background.
            if (viewType == VT_SELECTED || viewType == VT_FASTEST) {
                widget = new ListWidget(ctx);
                final Spinner spinner = ((ListWidget) widget).spinner;

                if (viewType == VT_SELECTED) {
                    spinner.setIconResource(R.drawable.ic_check_list);
                    widget.setBackground(null);
                } else {
                    spinner.setIconResource(R.drawable.ic_fastest_small);
                }

                spinner.setUseIconTint(false);
            } else if (viewType == VT_HEADER) {
                widget = new UpgradeWidget(ctx);

                ((UpgradeWidget) widget).setSubtitleIcon(R.drawable.ic_circled_check, false);
                widget.setTitle(R.string.upgrade_header_title);
                widget.setDescription(R.string.upgrade_header_subtitle);
            } else {
                // Regular and locked rows are both ActionWidget. Only locked rows get the lock
                // icon, since 0 passes no drawable resource.
                widget = new ActionWidget(ctx);
                ((ActionWidget) widget).setEndIcon(
                        viewType == VT_LOCKED ? R.drawable.ic_lock_outline_small : 0, false);
            }

            return new ModelAdapter.ItemHolder<>(widget);
        }
    }
}
