package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.torbelix.android.client.model.ClientManagerEntryPointKt;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.foreground.PinAssurance;
import com.torbelix.android.navigation.NavSharedState;
import com.torbelix.android.navigation.ResultCodeObserver;
import com.torbelix.android.navigation.ResultNavigable;
import com.torbelix.android.navigation.SharedNavigable;
import com.torbelix.android.pincode.PinManager;
import com.torbelix.android.pincode.PinModuleKt;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.PinUtils;
import com.torbelix.android.utils.ActivityUtils;
import com.torbelix.android.utils.DayNightSwitcher;
import com.torbelix.android.utils.DayNightViewModel;

/**
 * Defines the base class for all important fragments and integrates many functionalities
 * related to UI.
 * - {@link #onDestinationStateChanged(byte)}: applies the correct themed status bar color when the destination becomes active
 * - checks for PIN via {@link PinUtils}.
 * - observes the day/night theme and mode changes
 *
 */
public abstract class AMainFragment extends ATentaFragment implements PinAssurance, SharedNavigable, DayNightSwitcher, View.OnClickListener, ResultNavigable
{
	protected DayNightViewModel dayNightVM;
	/** The "requestCode" argument this destination was opened with; its result goes back under it. */
	@Nullable protected String requestCode;
	private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() { onBackPressed(); }
	};
	private boolean checked;
	private int currentMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;

	@Override
	public final boolean isPinChecked()
	{
		return checked;
	}

	@Override
	public final void setPinChecked(boolean checked)
	{
		this.checked = checked;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestCode = getArguments() != null ? getArguments().getString("requestCode") : null;
		requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
		final SavedStateViewModelFactory vmFactory = new SavedStateViewModelFactory(AppVM.getApp(), this, savedInstanceState);
		// The ViewModel is scoped to the activity and shared between fragments. Both observers use
		// this fragment as owner, so they are removed when this fragment is destroyed.
		dayNightVM = new ViewModelProvider(requireActivity(), vmFactory).get(DayNightViewModel.class);
		dayNightVM.lightTheme().observe(this, light -> onThemeChanged(light));
		dayNightVM.currentMode().observe(this, m -> {
			dayNightVM.isLightTheme();
			// onDayNightModeChanged runs only when the mode differs from the last one seen here.
			// Starting from UNSPECIFIED, the first real mode counts as a change.
			if(m != currentMode)
			{
				currentMode = m;
				onDayNightModeChanged(m);
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The PIN is checked here and again on every resume. onPinChecked gets true when no PIN
		// has to be asked.
		checkPin();
	}

	@Override
	public void onViewCreated(@NonNull View v, @Nullable Bundle savedState)
	{
		super.onViewCreated(v, savedState);
		registerForStateChanges(getViewLifecycleOwner());
	}

	@Override
	public void onClick(final View v) {
		// default implementation
	}

	@Override
	public void onDestinationStateChanged(byte state)
	{
		// Each time this destination becomes active, pending navigation results are checked and
		// the status bar is recoloured. A color of 0 means the default.
		if(isActiveDestination(state))
		{
			checkNavResult(getViewLifecycleOwner());
			ActivityUtils.applyThemedStatusBar(requireActivity().getWindow(), requireView(), getDynamicThemeColor());
		}
	}

	@Override
	public DayNightViewModel getdDayNightViewModel()
	{
		return dayNightVM;
	}

	@Override
	public boolean mustValidate() { return true; }

	@Override
	public void onResume()
	{
		super.onResume();
		checkPin();
	}

	/** Back press on this screen. By default it is passed on as if this screen did not intercept it. */
	public void onBackPressed()
	{
		backPressedCallback.setEnabled(false);
		requireActivity().getOnBackPressedDispatcher().onBackPressed();
		backPressedCallback.setEnabled(true);
	}

	/** Activity-scoped, so the requesting and the answering destination share it. */
	@NonNull
	@Override
	public NavSharedState getNavSharedState()
	{
		return new ViewModelProvider(requireActivity()).get(NavSharedState.class);
	}

	/** @return true to clear the request's state; override to handle own request codes. */
	@Override
	public boolean onNavigationResult(@NonNull String requestCode, int resultCode, @Nullable Bundle result)
	{
		return true;
	}

	/** Navigates with directions carrying a "requestCode" argument; the answer reaches onNavigationResult. */
	public void startNavigationForResult(@NonNull NavDirections directions)
	{
		final String rc = directions.getArguments().getString("requestCode");
		if(rc != null)
		{
			final NavSharedState state = getNavSharedState();
			state.cleanupRequest(rc);
			state.loadResultCode(rc).observe(this, new ResultCodeObserver(this, rc));
		}
		navigate(directions);
	}

	/** Answers the destination that started this one for a result; nothing happens without a request code. */
	public void setNavigationResult(int resultCode, @Nullable Bundle result)
	{
		if(requestCode != null)
			getNavSharedState().setResult(requestCode, resultCode, result);
	}

	/** The app's client (account and plan) state. */
	public ClientVM getClientVM()
	{
		return ClientManagerEntryPointKt.retrieveClientManager(appContext);
	}

	/** The PIN lock manager. */
	public PinManager getPinManager()
	{
		return PinModuleKt.retrievePinManager(appContext);
	}

	private void checkPin()
	{
		// Answered once, when the PIN manager's first value comes; the main thread does not wait for it.
		final LiveData<Boolean> shouldAsk = PinUtils.shouldAskForPin(requireContext());
		shouldAsk.observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(final Boolean ask)
			{
				shouldAsk.removeObserver(this);
				onPinChecked(!ask);
			}
		});
	}
}
