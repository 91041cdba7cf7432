/*
 * Saves a rendered bitmap of a browser tab as that tab's tabshot once the web view hands it back,
 * and reports progress to a TabshotSaver. The callback reports STARTED first. For a valid bitmap,
 * and when a context is available, it gives the bitmap to SaveBitmapTask, which recycles it after
 * saving, and then reports CLEANUP. createTabshotSaver builds the saver from a fragment and reads
 * the fragment's application context on every access.
 */
package com.torbelix.android.fragments.main.browser

import android.content.Context
import android.graphics.Bitmap

import com.torbelix.android.fragments.main.MainContentFragment
import com.torbelix.android.metafs.util.SaveBitmapTask
import com.torbelix.android.repo.main.models.TabModel
import com.torbelix.android.utils.log
import com.torbelix.xwalk.refactor.XWalkGetBitmapCallback

class TabshotCallback(private val tabshotSaver:TabshotSaver, private val tab: TabModel)
    : XWalkGetBitmapCallback() {

    override fun onFinishGetBitmap(bitmap: Bitmap?, response: Int) {
        tabshotSaver.onSaveBitmapProgress(TabshotSaverState.STARTED)

        // Only response 0 with a bitmap of positive width and height is saved; a null bitmap makes
        // run yield null, which fails the == true check.
        if (response == 0 && bitmap?.run { width > 0 && height > 0 } == true) {
            tabshotSaver.appContext?.let {
                log { "saving... " }
                try {
                    SaveBitmapTask.forTabshot(
                            it,
                            tab,
                            { spec: TabModel ->
                                log { "bitmap saved for [tabshot] $spec" }
                                // the bitmap is no longer needed once it has been saved
                                log { "recycling tabsot for $tab" }
                                // Recycling happens inside the saved callback, so the pixels are
                                // freed only after SaveBitmapTask has finished with them.
                                try {
                                    bitmap.recycle()
                                } catch (e: Exception) {
                                    log { "recycling tabshot for tab failed: $tab" }
                                }
                            },
                            bitmap
                    ).run()
                } catch (e: Exception) {
                    log { "Error saving tabshot" }
                }
            } ?: log { "NOT saving, context is null!" }

            // CLEANUP is reported after any save attempt, even when the context was null or saving
            // threw; the invalid-bitmap branch reports nothing after STARTED.
            tabshotSaver.onSaveBitmapProgress(TabshotSaverState.CLEANUP)

        } else {
            log { "null or invalid" }
        }
    }

}

fun MainContentFragment.createTabshotSaver(onSaveBitmapProgressImpl: (state: TabshotSaverState) -> Unit): TabshotSaver {
    return object : TabshotSaver {
        /**
         * Read anew on each access, so it becomes null once the fragment no longer has a context.
         */
        override val appContext: Context?
            get() = context?.applicationContext

        override fun onSaveBitmapProgress(state: TabshotSaverState) {
            log { "save tabshot progress: $state" }
            onSaveBitmapProgressImpl.invoke(state)
        }
    }
}
