/*
 * Runs a multi-step email sign-in flow inside one host fragment. It picks the first page from
 * navigation arguments or saved state, swaps child page fragments into a holder with fade and
 * shared-element transitions, and receives the pages' requests through the handler methods. Each
 * request shows a bottom progress sheet, sends an auth operation, and on the first response either
 * opens the next page or hides the progress and shows an error snack. Every shown page and its
 * arguments are written to a saved-state view model, so recreation reopens that page, while back
 * navigation and goTo clear it.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import com.avast.android.secure.browser.mycomm.account.AvgAccountImpl;
import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.client.AuthOp;
import com.torbelix.android.client.AuthViewModel;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.Deal;
import com.torbelix.android.client.model.ProfileUtils;
import com.torbelix.android.client.model.Session;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.auth.AuthBaseFragment;
import com.torbelix.android.fragments.main.auth.AuthFragmentHandler;
import com.torbelix.android.fragments.main.auth.AuthPage;
import com.torbelix.android.jobs.AuthOpRequest;
import com.torbelix.android.jobs.BackgroundJobManager;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Child pages call back into this class through AuthFragmentHandler, and it owns the page holder
 * they are placed in.
 */
public final class AuthFragment extends AMainFragment implements AuthFragmentHandler {

	/**
	 * Created lazily in onViewCreated; showPage and cleanup dereference it, so they must only run
	 * after the view has been created at least once.
	 */
	private AuthFragmentSavedState savedStateVM;


	public AuthFragment() {
		// With the instance retained across configuration changes, savedStateVM survives too,
		// which is why onViewCreated only creates it when it is still null.
		setRetainInstance(true);
	}

	@Override @UiThread
	protected int getLayoutResource() {
		return R.layout.fr_auth;
	}


	@Override @UiThread
	protected void init(@NonNull final ViewGroup content, final Bundle savedInstanceState) {
		super.init(content, savedInstanceState);
	}

	@Override @UiThread
	public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Init ViewModel
		if(savedStateVM == null) {
			// The factory receives savedInstanceState as default state, so the SavedStateHandle
			// still holds the keys written by saveCurrentSetup after the process is recreated.
			savedStateVM = getVMProvider(
					new SavedStateViewModelFactory(AppVM.getApp(), this, savedInstanceState))
					.get(AuthFragmentSavedState.class);
		}
		// Get args and current page state
		final AuthFragmentArgs args = AuthFragmentArgs.fromBundle(requireArguments());
		// popCurrentSetup removes the stored keys as it reads them, and the showPage call below
		// writes them back at once, so the stored page always matches the one on screen.
		AuthPageSetup setup = savedStateVM.popCurrentSetup();
		// A saved page wins unless none was saved or the arguments ask for a refetch. The authpage
		// int is an ordinal into AuthPage, so 1 picks the second constant, and a value outside the
		// enum throws ArrayIndexOutOfBoundsException.
		if(setup == null || args.getForceRefetchArguments()) {
			AuthPage initialPage = AuthPage.values()[args.getAuthpage()];
			setup = new AuthPageSetup(initialPage, args);
		}

