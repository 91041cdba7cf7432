/*
 * Abstract base for browser content fragments that runs a pause and resume state machine around a
 * web view and leaves the actual work to subclass hooks. doResume, onPause, onDetach and onDestroy
 * feed into shouldResumeBrowser and shouldPauseBrowser, which move the State field between PAUSED,
 * PAUSED_CONFIG_CHANGE, RESUMED and RESUMED_XWALK so repeated calls do not rerun a hook. Theme and
 * day-night changes set mustRecreate, and createView then takes the existing web view out of the
 * old layout and hands it to moveWebview after the new view is built. BrowserViewModel keeps theme
 * colors in a SavedStateHandle, and several UI callbacks record analytics before deferring to the
 * superclass.
 */
package com.torbelix.android.fragments.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.antitrack.AntiFpManager;
import com.torbelix.android.antitrack.AntiTrackManager;
import com.torbelix.android.components.WebHolder;
import com.torbelix.android.core.R;
import com.torbelix.android.foreground.BrowserTabViewModel;
import com.torbelix.android.logic.browser.TentaWebView;
import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.logic.XWalkExtensionsInit;
import com.torbelix.android.repo.main.ZoneBridge;

@SuppressWarnings("unused")
public abstract class BrowserFragmentBase extends MainContentFragment {
    @Inject AntiFpManager antiFpManager;
    @Inject MetaFsManager metaFsManager;
    @Inject AntiTrackManager antiTrackManager;

    /**
     * Builds a BrowserFragment whose arguments carry the zone id, tab id and the scroll position,
     * stored under KEY_PROGRESS.
     */
    static BrowserFragment createInstance( long fromZoneId, long forTabId, float scrollPosition ) {
        Bundle args = new Bundle();
        args.putLong   ( KEY_ZONEID,  fromZoneId );
        args.putLong   ( KEY_TABID,   forTabId );
        args.putFloat  ( KEY_PROGRESS, scrollPosition );
        BrowserFragment fr = new BrowserFragment();
        fr.setArguments(args);
        return fr;
    }

    protected                     TentaWebView      web;
    protected                     BrowserViewModel  browserStateVM;
    protected                     BrowserTabViewModel browserTabViewModel;
    
    
    //-------------------------------------------------------------------------
    // ViewModel
    //-------------------------------------------------------------------------
    public static final class BrowserViewModel extends ViewModel
    {
        /**
         * Values kept in the SavedStateHandle survive process recreation along with the fragment's
         * saved state.
         */
        private final SavedStateHandle savedStateHandle;
        public BrowserViewModel( SavedStateHandle savedStateHandle ) {
            this.savedStateHandle = savedStateHandle;
        }
        
        private static final String     KEY_APPTHEME_COLOR = "Key.TentaWeb.AppTheme.Color";
        
        int getAppThemeColor(){
            // An unset color reads as 0, which equals Color.TRANSPARENT.
            Integer color = savedStateHandle.get( KEY_APPTHEME_COLOR );
            if ( null == color ) return 0;
            else return color;
        }
    
        void setAppthemeColor( int color ){ savedStateHandle.set( KEY_APPTHEME_COLOR, color); }
    
        private static final String     KEY_WEBTHEME_COLOR = "Key.TentaWeb.WebTheme.Color_";
        private static final String     KEY_WEBTHEME_LIGHT = "Key.TentaWeb.WebThemeLight";
        
        int getWebThemeColor(long tabId ){
            // The key is per tab, e.g. tab 42 reads "Key.TentaWeb.WebTheme.Color_42", so tabs keep
            // separate colors.
            Integer color = savedStateHandle.get( KEY_WEBTHEME_COLOR + tabId );
            if ( null == color ) return 0;
            else return color;
        }
    
        void setWebThemeColor( int color, long tabId  ){ savedStateHandle.set( KEY_WEBTHEME_COLOR + tabId, color ); }
        
        int getDynamicThemeColor(long tabId){
            int webColor = getWebThemeColor(tabId);
            // A transparent or unset web color falls back to the app color; with both unset the
            // result is 0.
            if ( Color.TRANSPARENT == webColor ) return getAppThemeColor();
            else return webColor;
        }
    }
    
    
    //-------------------------------------------------------------------------
    // Event Handlers
    //-------------------------------------------------------------------------
    @Override
    public void onThemeChanged( boolean coldSwitch ){
        super.onThemeChanged( coldSwitch );
        // Recreation is only needed when a web view already exists to carry over.
        mustRecreate = null != web;
    }
    
