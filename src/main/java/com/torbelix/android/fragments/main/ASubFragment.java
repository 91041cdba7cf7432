package com.torbelix.android.fragments.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbelix.android.logic.exceptions.TodoException;

/**
 * Abstract base fragment meant to be attached to a parent {@link AMainFragment}.
 * It doesn't validate, ignores PIN checks and doesn't track destination changes.
 *
 */
public abstract class ASubFragment extends AMainFragment
{
	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		// Only an AMainFragment is accepted as parent. Any other parent, or none, is rejected when
		// the fragment is attached.
		if(!(getParentFragment() instanceof AMainFragment))
			TodoException.throwOne("ASubFragment "+this.getClass().getSimpleName()+" should be attached to an AMainFragment, not "+getParentFragment());
	}

	@Override
	public boolean mustValidate()
	{
		return false;
	}

	/**
	 * Left empty, so PIN results have no effect on a sub fragment.
	 */
	@Override
	public void onPinChecked(boolean checked)
	{
	}

	@Override
	public boolean shouldTrackDestinationChange()
	{
		return false;
	}
}
