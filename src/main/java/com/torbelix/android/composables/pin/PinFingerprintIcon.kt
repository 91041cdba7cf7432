/*
 * Provides a fingerprint-lock image as a stored composable lambda, reachable only from this file
 * because the object is private.
 */
package com.torbelix.android.composables.pin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.torbelix.android.ui.R

/**
 * Fingerprint icon for the Pin Code.
 */
private object PinFingerprintIcon {
	/**
	 * A null content description keeps accessibility services from announcing the image.
	 */
	val instance: @Composable () -> Unit = {
		Image(
		    painter = painterResource(id = R.drawable.ic_fingerprint_lock),
		    contentDescription = null,
		    modifier = Modifier
				.padding(dimensionResource(id = R.dimen.gs_menu_item_padding))
		)
	}
}
