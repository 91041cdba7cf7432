/*
 * Account settings subpage that switches between logged-out, confirmation-pending and logged-in
 * layouts and fills the plan and rewards rows. After the base observers are registered, it
 * observes the client state and the auth email, and registers every action button so onClick can
 * dispatch by id. onStateChanged toggles view groups for each state, and onProfileChanged fills
 * the plan and rewards widgets. Logout goes through a confirmation dialog whose listener calls
 * ClientVM.reset. The dialog is tagged so its listener can be reattached after a configuration
 * change.
 */
package com.torbelix.android.fragments.main.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.client.AuthOp;
import com.torbelix.android.client.AuthViewModel;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.Deal;
import com.torbelix.android.client.model.ProductTier;
import com.torbelix.android.client.model.Profile;
import com.torbelix.android.client.model.Session;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.ConfirmBottomFragment;
import com.torbelix.android.fragments.main.auth.AuthPage;
import com.torbelix.android.jobs.AuthOpRequest;
import com.torbelix.android.logic.TentaDialogListener;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaUtils;

/**
 * Account subpage to manage login info, subscription details etc.
 */
public class AccountSettingsPage extends AccountPage {

    /**
     * Null unless a tagged dialog was found in onViewCreated or a new one was built in onClick.
     */
    private ConfirmBottomFragment logoutDialog;

