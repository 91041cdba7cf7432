/*
 * Abstract main screen fragment that keeps one TriMotionLayout holding the address bar, bottom bar
 * and location flag, and updates it for the current zone and tab. The layout is inflated once and
 * reused when the view is recreated. createView and init decide whether initializeViews runs,
 * onViewCreated runs setupViews while isSetup is false, and onDestroyView clears that flag through
 * cleanupViews. The parent fragment must implement ContentSwitcher, which gets switchTo when the
 * zone becomes null and onSetupFinished after setupForZone. Bottom bar items, the flag, address
 * bar buttons and proposed action codes start navigation, and results from the tabs and locations
 * screens come back through onNavResult.
 */
package com.torbelix.android.fragments.main;

import com.avast.android.core.app.AppInfo;
import com.torbelix.android.vpn.VpnFeatureManager;
import javax.inject.Inject;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.transition.Fade;

import com.bumptech.glide.Glide;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.torbelix.android.components.BadgedImageButton;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.components.ListenableMotionLayout;
import com.torbelix.android.components.TriMotionLayout;
import com.torbelix.android.components.addressbar.AddressBar;
import com.torbelix.android.components.addressbar.AddressBarEditor;
import com.torbelix.android.core.R;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.metafs.util.MetaFsRecentCount;
import com.torbelix.android.navigation.SharedNavigable;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.utils.LocationFlagUtils;
import com.torbelix.android.utils.bitmap.RemoteImageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Main UI content: address bar, bottom bar and location flag for the current Zone and Tab.
 */
public abstract class MainContentFragment extends ASubFragment implements SharedNavigable, TextView.OnEditorActionListener, View.OnClickListener {
    @Inject VpnFeatureManager vpnFeatureManager;
    @Inject AppInfo appInfo;


    /**
     * setupViews registers this on the content layout, adding a new instance on each call.
     */
    private class MainTransitionListener extends TransitionAdapter {

