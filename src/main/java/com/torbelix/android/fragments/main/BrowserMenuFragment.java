/*
 * Shows the browser's bottom-sheet menu for one zone and, optionally, one tab, both passed in
 * through navigation arguments. onViewCreated wires the zone toggles and the bottom bar, then
 * builds a pager of one or two pages. decorate wires each page as it is bound and subscribes it to
 * zone and tab LiveData. Zone updates refresh the title, the handle icon and the zone toggles; tab
 * updates refresh the tab toggles and an ad-count badge. A counter behind suspendListeners mutes
 * the click and toggle handlers while the code sets checked states itself, so refreshes are not
 * written back as user changes.
 */
package com.torbelix.android.fragments.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.core.R;
import com.torbelix.android.foreground.BrowserTabViewModel;
import com.torbelix.android.fragments.dialogs.BottomSheetOverlayFragment;
import com.torbelix.android.logic.TentaAttendant;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.metafs.util.MetaFsRecentCount;
import com.torbelix.android.mimic.ZoneMimicManager;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.ZoneModel;

public class BrowserMenuFragment extends BottomSheetOverlayFragment
{
    /**
     * Callback the pager adapter uses to wire each page when it is bound; forHome is true when no
     * tab was passed, which hides tab-only controls.
     */
    @FunctionalInterface
    interface PageDecorator{ void decoratePage( ViewGroup page, boolean forHome ); }
    
    /**
     * Latest zone snapshot: it starts as the argument and is replaced on each zone LiveData
     * emission, while zoneId stays the id read from the arguments and keys navigation and
     * observers.
     */
    private   ZoneModel        zone     = null;
    private   long             zoneId;
    /**
     * Tab passed in, or null when the menu opens without a tab; tabId is then 0, and a null tab
     * also selects the single-page home layout.
     */
    private   TabModel         tab      = null;
    private   long             tabId;
    /**
     * True while updateCount is above zero; onClick and onToggle return early then.
     */
    private   boolean          updatingUI;
    private   int              updateCount = 0;
    
    /**
     * Nested mute: each true call adds one and each false call removes one, floored at zero.
     * Example: true, true gives 2 and muted; false gives 1, still muted; false gives 0, live
     * again; a further false stays at 0 rather than going negative.
     */
    private   void suspendListeners( boolean suspend ) { updatingUI = (updateCount = Math.max(0, updateCount + (suspend ? 1 : -1))) > 0; }
    
    public BrowserMenuFragment() {  super( true, true ); }
    
    @Override public void onViewCreated( View v, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated( v, savedInstanceState );
        BottomBar bottomBar = v.findViewById( R.id.bottom_bar );
        // A layout without the bottom bar gets none of the setup below, including the pager.
        if ( null == bottomBar ) return;
    
        BrowserMenuFragmentArgs args = BrowserMenuFragmentArgs.fromBundle( ensureArguments() );
        // The zone argument must be present, as its id is read at once; the tab may be absent.
        zoneId = (zone = args.getZone()).getId();
        tabId = (tab = args.getTab()) == null ? 0 : tab.getId();

        // Setup bottombar itemlistener
        bottomBar.setBottomItemListener( this::onMenuItemClicked );
        
        // Setup toggles
        ToggleButton tVpn = v.findViewById(R.id.toggle_vpn),
                     tAdb = v.findViewById(R.id.toggle_ads),
                     tDnt = v.findViewById(R.id.toggle_dnt);
        // All three zone toggles share onToggle, which tells them apart by view id.
        tVpn.setOnCheckedChangeListener(this::onToggle);
        tAdb.setOnCheckedChangeListener(this::onToggle);
        tDnt.setOnCheckedChangeListener(this::onToggle);
        
        // Setup pager
        ViewPager2 pager = v.findViewById( R.id.browsermenu_pager );
        // Runs after zone and tab are read, since the page count, layouts and the first zone
        // refresh depend on them.
        setupPager( pager );
        
        // Setup handle
        AppCompatImageView handle = v.findViewById( R.id.bottomsheet_handle );
        // Tapping the handle or the title opens the zone settings; the handle image itself is the
        // zone preset icon set by updateSecuritySetupIcon.
        handle.setElevation(getResources().getDimensionPixelSize( R.dimen.bottomsheet_handle_elevation ));
        handle.setOnClickListener(v1 -> openZoneSettings());
        
        // Setup TitleHeader
        ((TextView)v.findViewById(R.id.title_header)).setOnClickListener(v1 -> openZoneSettings());
    }
    
