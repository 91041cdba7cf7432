package com.torbelix.android.ui.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torbelix.android.utils.DayNightViewModel

/** Re-reads the light/dark theme of the hosting activity into [viewModel] whenever the screen resumes. */
class DayNightObserver(
    private val viewModel: DayNightViewModel,
    private val context: Context
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        var ctx: Context? = context
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        (ctx as? Activity)?.let { viewModel.initLightTheme(it) }
    }
}