		// Launch first page
		showPage(setup.page, setup.args);
	}

	@Override
	public boolean popBackStack() {
		// On back, cleanup and notify super
		cleanup();
		return super.popBackStack();
	}



	// Pages mechanics and transition

	private void showPage(final AuthPage page, final AuthFragmentArgs args) {
		// Saving happens before the transaction is committed, so a recreation during the
		// transition still restores this page.
		savedStateVM.saveCurrentSetup(page, args);
		// Any progress sheet opened by the request that led here is dismissed on every page
		// change.
		hideProgress();

		final FragmentManager manager = getChildFragmentManager();
		final AuthBaseFragment newFragment = page.getFragment(manager, args.toBundle());

		// Setup a transaction, replace current fragment if any, with the new one based on type
		final FragmentTransaction transaction = setupTransaction(manager, newFragment);
		// replace removes whatever fragment sits in page_holder, so only one page is attached at a
		// time.
		transaction.replace(R.id.page_holder, newFragment, page.tag).commit();
	}

	private FragmentTransaction setupTransaction(final FragmentManager manager,
												 final AuthBaseFragment newFragment) {
		// Get current page for shared elements (if exists)
		final Fragment currentPage = manager.findFragmentById(R.id.page_holder);

		final FragmentTransaction transaction = manager.beginTransaction();
		final View currentView = currentPage == null ? null : currentPage.getView();
		// Add shared elements if current page exists
		if(currentView != null) {
			// The outgoing icon and title are paired by transition name, so the incoming page must
			// give its matching views the same names from these string resources.
			transaction.addSharedElement(currentView.findViewById(R.id.auth_icon),
					getString(R.string.auth_transition_icon));
			transaction.addSharedElement(currentView.findViewById(R.id.auth_title),
					getString((R.string.auth_transition_title)));
		}
		// Set transitions
		newFragment.setEnterTransition(AuthAnimationUtils.ENTER_TRANSITION);
		newFragment.setExitTransition(AuthAnimationUtils.EXIT_TRANSITION);
		newFragment.setSharedElementEnterTransition(AuthAnimationUtils.SHARED_TRANSITION);
		newFragment.setSharedElementReturnTransition(AuthAnimationUtils.SHARED_TRANSITION);
		return transaction;
	}


	/**
	 * Runs on back and before navigating away, so the next time the flow opens it starts from its
	 * arguments instead of a stale saved page.
	 */
	private void cleanup() {
		hideProgress();
		savedStateVM.clear();
	}


	// Utilities

	private boolean noNetwork() {
		// Returns true after showing a snack when offline, so callers return before touching
		// client state or opening progress.
		if(!NetworkInfoVM.isConnected()) {
			Snackbar.make(requireView(), getString(R.string.snack_error_no_network), Snackbar.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	/**
	 * A null response counts as a failure with the default auth message. Otherwise
	 * response.errorMessage is shown whenever it is nonzero, formatted with the email as its
	 * argument. The result is true only for a non-null response whose success() is true.
	 */
	private boolean ensureResponse(final AuthOpRequest.AuthResponse response, final String emailAddress) {
		final int errorMsgRes = response == null ? R.string.snack_error_auth_default : response.errorMessage;
		if(errorMsgRes != 0) {
			// Show error snack
			Snackbar.make(requireView(), getString(errorMsgRes, emailAddress), Snackbar.LENGTH_LONG).show();
		}
		// Return success
		return !(response == null || !response.success());
	}

	private void showProgress(final String messageTitle) {
		ProgressBottomFragment progress = ProgressBottomFragment.newInstance(messageTitle);
		// The fixed tag "authProgress" is how hideProgress finds this sheet again.
		progress.show(getChildFragmentManager(), "authProgress");
	}

	private void hideProgress() {
		final String tag = "authProgress";
		Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
		// The instanceof check also covers the case where no sheet is showing, when
		// findFragmentByTag returns null.
		if(fragment instanceof ProgressBottomFragment) {
			((ProgressBottomFragment)fragment).dismiss();
		}
	}


	// Auth Handler

	@Override
	public void doLogin(final String emailAddress) {
		// Returns at once when offline, so client state and the stored auth email are left
		// unchanged.
		if(noNetwork()) return;

		// Client state is set to 0 before the request; doResend sets the same value, and both lead
		// to the confirm page with CONFIRM_LOGIN.
		ClientVM.setState(0);
		// Update auth email
		AuthViewModel.updateAuthEmail(emailAddress);
		// Request login code (LOGIN)
		AuthOpRequest.of(AuthOp.LOGIN, 0L).load(emailAddress, Globals.getInstallationId())
				.onFirst(response -> {
					// Check response
					if(ensureResponse(response, emailAddress)) {
						// If ok, go to confirm stage
						showPage(AuthPage.OP_CONFIRM, getConfirmArgs(AuthOp.CONFIRM_LOGIN, emailAddress));
					} else {
						// If not, hide progress
						hideProgress();
					}
				});
		// Show progress
		showProgress(getString(R.string.auth_progress_title_subscription));
	}
	/**
	 * The branch taken depends on the operation in the response, not on confirmOp. Every
	 * successful branch, including default, goes on to reload the profile and enqueue the billing
	 * check.
	 */
	@Override
	public void doConfirm(final String authCode, final AuthOp confirmOp, final String emailAddress) {
		// Attempt confirmation with the given operation
		AuthOpRequest.of(confirmOp, 0L).load(authCode, Globals.getInstallationId())
				.onFirst(response -> {
					// Check response
					if(ensureResponse(response, emailAddress)) {
						// Get resulting op in case it changed
						final AuthOp responseOp = response.operation;
						// Only read in the catch block, where it is the fallback client state for
						// any operation other than CONFIRM_LOGIN.
						int nextUIState = 2;
						try {
							// Update client state
							ClientVM.setState(1);
							// Attempt parsing session
							JSONObject sessionObj = response.result.getJSONObject("data");
							// Act based on the response
							switch(responseOp) {
								// Login confirmed, continue setup local profile
								case CONFIRM_LOGIN:
									AnalyticsManager.record(IT.LOGIN_SUCCESS.create());
									ClientVM.setSession(sessionObj.toString());

									// Wait for the profile to load, then show the logged in page once
									final boolean[] handled = {false};
									// The one-element array lets the lambda change a flag it
									// captures as final. The observer stays registered for the
									// whole view lifecycle, so the flag keeps later profile
									// updates from opening the logged-in page a second time.
									// Updates with a null profile or a userId of 0 are ignored
									// until a real profile arrives.
									ClientVM.getInstance().profile.observe(getViewLifecycleOwner(),
											(profile) -> {
										if(!handled[0] && profile != null && profile.userId != 0) {
											handled[0] = true;
											// The account My account shows, as the Compose sign-in pages store it
											ClientVM.getInstance().setAccount(new AvgAccountImpl(UUID.nameUUIDFromBytes(profile.email.getBytes()).toString(),
													profile.email, sessionObj.optString("access_token")).toJson());
											// Get the unlocked deal if provided
											final String unlockedDeal = sessionObj.optString("unlocked_deal");
											final Deal deal = ClientVM.getInstance().getDealByName(unlockedDeal);
											// agreed is true when no deal matched or the deal was
											// already claimed. The page gets !agreed as
											// rewardedNow, so a matched deal that is not yet
											// claimed gives rewardedNow true.
											boolean agreed = deal == null || ClientVM.getClient().hasClaimed(deal.name);
											showPage(AuthPage.EV_LOGGEDIN,
													getLoggedinArgs(emailAddress, deal == null ? null : deal.name, !agreed));
										}
									});
									break;
								// Confirm email change, just notify of success
								case CONFIRM_EMAILCHANGE:
									ClientVM.setSession(sessionObj.toString());
									showPage(AuthPage.EV_EMAILCHANGED, new AuthFragmentArgs.Builder(AuthPage.EV_EMAILCHANGED.ordinal())
											.setEmailAddress(emailAddress).build());
									break;
								// Cancel email change. Restore the session if a profile is provided, else logout
								case CANCEL_EMAILCHANGE:
									// An absent profile object leaves the email null and takes the
									// logout branch.
									@Nullable final JSONObject cachedProfileObj = sessionObj.optJSONObject("profile");
									final String cachedProfileEmail = cachedProfileObj == null ? null : cachedProfileObj.optString("email");
									if(cachedProfileEmail == null) {
										// No cached profile, logout
										ClientVM.reset();
									} else {
										// Save session and email, go to settings
										ClientVM.setSession(sessionObj.toString());
										AuthViewModel.updateAuthEmail(cachedProfileEmail);
									}
									// Both outcomes end in global settings, and goTo also runs
									// cleanup.
									goTo(R.id.nav_globalsettings);
									break;
								// Account deleted: forget it and say so
								case CONFIRM_DELETE:
									ClientVM.reset();
									showPage(AuthPage.EV_ACCOUNTDELETED, new AuthFragmentArgs.Builder(AuthPage.EV_ACCOUNTDELETED.ordinal()).build());
									break;
								default:
									break;
							}
							// Attempt fetching profile
							ProfileUtils.loadProfileRemote();
							// Check billing
							BackgroundJobManager.enqueueBilling();
						} catch (JSONException je) {
							// On a parse error, a login confirmation drops the client state back
							// to 0 and other operations set nextUIState (2); the user then sees
							// the default error and is sent to settings.
							ClientVM.setState(responseOp == AuthOp.CONFIRM_LOGIN ? 0 : nextUIState);
							Snackbar.make(requireView(), getString(R.string.snack_error_auth_default), Snackbar.LENGTH_LONG).show();
							goTo(R.id.nav_globalsettings);
						}
					} else {
						hideProgress();
					}
				});
		// Show progress
		showProgress(getString(R.string.auth_progress_title_login));
	}

	@Override
	public void doResend(final String emailAddress) {
		// Same flow as doLogin with RESEND_AUTH_CODE; the progress title is formatted with the
		// email.
		if(noNetwork()) return;

		ClientVM.setState(0);
		// Save auth email
		AuthViewModel.updateAuthEmail(emailAddress);
		// Request a new auth code (RESEND_AUTH_CODE)
		AuthOpRequest.of(AuthOp.RESEND_AUTH_CODE, 0L).load(emailAddress, Globals.getInstallationId())
				.onFirst(response -> {
					// Check response
					if(ensureResponse(response, emailAddress)) {
						// If ok, go to confirm stage
						showPage(AuthPage.OP_CONFIRM, getConfirmArgs(AuthOp.CONFIRM_LOGIN, emailAddress));
					} else {
						// If not, hide progress
						hideProgress();
					}
				});
		// Show progress
		showProgress(getString(R.string.auth_progress_title_resend, emailAddress));
	}

	@Override
	public void doChangeEmail(final String previousEmail, final String newEmail) {
		// The new email is only stored as temporary here, and it is activated only after a
		// successful response, so a failed request leaves the active email unchanged.
		if(noNetwork()) return;

		// Do not change current session, just save pending email
		AuthViewModel.saveTemporaryEmail(newEmail);
		// Request email change
		final Session clientSession = ClientVM.getClientSession();
		// Without a client session the refresh token argument is sent as null.
		AuthOpRequest.of(AuthOp.CHANGE_EMAIL, 0L)
				.load(newEmail, clientSession == null ? null : clientSession.refreshToken,
						Globals.getInstallationId())
				.onFirst(response -> {
					// Check response
					if(ensureResponse(response, newEmail)) {
						// Update client state
						ClientVM.setState(2);
						// Activate temporary email
						AuthViewModel.activateTemporaryEmail();
						// If ok, go to confirm stage with new email
						showPage(AuthPage.OP_CONFIRM, getConfirmArgs(AuthOp.CONFIRM_EMAILCHANGE, newEmail));
					} else {
						hideProgress();
					}
				});
		// Show progress
		showProgress(getString(R.string.auth_progress_title_change_email));
	}

	@Override
	public void goTo(final int resId) {
		// cleanup runs even when resId matches none of the cases below, in which case nothing is
		// navigated.
		cleanup();

		// Navigate to the requested destination
		if(resId == R.id.nav_globalsettings) {
			final AuthFragmentDirections.ActionAuthToGlobalsettings action = AuthFragmentDirections.actionAuthToGlobalsettings();
			action.setPage("myaccount");
			navigate(action);
		} else if(resId == R.id.nav_pro) {
			// nav_pro posts action 9 to the main content view model before going to the home tab
			// 0; nav_main only goes home.
			getMainContentViewModel().proposeAction((byte) 9);
			navigate(AuthFragmentDirections.actionAuthToHome().setTabId(0L));
		} else if(resId == R.id.nav_main) {
			navigate(AuthFragmentDirections.actionAuthToHome().setTabId(0L));
		}
	}


	@Override
	public void openEmailApp() {
		ActivityUtils.openEmailApp(requireContext());
	}



	@Override
	public void finish() {
		// Going through popBackStack makes finish run cleanup as well.
		popBackStack();
	}

	@Override
	public int getCurrentDestinationId() {
		return R.id.nav_auth;
	}



	// Args

	public static AuthFragmentArgs getLoginArgs(final String emailAddress) {
		// Pages are stored as AuthPage ordinals, which onViewCreated maps back with
		// AuthPage.values().
		return new AuthFragmentArgs.Builder(AuthPage.OP_LOGIN.ordinal()).setEmailAddress(emailAddress).build();
	}

	public static AuthFragmentArgs getConfirmArgs(final AuthOp op, final String emailAddress) {
		// confirmOp is stored as an AuthOp ordinal; when it is never set, the default of -1 is
		// used.
		return new AuthFragmentArgs.Builder(AuthPage.OP_CONFIRM.ordinal())
				.setEmailAddress(emailAddress).setConfirmOp(op.ordinal()).build();
	}

	/**
	 * Same as the two-argument form, but it also fills in the confirmation code for the confirm
	 * page.
	 */
	public static AuthFragmentArgs getConfirmArgs(final AuthOp op, final String emailAddress, final String confirmationCode) {
		return new AuthFragmentArgs.Builder(AuthPage.OP_CONFIRM.ordinal())
				.setEmailAddress(emailAddress)
				.setConfirmOp(op.ordinal())
				.setConfirmationCode(confirmationCode).build();
	}

	public static AuthFragmentArgs getLoggedinArgs(final String emailAddress, final String dealName, final boolean dealGranted) {
		// rewardedNow is passed through as given; doConfirm passes true only for an unclaimed
		// deal.
		return new AuthFragmentArgs.Builder(AuthPage.EV_LOGGEDIN.ordinal())
				.setEmailAddress(emailAddress)
				.setRewardName(dealName).setRewardedNow(dealGranted).build();
	}


	// Saved state for keeping the current page across recreation
	public static class AuthFragmentSavedState extends ViewModel {
		/**
		 * The page is stored as the enum value itself and the arguments as a Bundle under the
		 * second key.
		 */
		private static final String KEY_CURRENTPAGE = "Key.AuthFragment.page";
		private static final String KEY_CURRENTPAGE_ARGS = "Key.AuthFragment.args";
		private final SavedStateHandle savedStateHandle;

		public AuthFragmentSavedState(final SavedStateHandle savedStateHandle) {
			// The SavedStateViewModelFactory built in onViewCreated supplies this handle.
			this.savedStateHandle = savedStateHandle;
		}

		@Nullable
		private AuthPageSetup popCurrentSetup() {
			// Check saved state for previous page
			final AuthPage page = savedStateHandle.remove(KEY_CURRENTPAGE);
			// Both keys are removed even when only one was present, and null is returned unless
			// both were found.
			final Bundle argsBundle = savedStateHandle.remove(KEY_CURRENTPAGE_ARGS);
			final AuthFragmentArgs args = argsBundle == null ? null : AuthFragmentArgs.fromBundle(argsBundle);
			return page == null || args == null ? null : new AuthPageSetup(page, args);
		}

		private void saveCurrentSetup(final AuthPage page, final AuthFragmentArgs args) {
			savedStateHandle.set(KEY_CURRENTPAGE, page);
			savedStateHandle.set(KEY_CURRENTPAGE_ARGS, args.toBundle());
		}

		private void clear() {
			// The keys are kept with null values rather than removed, and popCurrentSetup treats a
			// null page or null bundle as nothing saved.
			savedStateHandle.set(KEY_CURRENTPAGE, null);
			savedStateHandle.set(KEY_CURRENTPAGE_ARGS, null);
		}
	}

	/**
	 * Immutable pair of a page and its arguments, passed from popCurrentSetup to onViewCreated.
	 */
	private static final class AuthPageSetup {
		private final AuthPage page;
		private final AuthFragmentArgs args;

		private AuthPageSetup(final AuthPage page, final AuthFragmentArgs args) {
			this.page = page;
			this.args = args;
		}
	}


	// Animation

	public static final class AuthAnimationUtils {

		/**
		 * Duration in milliseconds, shared by all three transitions below.
		 */
		public static final int FRAGMENT_TRANSITION_DURATION = 300;

		/**
		 * ORDERING_TOGETHER runs the fade and the bound, transform and image changes at the same
		 * time over 300 ms.
		 */
		static final TransitionSet SHARED_TRANSITION = new TransitionSet()
				.addTransition(new Fade())
				.addTransition(new ChangeBounds())
				.addTransition(new ChangeTransform())
				.addTransition(new ChangeImageTransform())
				.setOrdering(TransitionSet.ORDERING_TOGETHER)
				.setDuration(FRAGMENT_TRANSITION_DURATION);

		/**
		 * Static instances, so every page reuses the same Transition objects.
		 */
		static final Transition ENTER_TRANSITION = new Fade(Fade.IN).setDuration(FRAGMENT_TRANSITION_DURATION);

		static final Transition EXIT_TRANSITION = new Fade(Fade.OUT).setDuration(FRAGMENT_TRANSITION_DURATION);
	}
}
