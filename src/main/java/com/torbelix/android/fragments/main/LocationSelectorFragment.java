/*
 * Shows the locations of one zone, which comes in the navigation arguments, and lets a pro user
 * pick one and flip the zone's VPN flag; free users are sent to the upgrade screen instead.
 * setupList reads the zone and builds a LocationAdapter whose binder wires each row. It then
 * observes the location list, the fastest location id and the pro state, and each of these feeds
 * the adapter. Every change to the zone is reported through setResult and then shown by
 * updateForZone. The adapter keeps its rows ordered as upgrade header, selected location, fastest
 * location, then the rest by id.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.widgets.ModelAdapter;
import com.torbelix.android.components.widgets.SettingsModelAdapter;
import com.torbelix.android.components.widgets.Spinner;
import com.torbelix.android.components.widgets.TopItemDecoration;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.components.widgets.settings.ListWidget;
import com.torbelix.android.components.widgets.settings.SettingsWidget;
import com.torbelix.android.components.widgets.settings.UpgradeWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.auth.AuthPage;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.utils.FlagTarget;
import com.torbelix.android.utils.LocationFlagUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Fragment for location selection
 */
public class LocationSelectorFragment extends SelectorFragment {

    /**
     * Set in setupList and then changed in place by row clicks and the VPN toggle. The header
     * click handlers return early while it is still null.
     */
    private ZoneModel zone;
    /**
     * Last pro state applied by onProChanged: -1 means none yet, 1 means pro and 0 means free.
     * setupList resets it to -1 so the first emission after the view is rebuilt always reapplies
     * the layout.
     */
    private int proValue = -1;

    @Override
    protected void setupList(Context ctx, RecyclerView list, View view) {
        proValue = -1;
        zone = LocationSelectorFragmentArgs.fromBundle(requireArguments()).getZone();
        // The binder lambda runs for each row and returns early for the upgrade header. The last
        // constructor argument is the login listener that the adapter hands to the upgrade header
        // widget.
        LocationAdapter locationAdapter = new LocationAdapter(zone.getLocationId(), (w, item, position) -> {
            // Id -1 marks the upgrade header item
            if (item.getId() == -1L) {
                w.setOnClickListener(v -> navigate(LocationSelectorFragmentDirections.actionLocationsToPro()));
                return;
            }
            w.setTitle(getResources().getString(R.string.location_spinner_item, item.getCity(), item.getCountry()));
            // Glide shows ic_flag_default until the country flag loads, then FlagTarget puts it on
            // the row widget.
            Glide.with(ctx).load(LocationFlagUtils.getFlagUrl(item.getCountryShort(), (byte) 2))
                    .placeholder(R.drawable.ic_flag_default).dontTransform().centerInside()
                    .into(new FlagTarget(w));
            w.setOnClickListener(v -> {
                // A click on the location that is already selected does nothing.
                if (item.getId() == zone.getLocationId()) {
                    return;
                }
                if (ClientVM.getClient().isPro()) {
                    // Only change selection if pro
                    zone.setLocation(item);
                    setResult(zone);
                    // The list scrolls back to position 0 only when setSelectedId returns true.
                    if (list.getAdapter() instanceof LocationAdapter
                            && ((LocationAdapter) list.getAdapter()).setSelectedId(zone.getLocationId())) {
                        list.smoothScrollToPosition(0);
                    }
                }
                else {
                    // Go to upgrade fragment if free
                    navigate(LocationSelectorFragmentDirections.actionLocationsToPro());
                }
            });
        }, v -> navigate(LocationSelectorFragmentDirections.actionLocationsToLogin(AuthPage.OP_LOGIN.ordinal())));
        list.setAdapter(locationAdapter);
        // Applies the starting selection and header texts before any observer fires. It relies on
        // zone having just been assigned.
        updateForZone();

        // These observers follow the view lifecycle. Each new location list replaces the adapter's
        // items, and each new fastest id moves the fastest marker.
        VpnCenterBridge.loadRemoteLocations().observe(getViewLifecycleOwner(), locationAdapter::setItems);
        FastestManager.getFastestLocationId().observe(getViewLifecycleOwner(),
                (id) -> locationAdapter.setFastestId(id));
        ClientVM.getInstance().proLiveData.observe(getViewLifecycleOwner(), this::onProChanged);
    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_locations;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_locations;
    }

