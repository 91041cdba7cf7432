/*
 * Tracks onboarding progress in default shared preferences. Every flag and page key is suffixed
 * with the version from currentVersion, so a new version starts with fresh state. shouldShow
 * compares that version with the single last-completed value. setCompleted records completion and
 * clears the saved page, and the page getter and setter let the flow resume where it stopped.
 */
package com.torbelix.android.logic

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.logic.firebase.RC
import java.util.Locale

object OnboardinManager {

    /**
     * Falls back to 4 only when forcing is on and the configured value is 0. Any throw is reported
     * to Crashlytics and yields 0, which shouldShow treats as never show.
     */
    val currentVersion: Long
        get() = try {
            val v = RC.ONBOARDING_VERSION.long
            // If not configured, but we force it from code, just use v4.
            if (RC.ONBOARDING_FORCE.boolean && v == 0L)
                4L
            else
                v
        } catch (ex: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            0
        }

    fun getIsSkipped(context: Context): Boolean {
        val v = currentVersion
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(OnboardinManager.SKIPPED.format(Locale.US, v), false)
    }

    fun getLastVisitedPage(context: Context): Int {
        val v = currentVersion
        // Locale.US keeps the %d digits ASCII, so version 4 gives onboarding.lastvisitedpage.4. A
        // missing key reads as page 0.
        val key = LASTVISITEDPAGE.format(Locale.US, v)
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0)
    }

    fun setCompleted(context: Context, skipped: Boolean) {
        val v = currentVersion
        // Removing the saved page makes getLastVisitedPage return 0 again for this version.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(LAST_COMPLETED, v)
            .putBoolean(DONE.format(Locale.US, v), true)
            .putBoolean(SKIPPED.format(Locale.US, v), skipped)
            .remove(LASTVISITEDPAGE.format(Locale.US, v))
            .apply()
    }

    fun setLastVisitedPage(context: Context, pageIndex: Int) {
        val v = currentVersion
        val key = LASTVISITEDPAGE.format(Locale.US, v)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(key, pageIndex)
            .apply()
    }


    fun shouldShow(context: Context?): Boolean {
        if (context == null) {
            return true
        }

        val v = currentVersion
        val p = PreferenceManager.getDefaultSharedPreferences(context)
        val last = p.getLong(LAST_COMPLETED, 0)
        val shown = p.getBoolean(DONE.format(Locale.US, v), false)

        // Example: on first run with version 4, last is 0, so onboarding shows. After setCompleted
        // stores 4 it stays hidden until the version changes.
        return if (v == 0L)
            false    // we do not want to display onboarding with configuration 0, ever
        else if (v != last) {
            true
        } else false
    }

    private const val DONE = "Tenta.Key.Tour.Onboarding.%d"
    private const val LAST_COMPLETED = "Tenta.Key.Tour.Onboarding.LastCompleted"
    private const val SKIPPED = "Tenta.Key.Tour.Onboarding.Skipped.%d"
    private const val LASTVISITEDPAGE = "onboarding.lastvisitedpage.%d"


}
