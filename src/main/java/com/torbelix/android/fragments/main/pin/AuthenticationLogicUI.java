package com.torbelix.android.fragments.main.pin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.repo.AuthenticationLogic;

/**
 * User facing presentation logic of the PIN input for initial user authentication purposes. A base
 * class for the different modes of authentication logic.
 */

public abstract class AuthenticationLogicUI extends AuthenticationLogic {
	
	/** Event handler for the component clicks when inflated in a View. */
	
	public abstract void onClick(final View view);
	
	/** Gets the layout resource appropriate for the current PIN logic configuration. */
	
	public abstract int getLayoutResource();
	
	/** Called when action is confirmed in a dialog. */
	
	abstract void onPositiveClicked(final DialogFragment dialogFragment);
	
	/** Called when action is declined in a dialog. */
	
	abstract void onNegativeClicked(final DialogFragment dialogFragment);
	
	/** Called when a dialog is dismissed. */
	
	abstract void onDismissed(final DialogFragment dialogFragment);
	
	/** Initializes the PIN logic. */
	
	public abstract void init();
	
	/** Callback once permission system permission requests return a result. */
	
	public abstract void onRequestPermissionsResult(final int requestCode,
	                                                @NonNull String[] permissions,
	                                                int[] grantResults);

}
