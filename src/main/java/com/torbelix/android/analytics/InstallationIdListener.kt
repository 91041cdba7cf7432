package com.torbelix.android.analytics

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Links the Firebase installation id to the analytics user once it is known. */
internal class InstallationIdListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) Firebase.analytics.setUserProperty("fb_installation_id", task.result)
    }
}