    public AccountSettingsPage() {
        super(MyAccountFragment.Page.SETTINGS);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null state becomes -1, the same code onStateChanged uses for no client.
        ClientVM.getInstance().stateLiveData.observe(getViewLifecycleOwner(),
            state -> onStateChanged(state == null ? -1 : state.intValue()));
        AuthViewModel.AUTH_EMAIL().observe(getViewLifecycleOwner(), this::onAuthEmailChanged);

		// These must run after super.onViewCreated, because registerForAction needs the view, and
		// each id must exist in this page's layout.
		registerForAction(R.id.settings_rewards);
		registerForAction(R.id.settings_account_2yd_btn);
		registerForAction(R.id.settings_account_login_btn);
		registerForAction(R.id.settings_account_confirm_btn);
		registerForAction(R.id.settings_account_resend_btn);
		registerForAction(R.id.settings_account_change_email);
		registerForAction(R.id.settings_account_support);
		registerForAction(R.id.settings_account_delete);
		registerForAction(R.id.settings_account_logout);

		// LOGOUT consists a popup dialog, which might reappear after configuration
        // change, so set listener for the dialog in case it's visible..
        logoutDialog = (ConfirmBottomFragment) getChildFragmentManager().findFragmentByTag("logout");
		// The new listener wraps this recreated page instance, not the one that first showed the
		// dialog.
		if (logoutDialog != null) {
			logoutDialog.setListener(new LogoutDialogListener(this));
		}
	}

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Rewards needs a MyAccountFragment parent; otherwise this id matches no later branch and
        // falls through to the coming-soon toast in super.onClick.
        if (id == R.id.settings_rewards && getParentFragment() instanceof MyAccountFragment) {
            ((MyAccountFragment) getParentFragment()).switchToPage(MyAccountFragment.Page.REWARDS);
        } else if (id == R.id.settings_account_2yd_btn || id == R.id.settings_account_login_btn) {
            // The 2yd and login buttons record the same event and open auth on the login page,
            // passed as its ordinal.
            AnalyticsManager.record(IT.MYACCOUNT_LOGIN.create());
            navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToAuth(AuthPage.OP_LOGIN.ordinal()));
        } else if (id == R.id.settings_account_confirm_btn) {
            navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToAuth(AuthPage.OP_CONFIRM.ordinal()));
        } else if (id == R.id.settings_account_resend_btn) {
            // Resends the code for the stored auth email and installation id; the toast is shown
            // in the first callback without reading the result.
            AuthOpRequest.of(AuthOp.RESEND_AUTH_CODE, 0L).load(
                AuthViewModel.getAuthEmail(), Globals.getInstallationId())
                .onFirst(r -> Toast.makeText(getContext(),
                    R.string.toast_auth_resend_done_email, Toast.LENGTH_LONG).show());
        } else if (id == R.id.settings_account_change_email) {
            navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToAuth(AuthPage.OP_CHANGEEMAIL.ordinal()));
        } else if (id == R.id.settings_account_support) {
            startActivity(TentaUtils.getEmailIntent(LinkManager.current().getProEmailAddress(),
                getString(R.string.feedback_pro_subject, "4.2.1"),
                getString(R.string.feedback)));
        } else if (id == R.id.settings_account_delete && ClientVM.getClientSession() != null) {
            // This branch runs only when a session exists; otherwise the delete id falls through
            // to super.onClick. The refresh token is sent with the delete request. On the first
            // result, auth opens on the delete-account page with CONFIRM_DELETE as the confirm
            // operation.
            AuthOpRequest.of(AuthOp.DELETE_ACCOUNT, 0L).load(ClientVM.getClientSession().refreshToken)
                .onFirst(r -> {
                    Toast.makeText(getContext(), R.string.toast_auth_resend_done_email, Toast.LENGTH_LONG).show();
                    navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToAuth(AuthPage.OP_DELETE_ACCOUNT.ordinal())
						.setConfirmOp(AuthOp.CONFIRM_DELETE.ordinal()));
                });
        } else if (id == R.id.settings_account_logout) {
            // A fresh dialog is built on each click; the "logout" tag is what onViewCreated looks
            // up after recreation.
            logoutDialog = ConfirmBottomFragment.newInstance(
                getString(R.string.myaccount_settings_dialog_logout_title),
                getString(R.string.myaccount_settings_dialog_logout_body),
                getString(R.string.myaccount_settings_logout),
                getString(android.R.string.cancel))
                    .setListener(new LogoutDialogListener(this));
            logoutDialog.show(getChildFragmentManager(), "logout");
        } else {
            super.onClick(view);
        }
    }

    // state: -1 = no client, 0 = confirmation pending, 1 = logged in, 2 = needs confirmation again
    private void onStateChanged(final int state) {
        // Visibility by state: -1 shows the logged-out region, plus the 2yd region if eligible.
        // States 0 and 2 show both the confirm and logged-in regions, and 1 shows logged-in only.
        // For example, state 2 shows confirm but hides the resend button, which needs state 0.
        final boolean isUserEligible2yd = ClientVM.getInstance().isUserEligible(Deal.TWOYEARSDEAL);
        final boolean confirmPending = state == 0 || state == 2;
        final boolean loggedIn = state == 1;
        final View view = requireView();
        ((Group) view.findViewById(R.id.region_logged_out)).setVisibility(state == -1 ? View.VISIBLE : View.GONE);
        ((Group) view.findViewById(R.id.region_confirm)).setVisibility(confirmPending ? View.VISIBLE : View.GONE);
        ((Group) view.findViewById(R.id.region_logged_in)).setVisibility(state != -1 ? View.VISIBLE : View.GONE);
        ((Group) view.findViewById(R.id.region_2yd)).setVisibility(state == -1 && isUserEligible2yd ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.settings_account_resend_btn).setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        ((ActionWidget)view.findViewById(R.id.settings_account_resend_title)).setTitle(getString(
            isUserEligible2yd ? R.string.myaccount_settings_resend_title_2yd : R.string.myaccount_settings_resend_title));
        // The 2yd title is filled whenever the user is eligible, even if its region is hidden; it
        // reads deal.expiresAt, so an eligible user must have a deal by that name.
        if (isUserEligible2yd) {
            final Deal deal = ClientVM.getInstance().getDealByName(Deal.TWOYEARSDEAL);
            ((TextView) view.findViewById(R.id.settings_account_2yd_title)).setText(
                getString(R.string.myaccount_settings_2yd_title, TentaUtils.DF_PROFILE.format(deal.expiresAt)));
        }

		view.findViewById(R.id.settings_account_change_email).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		// Support is shown only for a logged-in pro client; short-circuiting skips isPro when
		// logged out.
		view.findViewById(R.id.settings_account_support).setVisibility(!loggedIn || !ClientVM.getClient().isPro() ? View.GONE : View.VISIBLE);
		// Clears the email description when not logged in; the auth email observer may set it
		// again later.
		if (!loggedIn) onAuthEmailChanged(null);
	}

    /**
     * Called by the auth email observer and, with null, from onStateChanged.
     */
    private void onAuthEmailChanged(final String email) {
        ((ActionWidget) requireView().findViewById(R.id.settings_account_change_email)).setDescription(email);
    }

    @Override
    void onProfileChanged(final Profile profile) {
        super.onProfileChanged(profile);
        // super has already stored the profile, so it is kept even when the page is detached and
        // nothing is drawn.
        if (getContext() == null) return;
        final boolean nullProfile = profile == null;
        // Pro means a positive productId; productId 0 shows the free plan name with an empty
        // description.
        final boolean pro = !nullProfile && profile.productId > 0;
        final View view = requireView();
        final ActionWidget planWidget = view.findViewById(R.id.settings_plan_current);
        final ActionWidget rewardsWidget = view.findViewById(R.id.settings_rewards);
        if (nullProfile || !pro) {
            planWidget.setTitle(getString(R.string.plan_name_free_alt));
            planWidget.setDescription("");
            rewardsWidget.setTitle(R.string.myaccount_settings_norewards_title);
            rewardsWidget.setDescription("");
        } else {
            planWidget.setTitle(profile.planName);
            // The plural form is chosen by tier.billFrequency, which is also a format argument
            // next to the billing date. A tier unknown locally falls back to the support text.
            final ProductTier tier = ClientVM.getTierById(profile.productId);
            if (tier != null) {
                planWidget.setDescription(getResources().getQuantityString(
                    R.plurals.myaccount_settings_plan_body, tier.billFrequency,
                    TentaUtils.DF_PROFILE.format(profile.nextBillingDate), tier.billFrequency));
            } else {
                // tier is not known locally, so show the support text instead
                planWidget.setDescription(getResources().getString(
                    R.string.myaccount_settings_plan_body_support,
                    TentaUtils.DF_PROFILE.format(profile.nextBillingDate)));
            }
            // Only the pro path passes the profile email to AuthViewModel.
            AuthViewModel.updateAuthEmailIfNull(profile.email);
        }
        // Rewards do not depend on pro: a free profile with bonusMonths 3 still gets the rewards
        // title, and the guest body if both dates are set.
        if (nullProfile || profile.bonusMonths <= 0) {
            rewardsWidget.setTitle(R.string.myaccount_settings_norewards_title);
            rewardsWidget.setDescription("");
        } else {
            rewardsWidget.setTitle(getString(R.string.myaccount_settings_rewards_title, profile.bonusMonths));
            // Both dates are required even though the guest text uses only nextBillingDate; if
            // either is null the description is blank.
            if (profile.nextBillingDateOriginal != null && profile.nextBillingDate != null) {
                if (pro) {
                    rewardsWidget.setDescription(getString(R.string.myaccount_settings_rewards_body_pro,
                        TentaUtils.DF_PROFILE.format(profile.nextBillingDateOriginal),
                        TentaUtils.DF_PROFILE.format(profile.nextBillingDate)));
                } else {
                    rewardsWidget.setDescription(getString(R.string.myaccount_settings_rewards_body_guest,
                        TentaUtils.DF_PROFILE.format(profile.nextBillingDate)));
                }
            } else {
                rewardsWidget.setDescription("");
            }
        }
    }


    /**
     * Static, holding the page explicitly, so it can be rebuilt around the current page instance
     * after recreation.
     */
    private static class LogoutDialogListener implements TentaDialogListener {

        private final AccountSettingsPage callback;

        private LogoutDialogListener(final AccountSettingsPage callback) {
            this.callback = callback;
        }

        @Override
        public void onPositiveClicked(final DialogFragment dialog) {
            // If the page is detached nothing happens: no VPN change, no server logout, no local
            // reset.
            final Context context = callback.getContext();
            if (context == null) return;
            // The VPN is turned off only for clients without a purchase, and only when it is
            // running.
            if (!ClientVM.getClient().isProWithPurchase() && MimicVpnService.isVpnOn(context)) {
                MimicVpnService.turnOffVpn(context, "client with no purchase logged out");
            }
            final Session session = ClientVM.getClientSession();
            if (session != null) {
                // The server logout result is ignored, and the local reset below does not wait for
                // it.
                AuthOpRequest.of(AuthOp.LOGOUT, 0L).load(session.refreshToken).onFirst(r -> {});
            }
            // Runs whether or not a session existed.
            ClientVM.reset();
        }
        @Override
        public void onNegativeClicked(final DialogFragment dialog) {}
        @Override
        public void onDismissed(final DialogFragment dialog) {}
    }
}