    @Override
    protected int getTitleResource() {
        return R.string.title_locations;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Flips the VPN flag on the shared zone, reports the changed zone, then refreshes the
        // header texts to match.
        view.findViewById(R.id.locations_header_vpn_toggle).setOnClickListener(v -> {
            if (zone == null) {
                return;
            }
            zone.setVpnOn(!zone.isVpnOn());
            setResult(zone);
            updateForZone();
        });
        view.findViewById(R.id.locations_header_vpn_title).setOnClickListener(v -> {
            if (zone != null) {
                navigate(LocationSelectorFragmentDirections.actionLocationsToZonesettings(zone.getId(), zone));
            }
        });
    }

    /**
     * Brings the adapter's selection and the two header labels in line with zone. It dereferences
     * zone and calls requireView, so both must already exist.
     */
    private void updateForZone() {
        View root = requireView();

        RecyclerView list = root.findViewById(R.id.scroll_content);
        if (list.getAdapter() instanceof LocationAdapter
                && ((LocationAdapter) list.getAdapter()).setSelectedId(zone.getLocationId())) {
            list.smoothScrollToPosition(0);
        }

        boolean vpnOn = zone.isVpnOn();
        ((TextView) root.findViewById(R.id.locations_header_vpn_title)).setText(
                vpnOn ? R.string.locations_header_vpn_title_on : R.string.locations_header_vpn_title_off);
        ((Button) root.findViewById(R.id.locations_header_vpn_toggle)).setText(
                vpnOn ? R.string.locations_header_vpn_switch_on : R.string.locations_header_vpn_switch_off);
    }

    private void onProChanged(boolean pro) {
        // Skips repeated values. For example, with proValue 1 and pro true it returns at once, so
        // the transition and decoration are not reapplied.
        if (proValue == (pro ? 1 : 0)) {
            return;
        }
        proValue = pro ? 1 : 0;

        MotionLayout root = (MotionLayout) requireView();
        // Swaps the MotionLayout app bar transition for the pro or free pair of expanded and
        // collapsed states.
        root.setTransition(
                pro ? R.id.appbar_expanded_pro : R.id.appbar_expanded,
                pro ? R.id.appbar_collapsed_pro : R.id.appbar_collapsed);
        root.findViewById(R.id.btn_upgrade).setOnClickListener(pro ? null :
                v -> navigate(LocationSelectorFragmentDirections.actionLocationsToPro()));

        RecyclerView list = root.findViewById(R.id.scroll_content);
        ((TopItemDecoration)list.getItemDecorationAt(0)).setPositionToDecorate(pro ? 0 : 1);
        if (list.getAdapter() instanceof LocationAdapter) {
            ((LocationAdapter) list.getAdapter()).setPro(pro);
        }
    }

    /**
     * Decides the row order and the row type from location ids against selectedId and fastestId.
     * It keeps the list without the header so the rows can be rebuilt when the pro state changes.
     */
    static class LocationAdapter extends TopRankItemAdapter<Location> {
        private static final int VT_REGULAR = 0;
        private static final int VT_SELECTED = 1;
        private static final int VT_FASTEST = 2;
        private static final int VT_HEADER = 3;

        private final View.OnClickListener loginClickListener;

        /**
         * Stays -1 until FastestManager reports an id.
         */
        private long fastestId = -1;
        /**
         * Last list passed to setItems, never containing the upgrade header, so setPro can rebuild
         * from it.
         */
        private List<Location> original = new ArrayList<>();
        /**
         * Used for the lock icon on regular rows and to ignore repeated setPro calls. Whether the
         * header is added is decided by the client state in setItems, not by this field.
         */
        private boolean pro;

        LocationAdapter(long selectedId, SettingsModelAdapter.SettingsItemBinder<Location> binder,
                View.OnClickListener loginClickListener) {
            super(selectedId, binder);
            this.loginClickListener = loginClickListener;
        }

