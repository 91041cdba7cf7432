/*
 * Shows the rewards actions page. Once the view exists, four action widgets are registered for
 * clicks. On each profile change, the two-year deal row is shown only when ClientVM has that deal
 * and the user is eligible, and its description then gives the days left before the deal expires.
 * A click on that row opens the auth screen on its login page; clicks on ids not handled here go
 * to the base class.
 */
package com.torbelix.android.fragments.main.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.Deal;
import com.torbelix.android.client.model.Profile;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.auth.AuthPage;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RewardsPage extends AccountPage {

    public RewardsPage() {
        super(MyAccountFragment.Page.REWARDS);
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerForAction(R.id.rewards_2yd);
        registerForAction(R.id.rewards_refer);
        registerForAction(R.id.rewards_promocodes);
        registerForAction(R.id.rewards_market);
    }

    @Override
    void onProfileChanged(final Profile profile) {
        super.onProfileChanged(profile);

        // requireView() throws if the profile changes while the page has no view.
        final ActionWidget secondsDeal = requireView().findViewById(R.id.rewards_2yd);
        final boolean dealUnlocked = ClientVM.getInstance().isUserEligible(Deal.TWOYEARSDEAL);

        final Deal twoYearsDeal = ClientVM.getInstance().getDealByName(Deal.TWOYEARSDEAL);
        // The row is hidden if either the deal is missing or the user is not eligible; eligibility
        // and lookup are separate ClientVM queries.
        if(twoYearsDeal == null || ! dealUnlocked) {
            secondsDeal.setVisibility(View.GONE);
        }
        else {
            // The remaining time is in milliseconds from now. For example, 3.5 days ahead is
            // 302,400,000 ms, and DAYS.convert truncates that to 3; a deal 1.5 days past expiry
            // gives -1.
            final long timeLeftInMillis = twoYearsDeal.expiresAt.getTime() - new Date().getTime();
            final long daysLeft = TimeUnit.DAYS.convert(timeLeftInMillis, TimeUnit.MILLISECONDS);
            secondsDeal.setDescription(getString(R.string.myaccount_rewards_2yd_body, daysLeft));
            secondsDeal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final @NonNull View v) {
        final int itemId = v.getId();
        if(itemId == R.id.rewards_2yd) {
            // Opens the auth destination with the login page's ordinal as its argument.
            navigate(GlobalSettingsFragmentDirections
                    .actionGlobalsettingsToAuth(AuthPage.OP_LOGIN.ordinal()));
        }
        else if(itemId == R.id.rewards_refer) {

        }
        else super.onClick(v);
    }
}