    @Override
    public void onDayNightModeChanged( int mode ) {
        super.onDayNightModeChanged( mode );
        mustRecreate = null != web;
    }
    
    //-------------------------------------------------------------------------
    // Lifecycle
    //-------------------------------------------------------------------------
    @Override
    protected void init( ViewGroup thisContent, Bundle savedInstanceState ) {
        super.init( thisContent, savedInstanceState );
        setupForZone();
    }
    
    @Override
    protected View createView( LayoutInflater inflater, ViewGroup thisContent ) {
        boolean isLight = getResources().getBoolean(R.bool.isLightTheme );
        // Also forces recreation when the light-theme resource differs from the last recorded
        // value.
        mustRecreate = mustRecreate || ( isLight != isLightTheme );
        isLightTheme = isLight;
        if ( mustRecreate ) {
            if ( null != web ) {
                WebHolder placeholder = content.findViewById( R.id.scroll_content );
                // The web view is detached from its holder first, since Android does not let a
                // view with a parent be added to another layout.
                placeholder.removeView( web );
            }
            content = null;
        }
        View view = super.createView( inflater, thisContent );
        if ( mustRecreate ) {
            // The kept web view is handed to moveWebview after the new layout exists, and the flag
            // is reset so the next createView builds normally.
            if ( null != web ) moveWebview( web );
            mustRecreate = false;
        }
        return view;
    }
    
    @Override
    protected void setupViews( @Nullable Bundle savedInstanceState ) {
        super.setupViews( savedInstanceState );
        
        // The state view model is created once, with a SavedStateViewModelFactory so it receives a
        // SavedStateHandle.
        if ( null == browserStateVM ) {
            ViewModelProvider.Factory factory = new SavedStateViewModelFactory( AppVM.getApp(), this, savedInstanceState );
            ViewModelProvider vmp = getVMProvider( factory );
            browserStateVM = vmp.get( BrowserViewModel.class );
        }
    
        ViewModelProvider vmp = getVMProvider( null );
        // The tab view model comes from the provider obtained with no custom factory.
        browserTabViewModel = vmp.get( BrowserTabViewModel.class );
    }
    
    //-------------------------------------------------------------------------
    // Callbacks
    //-------------------------------------------------------------------------
    @Override void handleBackButton() {
        super.handleBackButton();
    }
    
    @Override boolean handleProposedAction( byte action ) {
        if ( action == 8 ){
            AnalyticsManager.record( IT.BROWSER_SPC.create());
        }
        return super.handleProposedAction( action );
    }
    
    @Override
    protected void onAddressBarEditingChanged( boolean editing ) {
        // Only the start of address-bar editing is recorded.
        if ( editing ) AnalyticsManager.record( IT.BROWSER_SEARCHBAR.create());
        super.onAddressBarEditingChanged( editing );
    }
    
    @Override
    public void onClick( View button ) {
        int id = button.getId();
        if ( id == R.id.microphone ) AnalyticsManager.record( IT.BROWSER_VOICESEARCH.create());
        else if ( id == R.id.scan ) AnalyticsManager.record( IT.BROWSER_QR.create());
        super.onClick( button );
    }
    
    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------
    protected void moveWebview( TentaWebView web ){}
    
    void toggleAppBar( boolean expand, boolean animated ) {
        if ( !animated ) {
            // Without animation it jumps straight to the target state.
            content.jumpToState( expand ? R.id.appbar_expanded : R.id.appbar_collapsed );
            return;
        }
        if ( expand ){
            // When the target is the current transition's start or end state it runs the
            // transition in that direction; otherwise it transitions to the state directly.
            if ( content.getStartState() == R.id.appbar_expanded ) content.transitionToStart();
            else content.transitionToState( R.id.appbar_expanded );
        }
        else {
            if ( content.getEndState() == R.id.appbar_collapsed ) content.transitionToEnd();
            else content.transitionToState( R.id.appbar_collapsed );
        }
    }
    
    /**
     * Posts a snack that offers to switch the content to the focused zone.
     * @param focusedZoneId the zone that got the focus
     */
    @Override protected void handleFocusedZoneIdChange( long focusedZoneId ) {
        Snackbar snackbar = Snackbar.make( content, R.string.do_switch_to_mode_body, Snackbar.LENGTH_LONG );
        snackbar.setAction( R.string.do_switch_to_mode_button, v -> {
            // The switch action only works when the parent fragment is a ContentSwitcher;
            // otherwise tapping it does nothing.
            if ( getParentFragment() instanceof ContentSwitcher )
                ((ContentSwitcher) getParentFragment()).switchTo( focusedZoneId, 0 );
        });
        snackbar.show();
    }
    