        @Override
        public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
            getResources();
        }
    }

    //  Request code of the voice input activity
    private static final int VOICE_REQUEST_CODE = 1123;

    /**
     * setupForZone reads these keys with getLong, so a missing key yields 0, which ContentSwitcher
     * treats as no zone or no tab.
     */
    static String KEY_ZONEID    = "content.zoneid";
    static String KEY_TABID     = "content.tabid";
    static String KEY_PROGRESS  = "content.progress";

    /**
     * viewsInitialized records whether createView reused an existing layout, so init can skip
     * initializeViews. isSetup lets setupViews run once per view cycle and is cleared in
     * cleanupViews.
     */
    protected boolean mustRecreate;
    protected boolean viewsInitialized;
    protected boolean isSetup;
    protected boolean isLightTheme = true;

    /* Data */
    long fastestId;
    /**
     * Only remote zones update locationId. updateForFastest compares it with the last nonzero
     * fastest id to decide the flag badge.
     */
    long locationId;
    long zoneId;
    long tabId;
    /**
     * Stays null until onZoneChanged receives a zone; the flag click handler checks it before use.
     */
    ZoneModel zone;
    TabModel tab;

    /* UI */
    TriMotionLayout content;
    /**
     * Set from the parent in onViewCreated, or later in setupForZone, and cleared in cleanupViews.
     */
    ContentSwitcher contentSwitcher;
    /**
     * Kept so setupForZone can remove the old observers before subscribing again, which prevents
     * repeated updateForFastest calls.
     */
    private LiveData<Long> fastestChanges;


    /**
     * The views listed by getSharedElements animate with MainContentTransition on enter and
     * return, and the rest of the fragment fades.
     */
    public MainContentFragment() {
        setSharedElementEnterTransition(new MainContentTransition());
        setSharedElementReturnTransition(new MainContentTransition());
        setEnterTransition(new Fade());
        setExitTransition(new Fade());
    }

    /* LIFECYCLE */


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // A non-null content means this instance inflated its layout in an earlier view cycle, so
        // that layout is reused instead of inflated again.
        viewsInitialized = (content != null);
        if (!viewsInitialized) {
            content = (TriMotionLayout) super.createView(inflater, parent);
            // A fresh layout has no listeners yet, so onViewCreated must run setupViews for it.
            isSetup = false;
        } else if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // A reused layout was detached from its old container above, because a view that still has
        // a parent cannot be added to another one.
        return content;
    }

    @Override
    protected void init(@Nullable ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // initializeViews runs only for a newly inflated layout. Overrides must call super, which
        // sets the flag.
        if (!viewsInitialized) {
            initializeViews();
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This check runs before super.onViewCreated, so a fragment placed under the wrong parent
        // fails at once with a clear message.
        if (!(getParentFragment() instanceof ContentSwitcher)) {
            throw new RuntimeException("MainContentFragment must be added to a fragment that implements ContentSwitcher!");
        }
        contentSwitcher = (ContentSwitcher) getParentFragment();
        super.onViewCreated(view, savedInstanceState);
        // A reused layout is set up again after each onDestroyView, because cleanupViews clears
        // isSetup.
        if (!isSetup) {
            isSetup = true;
            setupViews(savedInstanceState);
        }

        //  Badge the zone settings item with the number of unseen downloads
        MetaFsRecentCount.loadUnseenDownloadCount().observe(getViewLifecycleOwner(), count -> {
            // A null count counts as 0. The overlay is cleared on every update so the old badge
            // goes away, e.g. a count going from 3 to 0 leaves no badge. The item's padding
            // offsets the new badge.
            int unseen = count == null ? 0 : count;
            View item = getBottomBar().findViewByMenuId(R.id.nav_zonesettings);
            item.getOverlay().clear();
            if (unseen > 0) {
                BadgeDrawable badge = BadgeDrawable.create(requireContext());
                badge.setBadgeGravity(BadgeDrawable.TOP_END);
                badge.setHorizontalOffset(item.getPaddingEnd());
                badge.setVerticalOffset(item.getPaddingTop());
                BadgeUtils.attachBadgeDrawable(badge, item, null);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound to the view lifecycle, so the callback is removed with the view.
        // onDestinationStateChanged enables or disables it.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached before teardown so the reused layout keeps no references to the
        // old view cycle.
        cleanupViews();
        super.onDestroyView();
    }

    @CallSuper
    protected void initializeViews() {
        viewsInitialized = true;
    }

    @CallSuper
    protected void setupForZone() {
        // requireArguments throws if the fragment has no arguments.
        Bundle args = requireArguments();
        zoneId = args.getLong(KEY_ZONEID);
        tabId = args.getLong(KEY_TABID);

        //  Watch the fastest location
        if (fastestChanges != null) fastestChanges.removeObservers(getViewLifecycleOwner());
        // setupForZone can run more than once in one view lifecycle, which is why the old
        // observers were removed first.
        fastestChanges = FastestManager.getFastestLocationId();
        fastestChanges.observe(getViewLifecycleOwner(), this::updateForFastest);


        //  ContentSwitcher might not have been determined yet
        if (contentSwitcher == null) {
            // This may run before onViewCreated has set the field. With no parent it stays null
            // and onSetupFinished is skipped, and a parent that is not a ContentSwitcher fails the
            // cast.
            contentSwitcher = (ContentSwitcher) getParentFragment();
        }

        if (contentSwitcher != null) {
            contentSwitcher.onSetupFinished();
        }
    }

    @CallSuper
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        //  Register for transitions to respond to them
        content.addTransitionListener(new MainTransitionListener());

        // Both steps look up views inside content, which is the fragment's root view.
        setupBottomBar(content);
        setupAddressBar(content);

    }
    protected void cleanupViews() {
        isSetup = false;

        // These calls undo the registrations made in setupAddressBar and setupViews.
        getAddressBar().setOnClickListener(null);
        getAddressBar().getEditor().removeListener(addressBarListener);
        content.cleanup();
        contentSwitcher = null;
    }

    /**
     * Returns the four views animated by the shared element transitions, or an empty list before a
     * view exists. Arrays.asList gives a fixed-size list.
     */
    @NonNull List<View> getSharedElements() {
        View root = getView();
        if (root == null) {
            return new ArrayList<View>();
        }
        return Arrays.asList(root.findViewById(R.id.bottom_bar),
                root.findViewById(R.id.address_bar),
                root.findViewById(R.id.flag),
                root.findViewById(R.id.shadow));
    }


    /* NAV */

    //  Sub-fragment: navigate through the parent fragment
    @Override
    public NavController getNavController() {
        // This fragment is nested, so the NavController comes from the parent's view.
        // requireParentFragment and requireView throw if either is missing.
        return Navigation.findNavController(requireParentFragment().requireView());
    }

    @Override
    public void onDestinationStateChanged(byte state) {
        super.onDestinationStateChanged(state);
        // Back presses are handled here only while this destination is active; otherwise they pass
        // to other callbacks.
        backPressedCallback.setEnabled(isActiveDestination(state));
    }




    /* INPUT */

    @CallSuper
    void handleBackButton() {
        // Back on the main content finishes the whole activity. Overrides can handle back first
        // and then call super.
        requireActivity().finish();
    }


    /* UI - Menus, Buttons */

    void setupBottomBar(ListenableMotionLayout content) {
        BottomBar bottomBar = content.findViewById(R.id.bottom_bar);
        bottomBar.setBottomItemListener(this::onItemClicked);
        bottomBar.setTextual(R.id.nav_tabs);

        //  Padding of the zone settings item
        int itemPadding = getResources().getDimensionPixelSize(R.dimen.bottombar_item_padding_main);
        // The unseen-download badge in onViewCreated is offset by this item's top and end padding.
        bottomBar.findViewByMenuId(R.id.nav_zonesettings).setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        //  Disabled when there is no zone
        bottomBar.setEnabled(zone != null);
    }

    void setupAddressBar(TriMotionLayout content) {
        //  AddressBar
        AddressBar addressBar = content.findViewById(R.id.address_bar);
        // The editor gets the current zoneId here, and onZoneChanged replaces it when a zone
        // arrives.
        addressBar.setupFor(this);
        addressBar.setTheme(getResources().getColor(R.color.address_bar));
        addressBar.setOnClickListener(this);
        addressBar.getEditor().setZoneId(zoneId);
        addressBar.getEditor().setAutoCompleteView(content.findViewById(R.id.address_autocomplete));
        addressBar.getEditor().addListener(addressBarListener);
        addressBar.getEditor().setOnEditorActionListener(this);

        // Opens locations only once a zone is known; the chosen ZoneModel returns through
        // onNavResult under nav_locations.
        content.findViewById(R.id.flag).setOnClickListener(v -> {
            if (zone != null) {
                startForResult(MainFragmentDirections.actionMainToLocations(zone), R.id.nav_locations);
            }
        });
    }

    protected void onAddressBarEditingChanged(boolean editing) {
        // Editing moves the layout to its extra state, and leaving editing returns from it.
        if (editing) {
            content.transitionToExtra();
        } else {
            content.returnFromExtra();
        }

    }
    /**
     * Kept as one final instance because cleanupViews must remove the same listener object; a new
     * method reference there would not match the one added.
     */
    private final AddressBarEditor.Listener addressBarListener = this::onAddressBarEditingChanged;


    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // content must already exist here, which createView ensures before the fragment resumes.
        content.resume();
    }

    /* CONTENT CHANGE */

    protected abstract void handleFocusedZoneIdChange(final long focusedZoneId);

    void onZoneChanged(ZoneModel newZone){
        //  Enable the bottombar only when there is a zone
        getBottomBar().setEnabled(newZone != null);

        // A null zone switches to 0,0, meaning no zone and no tab. A non-remote zone leaves
        // locationId and the location flag untouched.
        if (newZone == null) {
            // Returns early, so the tab badge and the address bar zone id are left unchanged.
            contentSwitcher.switchTo(0,0);
            return;
        }

        zone = newZone;
        if (zone.isRemote()) {
            // The flag image is loaded by country code and shown in full color only when the
            // zone's VPN is on.
            locationId = zone.getLocationId();

            //  Location flag
            BadgedImageButton flagButton = (BadgedImageButton) requireView().findViewById(R.id.flag);
            Glide.with(requireContext()).load(new RemoteImageModel(LocationFlagUtils.getFlagUrl(zone.getCountryShort(), (byte) 2))).placeholder(R.drawable.ic_flag_default).dontTransform().centerInside().into(flagButton);
            flagButton.setSaturation(zone.isVpnOn() ? 1 : 0);
            // Re-runs the badge check against the new locationId. E.g. with a stored fastestId of
            // 42, a zone at location 42 gets the fastest badge, and one at location 7 loses it.
            updateForFastest(fastestId);
        }
        // Shows the tab count, e.g. 3 tabs gives "3".
        getBottomBar().findViewByMenuId(R.id.nav_tabs).setBadgeText(Integer.toString(zone.getTabCount()));

        //  Address bar
        getAddressBar().getEditor().setZoneId(zone.getId());
    }


    /* DATA UPDATE */

    @Override
    public void onClick(View view) {
        // Only scan and microphone are handled. Any other clicked view, including the address bar
        // itself, shows a short toast. If no activity handles the voice intent, nothing happens.
        int id = view.getId();
        if (id == R.id.scan) {
            navigate(MainFragmentDirections.actionMainToScanner(zoneId));
        } else if (id == R.id.microphone) {
            Intent intent = getAddressBar().getMicrophoneWidget().startForResult();
            try {
                startActivityForResult(intent, VOICE_REQUEST_CODE);
            } catch (ActivityNotFoundException ignored) {}
        } else {
            Toast.makeText(requireContext(), R.string.uc, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Voice results go to the microphone widget; other request codes get the default handling.
        if (requestCode == VOICE_REQUEST_CODE) {
            getAddressBar().getMicrophoneWidget().handledResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public <T> void onNavResult(int requestDestId, @Nullable T result) {
        super.onNavResult(requestDestId, result);

        // The tabs result is a zone id. -1, 0 and the current zoneId are ignored, so with current
        // 5 a result of 8 reaches handleFocusedZoneIdChange and a result of 5 does not.
        if (requestDestId == R.id.nav_tabs) {
            //  Selected a zone/tab
            if (result instanceof Long) {
                long focusedZoneId = (Long) result;
                if (focusedZoneId == -1 || focusedZoneId == 0 || focusedZoneId == zoneId) {
                    //  Selected what's already there
                    return;
                }

                handleFocusedZoneIdChange(focusedZoneId);
            }
        } else if (requestDestId == R.id.nav_locations) {
            //  Selected a new location
            if (result instanceof ZoneModel) {
                // The location change is recorded with the new location id before ZoneBridge
                // stores the updated zone.
                AnalyticsManager.record(IT.BVPN_LOCATIONCHANGED.create()
                        .add("location", ((ZoneModel) result).getLocationId())
                );
                ZoneBridge.updateZone((ZoneModel) result);
            }
        }
    }

    void onItemClicked(int itemId) {
        if (itemId == R.id.nav_tabs) {
            // Tabs opens for a result, so the selected zone id comes back to onNavResult; ids not
            // matched below are ignored.
            startForResult(MainFragmentDirections.actionMainToTabs(zoneId), R.id.nav_tabs);
        } else {
            if (itemId == R.id.menu_back || itemId == R.id.menu_forward) {
            } else if (itemId == R.id.nav_zonesettings){
                showBrowserMenu();
            } else if (itemId == R.id.nav_vault_home) {
                navigate(MainFragmentDirections.actionMainToVault());
            }
        }
    }


    @Override
    public boolean onEditorAction(TextView view, int action, KeyEvent event) {
        // Returning true consumes the action. That happens only when the text is empty or
        // whitespace; otherwise the default handling continues.
        return view.getText().toString().trim().isEmpty();
    }

    /* UTILS */

    private void updateForFastest(long fastestId) {
        // 0 means no fastest location is known yet; the stored id and the badge stay as they are.
        if (fastestId == 0) return;

        this.fastestId = fastestId;
        BadgedImageButton flagButton = (BadgedImageButton) requireView().findViewById(R.id.flag);
        if (locationId == fastestId) {
            flagButton.setBadgeIconVector(R.drawable.ic_fastest);
        } else {
            flagButton.setBadgeIcon(0);
        }
    }

    private void showBrowserMenu() {
        navigate(MainFragmentDirections.actionMainToBrowsermenu(zone).setTab(tab));
    }



    /**
     * Changes main content to selected Zone & Tab
     */
    interface ContentSwitcher {
        /**
         *
         * @param zoneId zone to show (0: no-zone)
         * @param tabId tab to show (0: no-tab)
         */
        void switchTo(long zoneId, long tabId);

        void onSetupFinished();
    }

    /**
     * Maps proposed action codes to navigation or address bar actions and returns true when one
     * was handled. Any code outside 7 to 13 returns false so the caller can handle it. Code 11
     * toggles editing and then starts voice input the same way as the microphone button.
     */
    boolean handleProposedAction(byte proposedAction) {
        switch (proposedAction) {
            case 7:
                showBrowserMenu();
                return true;
            case 8:
                navigate(MainFragmentDirections.actionMainToZonesettings(zoneId, null));
                return true;
            case 9:
                navigate(MainFragmentDirections.actionMainToPro());
                return true;
            case 10:
                getAddressBar().toggleEditing();
                return true;
            case 11:
                getAddressBar().toggleEditing();
                Intent intent = getAddressBar().getMicrophoneWidget().startForResult();
                try {
                    startActivityForResult(intent, VOICE_REQUEST_CODE);
                } catch (ActivityNotFoundException ignored) {}
                return true;
            case 12:
                navigate(MainFragmentDirections.actionMainToTabs(zoneId));
                return true;
            case 13:
                getNavController().navigate(R.id.nav_thankyou);
                return true;
            default:
                return false;
        }
    }


    float getCurrentProgress() {
        // Returns 0 before the layout exists, so callers can ask at any time.
        return content != null ? content.getProgress() : 0;
    }




    /**
     * Both getters search content on each call and so need createView to have run first.
     */
    AddressBar getAddressBar() {
        return (AddressBar) content.findViewById(R.id.address_bar);
    }

    BottomBar getBottomBar() {
        return (BottomBar) content.findViewById(R.id.bottom_bar);
    }


    @Override
    public boolean shouldTrackDestinationChange() {
        return true;
    }


    @Override
    public int getCurrentDestinationId() {
        // Identifies this screen as nav_main for destination tracking.
        return R.id.nav_main;
    }

    /* HELPERS */

    private final BackPressedCallback backPressedCallback = new BackPressedCallback();

    /**
     * Starts enabled; onActivityCreated registers it, and onDestinationStateChanged toggles it.
     */
    private final class BackPressedCallback extends OnBackPressedCallback {

        private BackPressedCallback() {
            super(true); //  Enabled initially
        }

        @Override
        public void handleOnBackPressed() {
            handleBackButton();
        }
    }

}
