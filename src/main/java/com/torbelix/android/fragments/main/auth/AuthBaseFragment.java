/*
 * Common base for the auth pages, each tied to one AuthPage value and hosted inside a parent
 * fragment that implements AuthFragmentHandler. onAttach checks that parent and stores it as
 * authListener, which subclasses call for every navigation or auth action. Once the view exists,
 * onViewCreated runs setupContent and then starts observing the shared auth email, so an override
 * of onAuthEmailChanged finds the views and watchers that setupContent built. Navigation is
 * resolved through the parent's view rather than this fragment's own.
 */
package com.torbelix.android.fragments.main.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.torbelix.android.client.AuthViewModel;
import com.torbelix.android.client.model.Client;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.ASubFragment;
import com.torbelix.android.utils.TentaUtils;

import java.util.Objects;

public abstract class AuthBaseFragment extends ASubFragment {

	public final AuthPage page;

	protected AuthFragmentHandler authListener;

	public AuthBaseFragment(final AuthPage page) {
		this.page = page;
	}

	@NonNull
	@Override
	public final NavController getNavController() {
		// The parent's view is used because the auth pages sit inside the parent; requireNonNull
		// throws if this fragment has no parent.
		final Fragment parentFragment = getParentFragment();
		return Navigation.findNavController(Objects.requireNonNull(parentFragment).requireView());
	}

	@Override
	protected int getThemeResource() {
		// The pro theme needs a client that exists, is initialized and reports pro. A null or
		// uninitialized client gets the non-pro overlay.
		final Client client = ClientVM.getClient();
		return getThemeResource(client != null && client.isInited() && client.isPro());
	}

	protected int getThemeResource(final boolean forPro) {
		return forPro
			   ? R.style.TentaTheme_Overlay_Auth_Pro
			   : R.style.TentaTheme_Overlay_Auth_NotPro;
	}

	@Override
	public void onAttach(@NonNull final Context context) {
		super.onAttach(context);

		// Failing at attach time means no click handler can ever run with authListener unset.
		if(!(getParentFragment() instanceof AuthFragmentHandler)) {
			throw new RuntimeException("Auth fragments should be hosted by a parent fragment implement AuthFragmentListener. Current host is " + getParentFragment());
		}
		authListener = (AuthFragmentHandler) getParentFragment();
	}

	@Override
	protected void init(final @NonNull ViewGroup content, final @Nullable Bundle savedInstanceState) {
		super.init(content, savedInstanceState);
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// setupContent must run before initViewModel, so the fields it creates exist before the
		// first email value is delivered.
		setupContent(view);

		initViewModel();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The keyboard is hidden whenever the page pauses, so it does not stay open over whatever
		// is shown next.
		TentaUtils.hideSoftKeyboard(requireView());
	}

	protected void setupContent(final View content) {
		// The close button is optional; layouts without it are skipped.
		final View btnClose = content.findViewById(R.id.auth_btn_close);
		if(btnClose != null)
			btnClose.setOnClickListener(v -> authListener.finish());
	}

	private void initViewModel() {
		// Tied to the view lifecycle, so observation ends with this view and starts again with a
		// new one.
		AuthViewModel.AUTH_EMAIL().observe(getViewLifecycleOwner(), this::onAuthEmailChanged);
	}

	/**
	 * Empty hook called with each auth email value; subclasses override it to react.
	 */
	protected void onAuthEmailChanged(final String email) {
	}

	@Override
	public int getCurrentDestinationId() {
		// Every auth page reports the same destination, the auth entry that hosts them.
		return R.id.nav_auth;
	}
}
