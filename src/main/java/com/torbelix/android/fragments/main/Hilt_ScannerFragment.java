/*
 * Prepares ScannerFragment for injection on attach. It wraps the host context once, in a wrapper
 * bound to this fragment, and then injects the fragment's members through its component a single
 * time. getContext returns that shared wrapper, and onGetLayoutInflater clones the inflater into a
 * fresh fragment-bound wrapper. The order inside each onAttach (super, wrapper, inject) lets the
 * wrapper be built from a non-null host context before injection happens.
 */
package com.torbelix.android.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScannerFragment extends AMainFragment
{
	public ContextWrapper contextWrapper;
	public boolean contextFixDisabled;
	public boolean injected = false;

	@Override
	@CallSuper
	public void onAttach(final Context context)
	{
		super.onAttach(context);
		// super.onAttach must run first, or super.getContext would still be null when the wrapper
		// is created from it.
		ensureContextWrapper();
		inject();
	}

	@Override
	@CallSuper
	@MainThread
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		final ContextWrapper wrapper = contextWrapper;
		// Re-attaching to a different activity than the one behind the saved wrapper fails here.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		inject();
	}

	public final void ensureContextWrapper()
	{
		if (contextWrapper == null)
		{
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext()
	{
		// Before attach, contextFixDisabled still has its default false, so a null host context
		// yields null.
		if (super.getContext() == null && !contextFixDisabled)
		{
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public final void inject()
	{
		if (!injected)
		{
			injected = true;
			((ScannerFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
					.generatedComponent())
					.injectScannerFragment(UnsafeCasts.<ScannerFragment> unsafeCast(this));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
