package com.torbelix.android.components.browser

import androidx.compose.material.SnackbarDuration

/**
 * This class takes care of all the required argument to display a snackbar in browser.
 */
abstract class BrowserSnackBarInfo(
    val message: String,
    val actionLabel: String?,
    val duration: SnackbarDuration
) {
    /**
     * Callback in case of extra action
     */
    abstract fun action()

    /**
     * Callback in case of dismiss action
     */
    abstract fun dismiss()

    companion object {

        /**
         * Creates a BrowserSnackBarInfo forwarding its callbacks to the given lambdas.
         * To display a snackbar without action, the action parameter can be omitted.
         */
        fun getInstance(
            message: String,
            actionLabel: String? = null,
            duration: SnackbarDuration = SnackbarDuration.Short,
            action: () -> Unit = {},
            dismiss: () -> Unit
        ): BrowserSnackBarInfo {
            // Inside the overrides, action and dismiss name the captured lambda parameters, not
            // the member functions, so each call forwards to its lambda instead of recursing.
            return object :
                BrowserSnackBarInfo(
                    message = message,
                    actionLabel = actionLabel,
                    duration = duration,
                ) {
                override fun action() {
                    // With the default action this does nothing, so it can be called even when
                    // actionLabel is null.
                    action.invoke()
                }

                override fun dismiss() {
                    dismiss.invoke()
                }
            }
        }
    }
}
