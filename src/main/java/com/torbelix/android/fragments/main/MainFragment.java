/*
 * Hosts one content child fragment in the main screen, either a zone's home page (tab id 0) or a
 * browser tab, and decides which one is shown. When the destination becomes active it runs the
 * onboarding gates (pro overlay, consent, analytics tracking). Once the VPN center is initialized,
 * it picks a target from the proposals held by MainContentViewModel, from navigation arguments or
 * a deep link, or else reopens the saved setup. MainSetup describes a zone, tab and content
 * target, and MainSavedState keeps the current zone and tab in both the SavedStateHandle and
 * Globals, along with per-tab progress. The saved zone id is observed, and each loaded zone is
 * pushed to the mimic manager, the browser connection and the app widgets.
 */
package com.torbelix.android.fragments.main;

import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.client.AuthOp;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.core.R;
import com.torbelix.android.foreground.MainContentViewModel;
import com.torbelix.android.fragments.main.auth.AuthPage;
import com.torbelix.android.jobs.AuthOpRequest;
import com.torbelix.android.logic.browser.BrowserConnection;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.logic.firebase.TEvent;
import com.torbelix.android.logic.system.AppWidgetManager;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.mimic.ZoneMimicManager;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.TabLite;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.DeepLinkHelper;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Manager of the main content fragments (home and browser tabs), which are hosted as child fragments
 */
@AndroidEntryPoint
public class MainFragment extends Hilt_MainFragment implements MainContentFragment.ContentSwitcher
{
	@Inject ZoneMimicManager zoneMimicManager;
	@Inject com.torbelix.android.widgets.AppWidgetManager appWidgetManager;

	/**
	 * Key for the zone id in deep-link extras, read by the "home" and "addressbar" paths.
	 */
	private static final String KEY_ZONE_ID = "zone_id";
	
	/**
	 * The inflated root is cached so that later view recreations reuse the same content hierarchy
	 * instead of inflating it again.
	 */
	private ViewGroup content;
	private MainSavedState     savedStateVM;
	/**
	 * The fragment last returned by show. It is null before the first switch, after onDestroy, or
	 * when show found no host.
	 */
	@Nullable
	private MainContentFragment currentFragment;
	private MainContentViewModel mainContentVM;
	