    @Override
    public int getCurrentDestinationId() { return R.id.nav_browsermenu; }
    
    @Override
    public void onDestinationStateChanged( byte state ) {
        super.onDestinationStateChanged( state );
        if ( state == 126 ) close();
    }
    
    /**
     * Passes both the fixed zone id and the current zone snapshot to the settings screen.
     */
    private void openZoneSettings() { navigate( BrowserMenuFragmentDirections.actionBmToZonesettings(zoneId, zone) ); }
    
    //=================================================================================================================
    // PagerController
    //=================================================================================================================
    private void onZoneArrived( ZoneModel zone ) {
        // Stored even when the view is gone, so later toggles and navigation use the newest zone.
        this.zone = zone;
        View v = getView();
        if ( null == v ) return;
        ((TextView)v.findViewById(R.id.title_header)).setText( zone.getDisplayName(requireContext()));
        // Reads the preset from the field set just above, so the handle icon matches this
        // emission.
        updateSecuritySetupIcon();
        ToggleButton togVpn = v.findViewById(R.id.toggle_vpn),
                     togAdb = v.findViewById(R.id.toggle_ads),
                     togDnt = v.findViewById(R.id.toggle_dnt);
        // Muted so that setting checked states here does not fire onToggle and write the same
        // values back through ZoneBridge.
        suspendListeners( true );
        togVpn.setChecked(zone.isVpnOn());
        togAdb.setChecked(zone.isAdBlock());
        togDnt.setChecked(zone.isDoNotTrack());
        // The security center button is rewired on every zone update; its clicks go through
        // onClick like the page buttons.
        v.findViewById( R.id.btn_securitycenter ).setOnClickListener( this::onClick );
        suspendListeners( false );
    }
    
    /**
     * Called once after the pager's first layout and again on each tab LiveData emission; a null
     * tab only updates the field.
     */
    private void onTabArrived( TabModel tab ) {
        this.tab = tab;
        if ( null != tab ){
            View v = requireView();
            // The tab toggles stand on the second page: until it is bound, its own decorate brings the tab again.
            if ( null == v.findViewById( R.id.toggle_addto ) ) return;
            // Same muting as for the zone toggles: the bookmark and desktop states come from the
            // model, not from the user.
            suspendListeners( true );
            ((ToggleButton)v.findViewById(R.id.toggle_addto)).setChecked( tab.isBookmarked());
            ((ToggleButton)v.findViewById(R.id.toggle_desktop)).setChecked( tab.isDesktopUserAgent());
            suspendListeners( false );
            
            // ADCOUNT
            ViewModelProvider vmp = getVMProvider( null );
            // The ad count is loaded per tab id from the view model obtained through the provider
            // for a null key.
            BrowserTabViewModel vm = vmp.get( BrowserTabViewModel.class );
    
            // The observer follows the view lifecycle and is added again on each tab emission that
            // gets this far; every observer redraws the same badge.
            vm.loadBlockedAdcount( tab.getId() ).observe( getViewLifecycleOwner(), count -> {
                View adsToggle = requireView().findViewById( R.id.toggle_ads );
                if ( null == adsToggle ) return;
                // A null count is treated as zero, which leaves the badge cleared.
                if ( null == count ) count = 0;
                // Clearing first keeps repeated emissions from stacking badges on the toggle's
                // overlay.
                adsToggle.getOverlay().clear();
                if ( count > 0 ) {
                    // The horizontal offset is half the space left beside the icon, moving the
                    // badge in from the toggle's end edge towards the icon. Example: a 200 px
                    // toggle and a 48 px icon give dx = 76. This needs the toggle to be measured,
                    // which the first-layout call in setupPager provides.
                    int dx  = (adsToggle.getMeasuredWidth() - getResources().getDimensionPixelSize( R.dimen.icon_size_securitycenter )) / 2,
                        pad = getResources().getDimensionPixelSize( R.dimen.bmenu_item_padding_main ),
                        dy = pad;
                    BadgeDrawable dr = BadgeDrawable.create( requireContext() );
                    dr.setBadgeGravity( BadgeDrawable.TOP_END );
                    // With three characters allowed, the badge shows at most two digits and
                    // displays larger counts as 99+.
                    dr.setMaxCharacterCount( 3 );
                    dr.setHorizontalOffset( dx );
                    dr.setVerticalOffset( dy );
                    dr.setNumber( count );
                    BadgeUtils.attachBadgeDrawable( dr, adsToggle, null );
                }
            });
        }
    }
    
