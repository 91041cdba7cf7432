/*
 * A splash screen that navigates to the main screen only after five flags are all true and the
 * fragment state is not saved. The five are: repositories ready, arguments read, view created,
 * activity created, and intro animation done. Each lifecycle callback sets its flag and calls
 * checkAndNavigate, so whichever event arrives last triggers the navigation. A deep-link intent is
 * taken from the navigation arguments or from a widget-configure launch intent, and passed on as
 * an argument of the splash-to-main action.
 */
package com.torbelix.android.fragments.main;

import com.avast.android.core.app.AppInitializer;
import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.torbelix.android.core.R;
import com.torbelix.android.logic.OnboardinManager;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.utils.DeepLinkProvider;
import com.torbelix.android.utils.TentaImageUtils;

@AndroidEntryPoint
public class SplashFragment extends Hilt_SplashFragment {
	@Inject com.torbelix.android.vpn.FastestManager fastestManager;
	@Inject AppInitializer appInitializer;


	private boolean appReady;
	private boolean argsChecked;
	private boolean viewCreated;
	private boolean activityCreated;
	private boolean animationFinished;
	/**
	 * Intent forwarded to the main destination. It stays null when neither the arguments nor the
	 * launch intent supply one.
	 */
	private Intent deepLinkIntent;


	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkArgs();
		// The callback may run at any time after onCreate; it only sets appReady and retries
		// navigation.
		AppVM.onReposReady(this::onAppAndReposReady);
	}

	@Override
	protected View createView (LayoutInflater inflater, ViewGroup container) {
		View content = super.createView(inflater, container);
		AppCompatImageView intro = content.findViewById(R.id.img_intro);
		animationFinished = false;
		try {
			//Check if onboarding intro was already played
			animationFinished = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("Tenta.Key.Tour.Onramp", false);
		} catch (Exception ignored) {}
		TentaImageUtils.setAnimationDrawable(intro, R.drawable.logo_intro_animation, false, animationFinished ? null : new Animatable2Compat.AnimationCallback() {
			@Override
			public void onAnimationEnd (Drawable drawable) {
				super.onAnimationEnd(drawable);
				// Guards against a second end event triggering navigation again.
				if (!animationFinished) {
					animationFinished = true;
					checkAndNavigate();
				}
			}
		});
		return content;
	}

	@Override
	public void onActivityCreated (@Nullable Bundle savedInstanceState) {
		super.onActivityCreated (savedInstanceState);
		Intent intent = requireActivity().getIntent();

		if (intent != null) {
			String action = intent.getAction();

			if (action != null) {
				Bundle params = intent.getExtras();

				if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(action) && params != null) {
					int appWidgetId = params.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
					// A missing widget id falls back to INVALID_APPWIDGET_ID and is still passed
					// to the deep link.
					deepLinkIntent = DeepLinkProvider.forQuickSearchConfig(requireContext(), appWidgetId).asIntent();
				}
			}
		}

		// Set after the widget deep link is built, so a navigation fired here already carries it.
		activityCreated = true;
		checkAndNavigate();
	}

	@Override
	public void onViewCreated (@NonNull View content, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(content, savedInstanceState);
		viewCreated = true;
	}

	@Override
	public void onDestroyView () {
		// Cleared so no navigation is attempted while there is no view; onViewCreated and
		// onActivityCreated set the flags again.
		viewCreated = false;
		activityCreated = false;
		super.onDestroyView();
	}

	@Override
	public void onResume () {
		super.onResume ();
		// Retries navigation here, for example when an earlier attempt was blocked because the
		// state was saved.
		checkAndNavigate();
	}

	private void onAppAndReposReady () {
		appReady = true;
		checkAndNavigate();
	}

	@Override
	public void onPinChecked (boolean pinChecked) {
		// Reads the previous state before the superclass call, so only a change to checked counts.
		boolean pinJustChecked = !isPinChecked() && pinChecked;
		super.onPinChecked(pinChecked);
		//Navigate only when the pin has just become checked
		if (pinJustChecked) checkAndNavigate();
	}

	private void checkArgs () {
		Bundle args = getArguments();
		if (args != null && args.containsKey("android-support-nav:controller:deepLinkIntent")) {
			deepLinkIntent = (Intent) args.get("android-support-nav:controller:deepLinkIntent");
			// The intent entry is removed before the remaining arguments are copied into it as
			// extras, so the intent does not receive itself.
			args.remove("android-support-nav:controller:deepLinkIntent");

			//put rest of args in the deepLinkIntent, thus forwarding them to the destination
			deepLinkIntent.putExtras(args);
		}

		argsChecked = true;
		// Runs in onCreate, before the view and activity flags are set, so this call alone does
		// not navigate.
		checkAndNavigate();
	}

	private void checkAndNavigate () {
		if (appReady && argsChecked && viewCreated && activityCreated && animationFinished && !isStateSaved()) {
			//erase used intent from activity
			FragmentActivity activity = requireActivity();
			// Clears the activity intent so the widget-configure action is not handled again on a
			// later pass.
			activity.setIntent(null);

			SplashFragmentDirections.ActionSplashToMain action = SplashFragmentDirections.actionSplashToMain();
			action.setDeepLinkIntent(deepLinkIntent);
			navigate(action);
			// A widget's onboarding-first link: its page, with the onboarding tour over it while due
			int after = getArguments() == null ? -1 : SplashFragmentArgs.fromBundle(getArguments()).getOpenAfterOnboarding();
			// A value of -1 means no extra page is requested. Removing the argument keeps a later
			// call from opening it again.
			if (after != -1) {
				requireArguments().remove("openAfterOnboarding");
				getNavController().navigate(after);
				if (OnboardinManager.INSTANCE.shouldShow(activity)) getNavController().navigate(R.id.nav_onboarding);
			}
		}
	}

	@Override
	protected int getLayoutResource () {
		return R.layout.fr_splash;
	}

	@Override
	public int getCurrentDestinationId () {
		return R.id.nav_splash;
	}

	@Override
	public boolean mustValidate () {
		return false;
	}
}
