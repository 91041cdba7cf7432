/*
 * Wraps a long toast of one fixed string resource as a no-argument function value.
 */
package com.torbelix.android.composables.myaccount

import android.content.Context
import android.widget.Toast
import com.torbelix.android.ui.R

internal class ShowToastAction(
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        Toast.makeText(context, R.string.uc, Toast.LENGTH_LONG).show()
    }
}
