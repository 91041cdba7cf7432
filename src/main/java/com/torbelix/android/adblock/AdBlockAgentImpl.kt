/*
 * Loads a serialized filter engine for one profile on first use and asks it what to do with each
 * request. The lazy helper runs setupAgent once, and both test and toString read it, so even
 * logging the agent forces the load. Loading tries a downloaded file, then a bundled asset, then
 * the bundled balanced asset. Any failure leaves the helper null for the agent's lifetime.
 */
package com.torbelix.android.adblock

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.utils.Logger
import java.io.File
import java.util.Locale
import ublock.UBlockHelper
import ublock.Ublock

class AdBlockAgentImpl(
    override val profile: AdBlockProfile,
    context: Context
) : AdBlockAgent {
    private val helper = lazy { setupAgent(context) }

    private fun setupAgent(context: Context): UBlockHelper? {
        if (profile == AdBlockProfile.OFF) {
            return null
        }
        // The profile name is lowercased to build the file name, so STRICT reads
        // ublock-android-strict.bin.
        val profileId = profile.name.lowercase(Locale.getDefault())
        try {
            openProfileStream(context, profileId).use { stream ->
                val buffer = stream.readBytes()
                return Ublock.deserialize(buffer)
            }
        } catch (e: Exception) {
            // the filter list could not be opened or read, no helper is available
        } catch (e: OutOfMemoryError) {
            // Running out of memory while reading or deserializing the list is reported to
            // Crashlytics, and the agent carries on without a helper.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    override fun test(url: String, resType: String, origin: String): Long {
        // An exception from the helper yields 0 (unknown), not allow, while OFF or a null helper
        // yields ACTION_ALLOW (1).
        if (profile != AdBlockProfile.OFF && helper.value != null) {
            try {
                return helper.value?.testM(url, resType, origin) ?: 0L
            } catch (e: Exception) {
                return 0L
            }
        }
        Logger.ASSET.v { "adblock is OFF or helper (${helper.value}) is null, letting '$url' through." }
        return AdBlockManager.ACTION_ALLOW
    }

    override fun toString() = "AdBlockAgent $profile, helper: [${helper.value}]"

    companion object {
        // prefers a downloaded filter list, then the bundled asset, then the bundled balanced list
        private fun openProfileStream(context: Context, profileId: String) =
                try {
                    val profileName = "ublock-android-$profileId.bin"
                    // If this file is missing, opening it throws, and the bundled asset is used
                    // instead.
                    val file = File(context.getExternalFilesDir(null), profileName)
                    file.inputStream()
                } catch (e: Exception) {
                    try {
                        openAsset(context, profileId)
                    } catch (e: Exception) {
                        openAsset(context, AdBlockProfile.BALANCED.name.lowercase(Locale.getDefault()))
                    }
                }

        private fun openAsset(context: Context, profileId: String) =
                context.assets.open("adblock/ublock-android-$profileId.bin")
    }
}