    //-------------------------------------------------------------------------
    // Layout
    //-------------------------------------------------------------------------
    @Override public int getDefaultRequestId() { return R.id.browser_content; }
    @Override protected int getLayoutResource() { return R.layout.fr_browser; }

	/// region [BROWSE STATES]	

	private enum State {RESUMED, RESUMED_XWALK, PAUSED_CONFIG_CHANGE, PAUSED,}

	/**
	 * Starts PAUSED so the first doResume goes through to resumeBrowser.
	 */
	private State state = State.PAUSED;
	/// endregion

	/// region [IMPLEMENTED FRAGMENT CALLBACKS]

	public void doResume() {
		// showingBrowser runs on every call, while the resume hooks run only when the state is
		// paused.
		showingBrowser();
		shouldResumeBrowser();
	}

	@Override
	public void onDetach() {
		hidingBrowser();
		// Detaching is never treated as a configuration change, so the state becomes PAUSED.
		shouldPauseBrowser(false);
		super.onDetach();
	}

	@Override
	public void onPause() {
		// A hidden fragment is not paused here; the config-change flag comes from the activity
		// when one is attached.
		if (!isHidden()) {
			shouldPauseBrowser(getActivity() != null && getActivity().isChangingConfigurations());
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		destroyBrowser();
		super.onDestroy();
	}
	/// endregion

	/// region [RESUME BROWSER]

	private void shouldResumeBrowser() {
		// set state, proceed only on pause states
		final boolean isConfigChange;
		// Resumed states return at once, so calling this again while resumed does nothing.
		switch (state) {
			case PAUSED_CONFIG_CHANGE:
				isConfigChange = true;
				break;

			case PAUSED:
				isConfigChange = false;
				break;

			case RESUMED:
			case RESUMED_XWALK:
			default:
				return;
		}
		// The state is set before resumeBrowser, so a false result leaves it RESUMED with no
		// tab-access update and no XWalk listener.
		state = State.RESUMED;

		// Update the base class resume impl, check continuation
		if (!resumeBrowser(isConfigChange)) return;

		// Update last accessed time
		ZoneBridge.updateTabAccess(tabId);

		// Check for X-Walk initialization

		XWalkExtensionsInit.getInstance().listen(() -> {
			// The listener may run after a pause; it only advances from RESUMED, so a pause in
			// between prevents resumeBrowserXWalkReady.
			if (state != State.RESUMED) return;
			state = State.RESUMED_XWALK;
			resumeBrowserXWalkReady(isConfigChange);
		});

	}
	/// endregion


	/// region [PAUSE BROWSER]

	private void shouldPauseBrowser(boolean isConfigChange) {
		// Only resumed states pause, so a second pause is a no-op; e.g. after a rotation the state
		// becomes PAUSED_CONFIG_CHANGE and the next resume passes true.
		if (state == State.RESUMED || state == State.RESUMED_XWALK) {
			pauseBrowser(isConfigChange);
			state = isConfigChange ? State.PAUSED_CONFIG_CHANGE : State.PAUSED;
		}
	}
	/// endregion

// QUERIES

	/**
	 * Is x walk ready
	 * @return
	 */
	protected boolean isXWalkReady() {return XWalkExtensionsInit.getInstance().isInitialized();}

	/**
	 * Is x walk resumed
	 * @return
	 */
	protected boolean isXWalkResumed() {return state == State.RESUMED_XWALK;}

	/// region [CALLBACKS -> LIFECYCLE EVENTS]

	/**
	 * Resume browser
	 *
	 * @param isConfigChanged
	 * @return
	 */
	protected abstract boolean resumeBrowser(final boolean isConfigChanged);

	/**
	 * Resume browser x walk ready
	 * @param wasConfigChange
	 */
	protected abstract void resumeBrowserXWalkReady(final boolean wasConfigChange);

	/**
	 * Pause browser
	 *
	 * @param isConfigurationChange
	 */
	protected abstract void pauseBrowser(final boolean isConfigurationChange);

	/**
	 * Showing browser
	 */
	protected abstract void showingBrowser();

	/**
	 * Hiding browser
	 */
	protected abstract void hidingBrowser();

	/**
	 * Destroy browser
	 */
	@UiThread
	protected abstract void destroyBrowser();
	/// endregion
}
