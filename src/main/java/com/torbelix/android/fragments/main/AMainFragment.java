package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.torbelix.android.foreground.PinAssurance;
import com.torbelix.android.navigation.SharedNavigable;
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
public abstract class AMainFragment extends ATentaFragment implements PinAssurance, SharedNavigable, DayNightSwitcher, View.OnClickListener
{
	protected DayNightViewModel dayNightVM;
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
		final SavedStateViewModelFactory vmFactory = new SavedStateViewModelFactory(AppVM.getApp(), this, savedInstanceState);
		// The ViewModel is scoped to the activity and shared between fragments. Both observers use
		// the activity as owner, so they last until the activity is destroyed, not this fragment.
		dayNightVM = new ViewModelProvider(requireActivity(), vmFactory).get(DayNightViewModel.class);
		dayNightVM.lightTheme().observe(requireActivity(), light -> onThemeChanged(light));
		dayNightVM.currentMode().observe(requireActivity(), m -> {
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

	private void checkPin()
	{
		onPinChecked(!PinUtils.shouldAskForPin(requireContext()));
	}
}
