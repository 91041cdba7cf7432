/*
 * Base for account subpages. Each instance is bound to a MyAccountFragment.Page that supplies its
 * layout. Once the view is created, it keeps the latest profile and pro flag from ClientVM live
 * data. Subclasses register clickable views with registerForAction, which routes them to onClick.
 * The default onClick only shows a coming-soon toast, so subclasses handle their own ids and fall
 * back to super for the rest.
 */
package com.torbelix.android.fragments.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.Profile;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.ASubFragment;
import com.torbelix.android.fragments.main.auth.AuthPage;
import com.torbelix.android.logic.exceptions.TodoException;

/**
 * Parent fragment for all account subpages.
 */
abstract class AccountPage extends ASubFragment
    implements View.OnClickListener {

    /**
     * Fixed at construction; its contentRes is the layout this page inflates.
     */
    protected final MyAccountFragment.Page page;
    protected boolean pro;
    protected Profile profile;

    public AccountPage(final MyAccountFragment.Page page) {
        this.page = page;
        setRetainInstance(true);
    }

    @Override
    protected int getLayoutResource() {
        return page.contentRes;
    }

    @Override
    protected final int getThemeResource() {
        return R.style.TentaTheme_DarkActionBar;
    }

    @Override
    public final NavController getNavController() {
        return Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle, so profile and pro stop updating when the view
        // is destroyed and are registered again on each onViewCreated.
        ClientVM.getInstance().profile.observe(getViewLifecycleOwner(), this::onProfileChanged);
        ClientVM.getInstance().proLiveData.observe(getViewLifecycleOwner(), b -> pro = b);
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(getContext(), R.string.comingsoon, Toast.LENGTH_LONG).show();
    }

    void onProfileChanged(final Profile profile) {
        this.profile = profile;
    }

    /**
     * Uses requireView, so call only after the view exists; an id missing from the layout makes
     * findViewById return null and setOnClickListener throw.
     */
    void registerForAction(final int viewId) {
        View view = requireView();
        view.findViewById(viewId).setOnClickListener(this);
    }

    @Deprecated
    void startAuth(final AuthPage startPage) {
        startAuth(startPage, null);
    }

    @Deprecated
    void startAuth(final AuthPage startPage, @Nullable final Bundle params) {
        navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToAuth(startPage.ordinal()));
    }

    void startReferer() {
        TodoException.throwOne("start referrer flow!");
    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_globalsettings;
    }
}