	@Override
	public void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}
	
	@Override
	protected View createView( LayoutInflater inflater, ViewGroup parent )
	{
		// The first call inflates through the superclass. Later calls detach the cached view from
		// its previous parent, because Android refuses to add a view that still has a parent.
		if ( content == null ) {
			content = ( ViewGroup )super.createView( inflater, parent );
		} else if ( content.getParent() instanceof ViewGroup ) {
			ViewGroup view = ( ViewGroup )content.getParent();
			view.removeView( content );
		}
		return content;
	}
	
	@Override
	public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );
		// Created once per fragment instance; the factory is bound to this fragment and the saved
		// bundle, so the handle comes back restored after process recreation.
		if ( savedStateVM == null ) {
			SavedStateViewModelFactory vmFactory = new SavedStateViewModelFactory( AppVM.getApp(), this, savedInstanceState );
			savedStateVM = getVMProvider( vmFactory ).get( MainSavedState.class );
		}
		mainContentVM = getMainContentViewModel();
		// Activity-scoped, so the zone set here is the one seen by every other user of that
		// activity's BrowserConnection.
		BrowserConnection browserConnection = new ViewModelProvider( requireActivity(), new BrowserConnection.Factory() ).get( BrowserConnection.class );
		// switchMap moves the subscription to ZoneBridge.loadZoneChanges for the new id each time
		// saveCurrentSetup stores a different zone. Using the view lifecycle stops the updates
		// once the view is destroyed.
		Transformations.switchMap( savedStateVM.loadCurrentZoneId(), ZoneBridge::loadZoneChanges ).observe( getViewLifecycleOwner(), zone -> {
			//propagate the active zone to the mimic manager, the browser connection and the app widgets
			ZoneMimicManager.setZone( zone );
			browserConnection.setZone( zone );
			AppWidgetManager.updateAppWidgets( requireContext() );
		} );
	}
	
	@Override
	public void onSaveInstanceState( @NonNull Bundle outState )
	{
		super.onSaveInstanceState( outState );
		// Stores the visible tab's progress under its tab id, so a recreated fragment receives it
		// through getProgress when doSwitchTo creates it.
		if ( savedStateVM != null && currentFragment != null ) {
			savedStateVM.setProgress( currentFragment.tabId, currentFragment.getCurrentProgress() );
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		currentFragment = null;
	}
	
	@Override
	public void onDestinationStateChanged( byte state )
	{
		super.onDestinationStateChanged( state );
		// The gates are checked in order, and each one returns after navigating, so one activation
		// shows at most one overlay. ensureAppInited runs only when no gate fires.
		if ( isActiveDestination( state ) ) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( requireContext() );
			
			prefs.edit().putBoolean( "Tenta.Key.Tour.Onramp", true ).apply(); //we have reached main => we finished the onramp tour
			
			//section: pro purchase window.
			if ( !prefs.getBoolean( "Tenta.Key.Tour.Onboard.Upgrade", false ) ) {
				//switch to the last active content
				switchTo( MainSetup.homeFor( savedStateVM.getCurrentZoneId() ) );
				super.onResume();
				//switch to the pro overlay
				NavDirections action = MainFragmentDirections.actionMainToPro();
				// The flag written right after this navigation limits the pro overlay to the first
				// activation that reaches it; later activations go on to the consent gate.
				navigate( action );
				//mark the onboard pro as shown
				prefs.edit().putBoolean( "Tenta.Key.Tour.Onboard.Upgrade", true ).apply();
				return;
			}
			
			//section: CEP consent;
			//we need to show this consent only if CEPs are disabled and not yet agreed to in previous runs
			if ( !AnalyticsManager.isEnabled() && !prefs.getBoolean( "Tenta.Key.CEP.Consent", false ) ) {
				//switch to the last active content
				switchTo( MainSetup.homeFor( savedStateVM.getCurrentZoneId() ) );
				super.onResume();
				// No flag is written here, so this overlay comes back on each activation while
				// analytics stay disabled and the consent key is still false.
				NavDirections action = MainFragmentDirections.actionMainToCepConsent();
				navigate( action );
				return;
			}
			
			//analytics are enabled and the onboarding has not been tracked yet
			if ( AnalyticsManager.isEnabled() && !prefs.getBoolean( "Tenta.Key.Tour.Onramp.Tracked", false ) ) {
				//the onramp track(s)
				AnalyticsManager.record( IT.QUIZ_START.create() );
				Context context = requireContext();
				// Each onramp page contributes its recorded choice event; pages that return null
				// add nothing.
				for ( OnrampTourFragment.OnrampPage onramp : OnrampTourFragment.OnrampPage.values() ) {
					TEvent choice = onramp.getChoiceEvent( context );
					if ( choice != null ) AnalyticsManager.record( choice );
				}
				//onboard quiz state (DONE/SKIPPED)
				boolean skipped = prefs.getBoolean( "Tenta.Key.Tour.Onramp.Skipped", false );
				// Exactly one of the two completion events is recorded, chosen by the skipped flag
				// (false when absent).
				AnalyticsManager.record( ( skipped ? IT.QUIZ_SKIPPED : IT.QUIZ_COMPLETED ).create() );
				//record the consent screen if it was answered
				if ( prefs.getBoolean( "Tenta.Key.CEP.Consent", false ) ) {
					AnalyticsManager.record( IT.CONSENT_SHOWN.create() );
				}
				//mark ourselves as done with onboard tracking
				prefs.edit().putBoolean( "Tenta.Key.Tour.Onramp.Tracked", true ).apply();
			}
			// Reached whether or not the tracking block ran; the tracked flag only stops those
			// events from being recorded twice.
			ensureAppInited();
		}
	}
	
	private void ensureAppInited()
	{
		// When the VPN center is not initialized, the saved zone's home is shown beneath the
		// initializing dialog, and no queued target is processed on this pass.
		if ( VpnCenterBridge.isInited( requireContext() ) ) {
			checkForTargets();
		} else {
			//CASE: the VPN center is not initialized yet
			//switch to the last active content
			switchTo( MainSetup.homeFor( savedStateVM.getCurrentZoneId() ) );
			//get the initializing dialog
			NavDirections action = MainFragmentDirections.actionMainToInitializing();
			navigate( action );
		}
	}
	
	@Override
	public void onSetupFinished()
	{
		//run the pending proposed action once the content is set up
		byte action = mainContentVM.popProposedAction();
		// The action is taken from the view model and passed to processProposedAction, which
		// ignores values of zero or below.
		processProposedAction( action );
	}
	
	@Override
	public void switchTo( long zoneId, long tabId )
	{
		switchTo( new MainSetup( zoneId, tabId ) );
	}
	
	private void ensureTabAndSwitchTo( MainSetup target )
	{
		// Example: (zone 3, tab -1, content "news") has no valid tab but has content, so a tab is
		// created in zone 3 asynchronously, and the switch happens when its first result arrives.
		if ( target.hasValidTab() ) {
			switchTo( target );
		} else if ( target.hasValidContent() ) {
			
			ZoneBridge.createTab( target.zoneId, target.content )
					.onFirst( modelTab -> {
						// A null result leaves the current content unchanged.
						if ( modelTab != null ) this.switchTo( modelTab.getZoneId(), modelTab.getId() );
					} );
		} else if ( target.hasValidZone() ) {
			switchTo( target );
		}
	}
	
	private void switchTo( MainSetup target )
	{
		// The outgoing fragment's progress is stored before switching, so going back to that tab
		// later restores it.
		if ( currentFragment != null ) {
			savedStateVM.setProgress( currentFragment.tabId, currentFragment.getCurrentProgress() );
		}
		doSwitchTo( target );
	}
	
	private void doSwitchTo( MainSetup target )
	{
		// A negative tab id means "no tab", and this method cannot render that.
		if ( !target.hasValidTab() ) {
			throw new IllegalArgumentException( "can only switch to a setup with a proper tab id! " + target );
		}
		// equals compares only zone and tab. When that pair is already shown, no transaction is
		// made, and a resumed fragment runs the pending proposed action right away.
		if ( currentFragment != null &&
				savedStateVM.getCurrentSetup().equals( target ) ) {
			if ( currentFragment.isResumed() )
				onSetupFinished();
			return;
		}
		
		// saveCurrentSetup replaces a non-positive zone with the default zone's home, which is why
		// id and zoneId are read back from the state instead of the target. Example: target (0, 5)
		// is stored as (defaultZone, 0), so the home fragment is shown.
		savedStateVM.saveCurrentSetup( target );
		
		long id = savedStateVM.getCurrentTabId();
		long zoneId = savedStateVM.getCurrentZoneId();
		// A stored zone with no model falls back to the default zone for display only; the saved
		// state keeps the old id. With no default zone, nothing is shown.
		if ( ZoneBridge.getZoneModel( zoneId ) == null ) {
			Zone zone = ZoneBridge.getDefaultZone();
			if ( zone == null ) return;
			zoneId = zone.getId();
		}
		final long finalZoneId = zoneId;
		// All zones share one "home" tag, while browser tags are unique per tab id, which lets
		// show reuse an existing fragment found by tag.
		if ( id == 0 ) {
			currentFragment = show( finalZoneId, "home", () -> HomeFragment.createInstance( finalZoneId, savedStateVM.getProgress( id ) ) );
		} else {
			currentFragment = show( finalZoneId, "browser-" + id, () -> BrowserFragment.createInstance( finalZoneId, id, savedStateVM.getProgress( id ) ) );
		}
		
		// Because the home tag is reused, a resumed home fragment belonging to another zone is
		// reconfigured in place through setupForZone.
		if ( currentFragment != null && currentFragment.isResumed() ) {
			//the zone may change while we are in HOME mode; reconfigure the current fragment for the new zone
			if ( id == 0 && finalZoneId != currentFragment.zoneId ) {
				currentFragment.setupForZone();
			}
		}
	}
	
	/* *************************************************************************
	 *
	 * RENDER HANDLER
	 *
	 **************************************************************************/
	private MainContentFragment show( long zoneId, String tag, FragmentCreator create )
	{
		//CASE: the fragment is not attached and we can not render the content
		if ( getHost() == null ) return null;
		
		MainContentFragment show = null;
		// Returns null when the fragment has no host. Otherwise it builds a single replace
		// transaction into R.id.main_content.
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The outgoing fragment's shared elements are added for the transition, and the
		// transaction is pushed to the back stack under the outgoing tag.
		if ( currentFragment != null ) {
			for ( View shared : currentFragment.getSharedElements() ) {
				ft.addSharedElement( shared, shared.getTransitionName() );
			}
			ft.addToBackStack( currentFragment.getTag() );
		}
		// An existing fragment with this tag is reused. The creator runs only when none is found,
		// so the progress captured in its lambda applies only to new instances.
		show = ( MainContentFragment )fm.findFragmentByTag( tag );
		if ( show == null ) {
			show = create.newInstance();
		}
		// The zone argument is overwritten even on a reused fragment, which keeps a reused home
		// fragment bound to the new zone. requireArguments throws if the fragment has no arguments
		// bundle.
		show.requireArguments().putLong( MainContentFragment.KEY_ZONEID, zoneId );
		ft.replace( R.id.main_content, show, tag );
		// After state is saved the transaction is not committed, but the fragment is still
		// returned and becomes currentFragment.
		if ( !fm.isStateSaved() ) ft.commit();
		return show;
	}
	
	
	/* *************************************************************************
	 *
	 * TARGET HANDLER
	 *
	 **************************************************************************/
	/**
	 * Verify if there are any setups left in queue
	 */
	private void checkForTargets()
	{
		// Arguments are read first; reading removes them, and deep links may navigate away as a
		// side effect.
		MainSetup args = processArguments();
		//a proposed tab overrides all the other args
		MainSetup proposedTarget = new MainSetup( mainContentVM.popProposedZoneId(), mainContentVM.popProposedTabId(), mainContentVM.popProposedContent() );
		MainSetup curr = savedStateVM.getCurrentSetup();
		//try to pick a proposed tab and fallback on the arg tab
		if ( proposedTarget.isOpenable() ) {
			ensureTabAndSwitchTo( proposedTarget );
		} else if ( args.isOpenable() ) {
			ensureTabAndSwitchTo( args );
		} else {
			//reopen the current tab so it may get the chance to re-sync with all the data
			switchTo( curr );
		}
	}
	
	/**
	 * Get the arguments
	 *
	 * @return the {@link MainSetup} containing the arguments
	 */
	private MainSetup processArguments()
	{
		Bundle args = getArguments();
		MainSetup setup;
		// A null or empty bundle gives CLEAN. A negative tab from the direct arguments means none
		// were given, so the deep-link intent is tried instead.
		if ( args != null && !args.isEmpty() ) {
			setup = processDirectArguments( args );
			//means no direct args; we need to check the deep link intent
			if ( setup.tabId < 0 ) {
				setup = processDeepLink( args );
			}
		} else {
			setup = MainSetup.CLEAN;
		}
		return setup;
	}
	
	/**
	 * Take the args as direct ones; deep links are passed in a separate argument
	 *
	 * @param data the arguments
	 *
	 * @return the extracted setup
	 */
	@NonNull
	private MainSetup processDirectArguments( Bundle data )
	{
		MainFragmentArgs args = MainFragmentArgs.fromBundle( data );
		
		MainSetup setup = new MainSetup( args.getZoneId(), args.getTabId(), args.getContentData() );
		// The keys are removed once read, so a later activation does not apply the same target
		// again.
		requireArguments().remove( "zone_id" );
		requireArguments().remove( "tab_id" );
		requireArguments().remove( "content_data" );
		return setup;
	}
	
	/**
	 * Take the deep link into account
	 *
	 * @param data the arguments
	 *
	 * @return the extracted setup
	 */
	private MainSetup processDeepLink( Bundle data )
	{
		try {
			MainFragmentArgs args = MainFragmentArgs.fromBundle( data );
			Intent intent = args.getDeepLinkIntent();
			// Removed before parsing, so each link is handled at most once, even when parsing
			// fails.
			requireArguments().remove( "deep_link_intent" );
			Uri uri;
			String path;
			// The URI host selects the action. A missing intent, data or host yields CLEAN.
			if ( intent == null
					|| ( uri = intent.getData() ) == null
					|| ( path = uri.getHost() ) == null ) {
				return MainSetup.CLEAN;
			}
			Bundle deepLinkData = intent.getExtras();
			NavDirections dir;
			DeepLinkHelper dlh = new DeepLinkHelper();
			// Each case either returns a setup to open, or navigates elsewhere and returns CLEAN,
			// which makes checkForTargets reopen the current setup.
			switch ( path ) {
				
				case "home":
					final long zoneId = dlh.getLong( deepLinkData, KEY_ZONE_ID );
					return MainSetup.homeFor( zoneId );
				
				case "browse":
					final long browseTabId = dlh.getLong( deepLinkData, "tab_id" );
					TabLite tabLite = ZoneBridge.getTabLite( browseTabId );
					// A tab unknown to ZoneBridge takes the saved zone. Example: tab 42 is not
					// found and the saved zone is 3, giving (3, 42).
					long zId = tabLite == null ? savedStateVM.getCurrentZoneId() : tabLite.getZoneId();
					return new MainSetup( zId, browseTabId );
				
				case "search":
					final String searchTerm = dlh.getString( deepLinkData, "search_term" );
					// The tab is created asynchronously in zone 0 and switched to when ready. The
					// returned homeFor(0) is not openable, because its zone is not above zero, so
					// the current setup is reopened in the meantime.
					ZoneBridge.createTab( 0, searchTerm )
							.onFirst( modelTab -> {
								if ( modelTab != null ) this.switchTo( modelTab.getZoneId(), modelTab.getId() );
							} );
					return MainSetup.homeFor( 0 );
				
				case "addressbar":
					final long zoneIdAb = dlh.getLong( deepLinkData, KEY_ZONE_ID );
					// The first path segment picks proposed action 10 for "text" or 11 for
					// "voice", which runs later through onSetupFinished. Other segments open the
					// tabs screen. An empty path makes get(0) throw, and the catch turns that into
					// CLEAN.
					final String whichAb = uri.getPathSegments().get( 0 );
					//do not switch to address bar but propose an action
					switch ( whichAb ) {
						case "text":
							getMainContentViewModel().proposeAction( ( byte )10 );
							break;
						case "voice":
							getMainContentViewModel().proposeAction( ( byte )11 );
							break;
						default:
							navigate( dlh.mainToTabs( deepLinkData ) );
							return MainSetup.CLEAN;
					}
					return MainSetup.homeFor( zoneIdAb );
				
				case "tabs":
					navigate( dlh.mainToTabs( deepLinkData ) );
					return MainSetup.CLEAN;
				case "security":
					navigate( dlh.mainToZoneSettings( deepLinkData ) );
					return MainSetup.CLEAN;
				case "scan":
					navigate( dlh.mainToScanner( deepLinkData ) );
					return MainSetup.CLEAN;
				
				case "settings":
					navigate( dlh.mainToGlobalsettings( deepLinkData ) );
					return MainSetup.CLEAN;
				
				case "vault":
					navigate( dlh.actionMainToVault( deepLinkData ) );
					return MainSetup.CLEAN;
				
				case "auth":
					final AuthOp authOp = AuthOp.byUri( uri );
					// Only CANCEL_EMAILCHANGE runs a request here. The confirm operations navigate
					// when the helper returns a direction, LOGIN opens the auth screen on its
					// login page, and any other operation does nothing.
					switch ( authOp ) {
						case CANCEL_EMAILCHANGE:
							final String queryParameter = uri.getQueryParameter( "cancel_id" );
							// On a successful response, the VPN is turned off if it is on and the
							// client has no purchase, and then the client state is reset.
							AuthOpRequest.of( AuthOp.CANCEL_EMAILCHANGE, 0 )
									.load( queryParameter )
									.onFirst( response -> {
										if ( response != null && response.success() ) {
											Context context = requireContext();
											//make sure we're not logged on VPN
											if ( !ClientVM.getClient().isProWithPurchase() &&
													MimicVpnService.isVpnOn( context ) ) {
												MimicVpnService.turnOffVpn( context, "client with no purchase canceled email change" );
											}
											ClientVM.reset();
										}
									} );
							break;
						case CONFIRM_DELETE:
						case CONFIRM_EMAILCHANGE:
						case CONFIRM_LOGIN:
							dir = dlh.actionMainToAuthConfirm( authOp, deepLinkData, uri );
							if ( dir != null ) {
								navigate( dir );
							}
							break;
						case LOGIN:
							MainFragmentDirections.ActionMainToAuth action = MainFragmentDirections.actionMainToAuth( AuthPage.OP_LOGIN.ordinal() );
							navigate( action );
							break;
					}
					return MainSetup.CLEAN;
				
				case "purchase":
					navigate( dlh.actionMainToPro( deepLinkData ) );
					return MainSetup.CLEAN;
				
				case "pin":
					MainFragmentDirections.ActionMainToPin action = dlh.actionMainToPin( deepLinkData );
					if ( action != null ) {
						navigate( action );
					}
					return MainSetup.CLEAN;
				
				case "appwidgetconfig":
					navigate( dlh.mainToQuickSearchConfig( deepLinkData ) );
					return MainSetup.CLEAN;
				
				default:
					return MainSetup.CLEAN;
			}
		} catch ( Exception e ) {
			//malformed deep links are ignored
		}
		// Reached only when an exception was caught above.
		return MainSetup.CLEAN;
	}
	
	private void processProposedAction( byte action )
	{
		// Values of zero or below mean no action, and without a current fragment the action is
		// dropped.
		if ( action > 0 ) {
			if ( currentFragment != null ) {
				//action 4 closes the current tab
				if ( action == 4 ) {
					// Action 4 is handled here; every other action goes to the fragment.
					closeTab( currentFragment.tabId );
				} else {
					currentFragment.handleProposedAction( action );
				}
			}
		}
	}
	
	private boolean closeTab( long tabId )
	{
		// Tab 0 is home and negative ids are not tabs, so neither can be closed.
		if ( tabId <= 0 ) {
			return false;
		}
		// Home of the same zone is shown first. The tab is then only marked for close, and the
		// snackbar's undo clears the mark.
		this.switchTo( currentFragment.zoneId, 0 );
		
		Context context = requireContext();
		TabModel tab = ZoneBridge.getTabModel( tabId );
		if ( tab == null ) return false;
		ZoneBridge.markTabForClose( tab.getId(), true );
		Snackbar bar = Snackbar.make( requireView(),
				Html.fromHtml( getString( R.string.snack_tab_closed, tab.getDisplayTitle( context ) ) ),
				BaseTransientBottomBar.LENGTH_LONG );
		bar.setAction( R.string.undo, v -> ZoneBridge.markTabForClose( tab.getId(), false ) );
		bar.addCallback( new Snackbar.Callback()
		{
			@Override
			public void onDismissed( Snackbar transientBottomBar, int event )
			{
				// Any dismissal other than tapping undo closes the tab for good.
				if ( event != DISMISS_EVENT_ACTION ) ZoneBridge.closeTab( tab.getId() );
				super.onDismissed( transientBottomBar, event );
			}
		} );
		bar.show();
		return true;
	}
	
	@Override
	public int getCurrentDestinationId()
	{
		return R.id.nav_main;
	}
	
	@Override
	protected int getDynamicThemeColor()
	{
		return Integer.MIN_VALUE;
	}
	
	@Override
	protected int getLayoutResource()
	{
		return R.layout.fr_main;
	}
	
	/**
	 * Defers construction so that show only builds a new fragment when none exists under the tag.
	 */
	@FunctionalInterface
	private interface FragmentCreator
	{
		MainContentFragment newInstance();
	}
	
	/**
	 * Describes a target. A tab of 0 is home, a positive tab is a browser tab, and a negative tab
	 * means none. A zone is valid only above zero. content is optional text used to create a new
	 * tab, and equals and hashCode ignore it.
	 */
	private static final class MainSetup
	{
		/**
		 * Neither the zone nor the tab is valid and there is no content, so CLEAN is never
		 * openable.
		 */
		private static final MainSetup CLEAN = new MainSetup( -1, -1 );
		private final        long      zoneId;
		private final        long      tabId;
		private final String content;
		
		private MainSetup( long zoneId, long tabId )
		{
			this( zoneId, tabId, null );
		}
		
		private MainSetup( long zoneId, long tabId, String content )
		{
			this.zoneId = zoneId;
			this.tabId = tabId;
			this.content = content;
		}
		
		private static MainSetup homeFor( long zoneId )
		{
			return new MainSetup( zoneId, 0 );
		}
		
		private boolean hasValidTab()
		{
			return tabId >= 0;
		}
		
		private boolean hasValidContent()
		{
			return StringUtils.isNotBlank( content );
		}
		
		private boolean hasValidZone()
		{
			return zoneId > 0;
		}
		
		private boolean isOpenable()
		{
			// Example: (3, 0) is openable, and so is (-1, -1, "query"); (0, 5) is not.
			return ( hasValidZone() && hasValidTab() ) || hasValidContent();
		}
		
		@Override
		public boolean equals( Object o )
		{
			if ( this == o ) {
				return true;
			}
			if ( !( o instanceof MainSetup ) ) {
				return false;
			}
			MainSetup mainSetup = ( MainSetup )o;
			return zoneId == mainSetup.zoneId &&
					tabId == mainSetup.tabId;
		}
		
		@Override
		public int hashCode()
		{
			return Objects.hash( zoneId, tabId );
		}
		
		@NonNull
		@Override
		public String toString()
		{
			return "MainSetup[" + zoneId + ":" + tabId + "]";
		}
	}
	
	/**
	 * The constructor fills any missing handle values from Globals (zone -1, tab 0 by default),
	 * then replaces an invalid zone with the default zone's home.
	 */
	public static class MainSavedState extends ViewModel
	{
		private static final String KEY_PROGRESS     = "Key.CurrentFragment.progress.";
		private static final String KEY_CURRENTTAB_ID    = "Key.CurrentTab.id";
		private static final String KEY_CURRENTZONE_ID       = "zone.last.active";
		private final        SavedStateHandle savedStateHandle;
		
		@Inject
		public MainSavedState( SavedStateHandle savedStateHandle )
		{
			this.savedStateHandle = savedStateHandle;
			if ( savedStateHandle.get( KEY_CURRENTZONE_ID ) == null ) {
				savedStateHandle.set( KEY_CURRENTZONE_ID, Globals.getLong( KEY_CURRENTZONE_ID, -1L ) );
			}
			if ( savedStateHandle.get( KEY_CURRENTTAB_ID ) == null ) {
				savedStateHandle.set( KEY_CURRENTTAB_ID, Globals.getLong( KEY_CURRENTTAB_ID, 0L ) );
			}
			//patch for a potentially corrupt globals
			if ( !getCurrentSetup().hasValidZone() ) {
				// A zone id of zero or below, such as the -1 default, becomes the default zone
				// with tab 0.
				saveCurrentSetup( new MainSetup( ZoneBridge.getDefaultZone().getId(), 0 ) );
			}
		}
		
		@SuppressWarnings( "ConstantConditions" )
		private long getCurrentZoneId()
		{
			Long zoneId = savedStateHandle.get( KEY_CURRENTZONE_ID );
			// -1 is returned when nothing is stored, which hasValidZone treats as invalid.
			return zoneId != null ? zoneId : -1;
		}
		
		public LiveData<Long> loadCurrentZoneId()
		{
			return savedStateHandle.getLiveData( KEY_CURRENTZONE_ID );
		}
		
		@SuppressWarnings( "ConstantConditions" )
		private long getCurrentTabId()
		{
			Long tabId = savedStateHandle.get( KEY_CURRENTTAB_ID );
			return tabId != null ? tabId : 0;
		}
		
		private MainSetup getCurrentSetup()
		{
			return new MainSetup( getCurrentZoneId(), getCurrentTabId() );
		}
		
		private void saveCurrentSetup( MainSetup setup )
		{
			// A non-positive zone recurses once with the default zone's home. Valid setups are
			// written to the handle for this session and to Globals for later launches.
			if ( setup.zoneId <= 0 ) {
				saveCurrentSetup( new MainSetup( ZoneBridge.getDefaultZone().getId(), 0 ) );
			} else {
				savedStateHandle.set( KEY_CURRENTZONE_ID, setup.zoneId );
				savedStateHandle.set( KEY_CURRENTTAB_ID, setup.tabId );
				Globals.set( KEY_CURRENTZONE_ID, setup.zoneId );
				Globals.set( KEY_CURRENTTAB_ID, setup.tabId );
			}
		}
		
		@SuppressWarnings( "ConstantConditions" )
		private float getProgress( long fragmentId )
		{
			// The key is the prefix plus the tab id; for example, tab 12 uses
			// "Key.CurrentFragment.progress.12". A missing entry gives 0.
			Float progress = savedStateHandle.get( KEY_PROGRESS + fragmentId );
			return progress != null ? progress : 0;
		}
		
		private void setProgress( long fragmentId, float progress )
		{
			savedStateHandle.set( KEY_PROGRESS + fragmentId, progress );
		}
	}
}
