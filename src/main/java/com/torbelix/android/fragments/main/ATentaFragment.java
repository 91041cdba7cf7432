package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.AutoTransition;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.TrackedFragment;
import com.torbelix.android.navigation.Navigable;

/**
 * Has a helper method to provide the {@link NavController} plus basic
 * fragment UI handling.
 *
 */
public abstract class ATentaFragment extends TrackedFragment implements Navigable
{
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Shared elements entering this fragment animate with AutoTransition.
		setSharedElementEnterTransition(new AutoTransition());
	}

	@Override
	public NavController getNavController()
	{
		// Found through the hosting NavHostFragment, so it is valid before this view exists too.
		return NavHostFragment.findNavController(this);
	}


	/**
	 * Final so that subclasses customise through createView() and init() instead. The root has to
	 * be a ViewGroup or the cast fails.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final ViewGroup view = (ViewGroup) createView(inflater, container);
		init(view, savedInstanceState);
		return view;
	}

	/**
	 * Inflates the layout. Subclasses may add more operations to act directly on the views.
	 *
	 * @return the root view
	 * @see #getLayoutResource()
	 * @see #getThemeResource()
	 */
	protected View createView(LayoutInflater inflater, ViewGroup container)
	{
		// The inflater is cloned with a theme wrapper so the layout uses getThemeResource().
		// attachToRoot is false because the fragment manager adds the returned view itself.
		return inflater.cloneInContext(new ContextThemeWrapper(requireActivity(), getThemeResource()))
				.inflate(getLayoutResource(), container, false);
	}

	@LayoutRes
	protected abstract int getLayoutResource();

	/**
	 * Calculate the "dynamic" status bar color of this destination screen.
	 * This will be passed to {@link com.torbelix.android.utils.ActivityUtils#applyThemedStatusBar applyThemedStatusBar()}
	 * When the destination gains focus to set the right dynamic colors.
	 *
	 * @return the dynamic color if this fragment has a "themeable status bar", otherwise 0 means use default
	 */
	@ColorInt
	protected int getDynamicThemeColor()
	{
		return 0;
	}

	/**
	 * Optional template method to be overridden to provide a custom theme for the inflater of this base fragment.
	 *
	 * @return a Theme resource ID to be passed to the {@link androidx.appcompat.view.ContextThemeWrapper ContextThemeWrapper} constructor.
	 */
	@StyleRes
	protected int getThemeResource()
	{
		return R.style.TentaTheme_NoTitle;
	}

	/**
	 * Auxiliary method to be overridden by subclasses. Called after {@link #createView(LayoutInflater, ViewGroup)}
	 * @param view root view that the inflater returned
	 * @param savedInstanceState the saved state passed to {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
	 */
	protected void init(final ViewGroup view, final Bundle savedInstanceState)
	{
	}
}