    //=================================================================================================================
    // EVENT HANDLERS
    //=================================================================================================================
    @Override public void onClick( View btn ) {
        // Ignores clicks while the UI is being refreshed by code.
        if ( updatingUI ) return;
        int id = btn.getId();
        // Navigation branches return before close; branches that record an event and propose new
        // content or an action fall through to close; an unknown id returns without closing.
        if ( id == R.id.btn_securitycenter ) { openZoneSettings(); return; }
        else if ( id == R.id.btn_history ) { navigate( BrowserMenuFragmentDirections.actionBmToZonehistory(zoneId) ); return; }
        else if ( id == R.id.btn_bookmarks ) { AnalyticsManager.record( IT.BMENU_ADDBOOKMARK.create()); navigate( BrowserMenuFragmentDirections.actionBmToBookmarks(zoneId) ); return; }
        else if ( id == R.id.btn_vault ) { navigate( BrowserMenuFragmentDirections.actionBmToVault()); return; }
        else if ( id == R.id.btn_newtab ) { AnalyticsManager.record( IT.BMENU_NEWTAB.create()); getMainContentViewModel().proposeContent(zoneId, 0); }
        else if ( id == R.id.btn_refresh ) { AnalyticsManager.record( IT.BMENU_REFRESH.create()); getMainContentViewModel().proposeAction((byte) 1); }
        else if ( id == R.id.btn_nuke ) { AnalyticsManager.record( IT.BMENU_NUKE.create()); getMainContentViewModel().proposeAction((byte) 5); }
        else if ( id == R.id.btn_closetab ) { AnalyticsManager.record( IT.BMENU_CLOSETAB.create()); getMainContentViewModel().proposeAction((byte) 4); }
        else if ( id == R.id.btn_findinpage ) { AnalyticsManager.record( IT.BMENU_FIND.create()); getMainContentViewModel().proposeAction((byte) 2); }
        else if ( id == R.id.btn_share ) { AnalyticsManager.record( IT.BMENU_SHARE.create()); getMainContentViewModel().proposeAction((byte) 3); }
        else return;
        // Reached only by the proposal branches, so the sheet closes after the request is handed
        // to the main content view model.
        close();
    }
    
    private void onToggle( View v, boolean checked ){
        // Changes are dropped while muted, and also while no zone is known.
        if ( updatingUI ) return;
        if ( null == zone ) return;
        int id = v.getId();
        if ( id == R.id.toggle_vpn ) {
            // Each zone toggle writes through ZoneBridge by zone id, records the new state, then
            // redraws the handle icon from the zone's preset.
            ZoneBridge.setVPN(zone.getId(), checked);
            AnalyticsManager.record( IT.BMENU_VPN.create().add( "state", checked ? "on" : "off" ));
            updateSecuritySetupIcon();
        }
        else if ( id == R.id.toggle_ads ) {
            ZoneBridge.setADB(zone.getId(), checked);
            AnalyticsManager.record( IT.BMENU_ADBLOCK.create().add( "state", checked ? "on" : "off" ).add( "location", zone.getLocationId()));
            updateSecuritySetupIcon();
        }
        else if ( id == R.id.toggle_dnt ) {
            ZoneBridge.setDNT(zone.getId(), checked);
            AnalyticsManager.record( IT.BMENU_DNT.create().add( "state", checked ? "on" : "off" ));
            updateSecuritySetupIcon();
        }
        else if ( id == R.id.toggle_addto ) {
            // A bookmark is added from the whole tab but removed by URL only.
            if ( null != tab ) {
                if ( checked ) ZoneBridge.addBookmark(tab);
                else ZoneBridge.removeBookmark(tab.getUrl());
            }
        }
        else if ( id == R.id.toggle_desktop ) {
            // Records the inverse of the tab's current desktop flag, then proposes the action and
            // closes the sheet.
            AnalyticsManager.record( IT.BMENU_TOGGLEDESKTOP.create().add( "state", tab.isDesktopUserAgent() ? "off" : "on" ));
            getMainContentViewModel().proposeAction( (byte) 6 );
            close();
        }
    }
    