        @Override
        public void setItems(List<Location> items) {
            // The copy is taken before the header is added, so rebuilding from original never
            // stacks a second header.
            original = new ArrayList<>(items);
            if (ClientVM.getClient().isPro()) {
                super.setItems(items);
                return;
            }

            // Free version: add upgrade to top
            List<Location> free = new ArrayList<>(items);
            // Id -1 with empty fields is the marker that the binder, sort and getItemViewType all
            // check to recognise the upgrade header.
            free.add(0, new Location(-1L, "",
                    "", "", "", (byte) 0));
            super.setItems(free);
        }

        private void setFastestId(long fastestId) {
            this.fastestId = fastestId;
            refresh();
        }

        private void setPro(boolean pro) {
            if (this.pro == pro) {
                return;
            }
            this.pro = pro;
            // Rerunning setItems on the header-less list adds or drops the header according to the
            // current client state.
            setItems(original);
        }

        @Override
        protected List<Location> sort(List<Location> items) {
            // Orders nulls last, then the header, the selected location, the fastest location, and
            // the rest by ascending id. For example, ids [7, -1, 3, 5] with selected 5 and fastest
            // 3 become [-1, 5, 3, 7].
            Collections.sort(items, (o1, o2) -> {
                if (o1 == o2) {
                    return 0;
                }
                if (o1 == null) {
                    return 1;
                }
                if (o2 == null) {
                    return -1;
                }

                if (o1.getId() == -1L) {
                    return -1;
                }
                if (o2.getId() == -1L) {
                    return 1;
                }
                if (o1.getId() == selectedId) {
                    return -1;
                }
                if (o2.getId() == selectedId) {
                    return 1;
                }
                if (o1.getId() == fastestId) {
                    return -1;
                }
                if (o2.getId() == fastestId) {
                    return 1;
                }

                // The long difference is reduced to its sign because a Comparator must return an
                // int.
                long res = o1.getId() - o2.getId();
                return res < 0 ? -1 : (res > 0 ? 1 : 0);
            });
            return items;
        }

        @Override
        public int getItemViewType(int position) {
            // The header check comes first, then selected, then fastest, so a location that is
            // both selected and fastest shows as selected.
            Location item = items.get(position);
            if (item.getId() == -1L) {
                return VT_HEADER;
            }
            if (item.getId() == selectedId) {
                return VT_SELECTED;
            }
            if (item.getId() == fastestId) {
                return VT_FASTEST;
            }
            return VT_REGULAR;
        }

        @NonNull
        @Override
        public ModelAdapter.ItemHolder<SettingsWidget<?>> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated with the no-title theme, whatever theme the parent view uses.
            Context ctx = new ContextThemeWrapper(parent.getContext(), R.style.TentaTheme_NoTitle);
            SettingsWidget<?> header;
            switch (viewType) {
                case VT_FASTEST:
                case VT_SELECTED:
                    header = new ListWidget(ctx);
                    Spinner spinner = ((ListWidget)header).spinner;
                    // Selected rows get a check icon and no background; fastest rows get the
                    // fastest icon. Both drop the icon tint.
                    if (viewType == VT_SELECTED) {
                        spinner.setIconResource(R.drawable.ic_check_list);
                        header.setBackground(null);
                    }
                    else {
                        spinner.setIconResource(R.drawable.ic_fastest_small);
                    }
                    spinner.setUseIconTint(false);
                    break;
                case VT_HEADER:
                    UpgradeWidget upgrade = new UpgradeWidget(ctx);
                    upgrade.setSubtitleIcon(R.drawable.ic_checkmark_colored, false);
                    upgrade.setLoginClickListener(loginClickListener);
                    upgrade.setTitle(R.string.upgrade_header_title);
                    upgrade.setDescription(R.string.upgrade_header_subtitle);
                    header = upgrade;
                    break;
                default:
                    // The lock icon depends on pro at the moment the holder is created.
                    header = new ActionWidget(ctx);
                    ((ActionWidget)header).setEndIcon(pro ? 0 : R.drawable.ic_lock_outline_small, false);
            }
            return new ModelAdapter.ItemHolder<>(header);
        }
    }
}
