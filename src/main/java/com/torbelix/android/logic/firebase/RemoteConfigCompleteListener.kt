package com.torbelix.android.logic.firebase

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * Once the settings are applied, fetches with the given cache expiry and activates the result. A
 * successful forced fetch clears the force flag. The caller's listener gets the activation task.
 */
class RemoteConfigCompleteListener(
    private val cacheExp: Long,
    private val force: Boolean,
    private val context: Context?,
    private val onCompleteListener: OnCompleteListener<Boolean>
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Firebase.remoteConfig.fetch(cacheExp)
            .onSuccessTask { Firebase.remoteConfig.activate() }
            .addOnCompleteListener { result ->
                if (result.isSuccessful && force && context != null)
                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove("FB.remoteconfig.load.force").apply()
                onCompleteListener.onComplete(result)
            }
    }
}
