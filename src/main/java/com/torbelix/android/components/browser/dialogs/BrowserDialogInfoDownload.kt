/*
 * Backs a download-confirmation dialog whose Compose content reports a remember-choice toggle.
 * When either button is pressed, the listener is told first. If the toggle was on, the pressed
 * answer is then saved to preferences on an IO coroutine, under a key built from tabZoneId.
 */
package com.torbelix.android.components.browser.dialogs

import androidx.compose.runtime.Composable

import com.torbelix.android.composables.browser.BrowserDialogDownload
import com.torbelix.android.logic.browser.BrowserDialogListener
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.retrievePrefPropsRepository

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BrowserDialogInfoDownload private constructor(
    private val tabZoneId: Long,
    override var titleRes: String?,
    override var btnPositiveRes: Int?,
    override var btnNegativeRes: Int?,
    private val contentRes: Int?,
    override var listener: BrowserDialogListener?
) : BrowserDialogInfo {

    // Typed properties

    private var rememberChoice: Boolean = false
    /**
     * Preference writes run on the IO dispatcher, off the thread that handles the button press.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)


    @Composable
    override fun DynamicContent() {
        BrowserDialogDownload(contentRes){
            // Keeps the latest toggle state, which is read only when a button is pressed.
            rememberChoice = it
        }
    }

    private fun saveDownloadWithoutAsking(value: Boolean){
        // The key template is filled with tabZoneId using the US locale, so the number formats the
        // same way whatever the device locale is.
        val key = PrefLiterals.DOWNLOAD_WITHOUT_ASKING.format(Locale.US, tabZoneId)
        scope.launch {
            retrievePrefPropsRepository().set(key, value)
        }
    }

    override fun onNegativeAction() {
        listener?.onNegativeAction()
        // The negative button stores false and the positive button stores true, so the remembered
        // choice matches the button that was pressed.
        if (rememberChoice) saveDownloadWithoutAsking(false)
    }

    override fun onPositiveAction() {
        listener?.onPositiveAction()
        if (rememberChoice) saveDownloadWithoutAsking(true)
    }

    // Static

    companion object {

        /**
         * Returns an anonymous subclass because the constructor is private; contentRes and
         * listener default to null.
         */
        fun getInstance(
            tabZoneId: Long,
            titleRes: String?,
            btnPositiveRes: Int?,
            btnNegativeRes: Int?,
            contentRes: Int? = null,
            listener: BrowserDialogListener? = null
        ): BrowserDialogInfo =
            object : BrowserDialogInfoDownload(
                tabZoneId,
                titleRes,
                btnPositiveRes,
                btnNegativeRes,
                contentRes,
                listener
            ) {}

    }

}