    private void onMenuItemClicked( int id ) {
        // Bottom bar items skip the updatingUI guard, unlike onClick and onToggle; ids that match
        // no branch are ignored.
        if (id == R.id.menu_global_settings) navigate( BrowserMenuFragmentDirections.actionBmToGlobalsettings());
        else if (id == R.id.menu_vault) navigate( BrowserMenuFragmentDirections.actionBmToVault());
        else if (id == R.id.menu_closemenu) close();
        else if (id == R.id.menu_toggle_night_mode) toggleNightMode();
        else if (id == R.id.menu_shut_down) {
            AnalyticsManager.record( IT.BMENU_POWEROFF.create());
            ZoneMimicManager.reset(); // Reset former Mimic states before pulling the plug
            TentaAttendant.execute( requireContext(), TentaAttendant.Job.POWER_OFF );
        }
    }
    
    //=================================================================================================================
    // PAGER
    //=================================================================================================================
    private static final class PageHolder extends RecyclerView.ViewHolder{
        public PageHolder( @NonNull View itemView ) {
            super( itemView );
        }
    }
    
    /**
     * Serves one or two menu pages, each with its own view type, and leaves all wiring to the
     * decorator.
     */
    private static class MenuPageAdapter extends RecyclerView.Adapter<PageHolder>
    {
        private final boolean singlePage;
        private final boolean forHome;
        final PageDecorator decorator;
    
        private MenuPageAdapter( boolean singlePage, boolean forHome, PageDecorator decorator ) {
            this.singlePage = singlePage;
            this.forHome = forHome;
            this.decorator = decorator;
        }
    
        @Override public PageHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
            LayoutInflater lif = LayoutInflater.from( parent.getContext() );
            // The view type equals the position, so type 0 inflates page 1 and any other type
            // inflates page 2.
            int layout = viewType == 0 ? R.layout.bmenu_page_1 : R.layout.bmenu_page_2;
            View v = lif.inflate( layout, parent, false );
            return new PageHolder( v );
        }
    
        @Override
        public void onBindViewHolder( @NonNull PageHolder holder, int position ) {
            // Only ViewGroup pages are decorated, since decorate looks up and iterates their
            // children.
            if ( !(holder.itemView instanceof ViewGroup) ) return;
            decorator.decoratePage( (ViewGroup) holder.itemView, this.forHome );
        }
    
