/*
 * Sends user feedback to the backend by building a FeedbackEntryBuilder from FeedbackData. It adds
 * the device language, license status, wallet key and mobile operator name, then posts the entry
 * with sendAsync. The backend environment follows AppSetup's staging flag. The library's callbacks
 * are forwarded one-to-one to the caller's FeedbackCallback. An exception thrown while building or
 * dispatching becomes a failure callback instead of propagating.
 */
package com.avast.android.secure.browser.feedback

import android.content.Context
import android.telephony.TelephonyManager
import com.avast.android.core.app.AppSetup
import com.avast.android.feedback.FeedbackEntryBuilder
import com.avast.android.feedback.FeedbackManager.BackendEnvironment
import com.avast.android.feedback.FeedbackSendCallback
import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.feedback.FeedbackManager.FeedbackData
import com.avast.android.secure.browser.billing.license.LicenseManagerState
import java.util.Locale
import javax.inject.Inject

class FeedbackManagerImpl @Inject constructor(
    private val appSetup: AppSetup,
    private val billingManager: BillingManager,
    private val context: Context
) : FeedbackManager {

    override fun sendFeedback(feedbackData: FeedbackData, callback: FeedbackManager.FeedbackCallback) {
        runCatching {
            // Only a Success license state yields a pro feature; any other state leaves it null,
            // which gives license type "free" and a null wallet key.
            val licenseProFeature = (billingManager.license.state as? LicenseManagerState.Success)?.proFeature
            // If the cast fails or no network operator name is available, the entry simply gets no
            // operator.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val telephonyOperator = telephonyManager?.networkOperatorName

            val feedbackEntryBuilder = FeedbackEntryBuilder(
                feedbackData.message,
                feedbackData.email,
                FEEDBACK_PRODUCT_CODE,
                FEEDBACK_APP_NAME,
                appSetup.appBuildVersion
            ).apply {
                setLanguage(Locale.getDefault().language)
                setLicenseType(if (licenseProFeature?.valid == true) "paid" else "free")
                setFirstName(feedbackData.firstName)
                setLastName(feedbackData.lastName)
                setWalletKey(licenseProFeature?.walletKey)
                telephonyOperator?.let { setOperator(it) }
                // A null customEntries map adds nothing, and each key is passed to addCustomEntry
                // in map iteration order.
                feedbackData.customEntries?.forEach { addCustomEntry(it.key, it.value) }
            }

            // runCatching covers only the synchronous dispatch; failures that happen later arrive
            // through onSendFailed below.
            com.avast.android.feedback.FeedbackManager.sendAsync(
                feedbackEntryBuilder.build(),
                if (appSetup.isStaging) BackendEnvironment.STAGE else BackendEnvironment.PRODUCTION,
                object : FeedbackSendCallback {
                    override fun onSendSuccessful() {
                        callback.onFeedbackSent()
                    }

                    override fun onSendFailed(message: String?, email: String?) {
                        callback.onFeedbackFailed(message, email)
                    }
                }
            )
        }.onFailure {
            // Reports the user's own message and email, matching the library's onSendFailed
            // arguments; the caught exception itself is not passed on.
            callback.onFeedbackFailed(feedbackData.message, feedbackData.email)
        }
    }

    companion object {
        const val FEEDBACK_APP_NAME = "AVG Secure Browser"
        const val FEEDBACK_PRODUCT_CODE = "avg_sb"
    }
}