        /**
         * Single mode shows only the first page.
         */
        @Override public int getItemCount() { return singlePage ? 1 : 2; }
        @Override public int getItemViewType( int position ) { return position; }
    }
    
    private void setupPager( ViewPager2 pager  ){
        // One page when there is no tab or the portrait flag resource is false; two pages only for
        // a tab in portrait.
        boolean singlePage   = null == tab || !getResources().getBoolean( R.bool.portrait );
        
        // Two pager indicators remain invisible in single mode
        View indicator1 = requireView().findViewById(R.id.content_pager_indicator1);
        View indicator2 = requireView().findViewById(R.id.content_pager_indicator2);
        if ( singlePage ) {
            indicator1.setVisibility( View.GONE );
            indicator2.setVisibility( View.GONE );
        }
        else {
            indicator1.setVisibility( View.VISIBLE );
            indicator2.setVisibility( View.VISIBLE );
            // Each page selection activates exactly one indicator: position 0 the first, position
            // 1 the second.
            pager.registerOnPageChangeCallback( new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    indicator1.setActivated(0 == position);
                    indicator2.setActivated(1 == position);
                }
            });
        }
        PageDecorator decorator = this::decorate;
        // forHome is set when there is no tab, which hides the tab_dependent group on each page.
        pager.setAdapter( new MenuPageAdapter(singlePage, null == tab, decorator)  );
        // Keeps the neighbouring page built, so in two-page mode the second page with the tab
        // toggles is bound and decorated without a swipe.
        pager.setOffscreenPageLimit( 1 );
        // Fills the title, handle icon and zone toggles from the argument at once, before any
        // LiveData emission.
        onZoneArrived( zone );
        pager.addOnLayoutChangeListener( new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange( View v,
                                        int left, int top, int right, int bottom,
                                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so the tab refresh runs a single time, after the first layout,
                // when the ads toggle has a measured width for the badge offset.
                pager.removeOnLayoutChangeListener(this);
                onTabArrived(tab);
            }
        });
    }
    
    private void updateSecuritySetupIcon() {
        View v = requireView();
        AppCompatImageView img = v.findViewById( R.id.bottomsheet_handle );
        // The icon comes from the stored zone snapshot's preset, so it follows whichever zone was
        // stored last.
        Drawable icon = requireContext().getDrawable( zone.getPreset().getPresetIcon() );
        img.setImageDrawable( icon );
    }
    
    private void decorate( ViewGroup page, boolean forHome ){
        Group group = page.findViewById( R.id.tab_dependent );
        // Tab-only controls are hidden in the home menu and shown when a tab exists.
        if ( null != group ) group.setVisibility( forHome ? View.GONE : View.VISIBLE );
        CompoundButton button;
        // Only direct children are scanned: toggles get onToggle and AppCompat buttons get
        // onClick, and both handlers ignore input while muted.
        for ( int i = 0; i < page.getChildCount(); i++ ) {
            View child = page.getChildAt(i);
            if ( child instanceof CompoundButton ) {
                button = (CompoundButton) child;
                button.setOnCheckedChangeListener( this::onToggle );
            }
            else if ( child instanceof  AppCompatButton ){
                child.setOnClickListener( this );
            }
        }
        requireContext();
        // Each decorated page subscribes again, tied to the view lifecycle, so with two pages zone
        // and tab updates arrive through two observers each.
        ZoneBridge.loadZoneChanges(zoneId).observe(getViewLifecycleOwner(), this::onZoneArrived);
        ZoneBridge.loadTabModel(tabId).observe(getViewLifecycleOwner(), this::onTabArrived);
        // The unseen-download badge is set up only on the page that holds the vault button.
        if ( null != page.findViewById( R.id.btn_vault ) ) setupBadge();
    }
    
    private void setupBadge() {
        // Each emission clears and redraws the vault badge; a null or zero count leaves it
        // cleared.
        MetaFsRecentCount.loadUnseenDownloadCount().observe( getViewLifecycleOwner(), ids -> {
            if ( null == ids ) ids = 0;
            View vault = requireView().findViewById( R.id.btn_vault );
            if ( null == vault ) return;
            vault.getOverlay().clear();
            if ( ids > 0 ) {
                // Fixed offsets from dimension resources, unlike the ad badge, whose offset is
                // derived from the measured toggle width.
                int dx  = getResources().getDimensionPixelSize( R.dimen.bmenu_content_gap ),
                    dy  = getResources().getDimensionPixelSize( R.dimen.bmenu_item_padding_main );
                BadgeDrawable dr = BadgeDrawable.create( requireContext() );
                dr.setBadgeGravity( BadgeDrawable.TOP_END );
                // Three characters cap the shown number at 99+.
                dr.setMaxCharacterCount( 3 );
                dr.setHorizontalOffset( dx );
                dr.setVerticalOffset( dy );
                dr.setNumber( ids );
                BadgeUtils.attachBadgeDrawable( dr, vault, null );
            }
        });
    }
    
    //=================================================================================================================
    // LAYOUT
    //=================================================================================================================
    @Override protected int getLayoutResource() { return R.layout.fr_browsermenu_content; }
}
