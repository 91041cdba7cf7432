/*
 * Schedules and runs a one-time background job that clears what is left after an app reset and
 * then brings the app back up. The job deletes two storage directories, grinds the metafs store
 * and cleans the media vault. It then wipes the tprops data, the default shared preferences and
 * the DataStore. After that it resets the repos, sets a resetting flag, resets the VPN centre, and
 * finally re-initialises the app managers on the main thread while the worker waits.
 */
package com.torbelix.android.jobs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.hilt.work.HiltWorker
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torbelix.android.data.DataManager
import com.torbelix.android.logic.R as LogicResources
import com.torbelix.android.logic.XWalkManager
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.repo.logic.AppManager
import com.torbelix.android.utils.App
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.datastore.PreferencesDataStore
import com.torbelix.android.vault.MediaVaultManager
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Enqueues the [ResetWorker] that does leftover cleanup for reset. */
class ResetWorkManager {

  companion object {
    /**
     * Used as both the unique work name and the tag, so every enqueue targets the same single job.
     */
    const val TAG = "reset"
  }

  /**
   * Creates and enqueues the [ResetWorker] one time request.
   *
   * @param context: The app's context.
   */
  fun enqueueWork(context: Context) {
    Logger.WORK.i { "starting one time request of [${ResetWorker::class.java.simpleName}]" }
    // With KEEP, a call made while this job is still pending or running is dropped. The
    // RUN_AS_NON_EXPEDITED policy runs the job as ordinary work when no expedited quota is left.
    WorkManager.getInstance(context)
        .enqueueUniqueWork(
            TAG,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<ResetWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(TAG)
                .build(),
        )
  }

  /** The Tenta worker that cleans up leftovers after a reset and reapplies preferences. */
  @HiltWorker
  class ResetWorker
  @AssistedInject
  constructor(
      @Assisted val context: Context,
      @Assisted workerParams: WorkerParameters,
      private val notificationProvider: NotificationProvider,
      private val metaFsManager: MetaFsManager,
      private val mediaVaultManager: MediaVaultManager,
      private val vpnCenterRepository: VpnCenterRepository,
      @PreferencesDataStore private val dataStore: DataStore<Preferences>,
  ) : CoroutineWorker(context, workerParams) {

    // The notification category passed to the provider when building the foreground notification.
    private val browserNotification = BrowserNotification.ATTENDANT

    override suspend fun doWork(): Result {
      Logger.WORK.i { "[${javaClass.simpleName}] doing work" }
      Logger.RESET.d { "cleaning up encrypted storage..." }
      // Storage roots for indices 0 and 1 are each deleted recursively when the lookup returns
      // one; a null result is skipped.
      TentaUtils.getTentaStorage(0, context, null)?.let { TentaUtils.deleteRecursively(it) }
      TentaUtils.getTentaStorage(1, context, null)
          ?.let { TentaUtils.deleteRecursively(it) }
      Logger.RESET.d { "grinding metafs.. grinder?..." }
      metaFsManager.grinderHelper.grind()
      Logger.RESET.d { "cleaning up media vault..." }
      mediaVaultManager.cleanup(context)
      val prefs = PreferenceManager.getDefaultSharedPreferences(context)
      Logger.RESET.d { "wiping tprops preferences..." }
      DataManager.of(1.toByte(), context).wipe()
      Logger.RESET.d { "wiping shared preferences..." }
      // The clear runs before the flag below is written, so that flag survives the wipe.
      prefs.edit().clear().apply()
      // The DataStore clear is awaited, so it completes before the repos are reset and
      // re-initialised.
      dataStore.edit { it.clear() }
      Logger.RESET.d { "resettings repos..." }
      AppManager.resetRepos(App.getInstance())
      Logger.RESET.d { "reapplying preferences..." }
      // This is written after the clear above; in the reverse order the clear would erase it.
      prefs.edit().putBoolean("Tenta.Key.Resetting", true).apply()
      Logger.RESET.d { "resetting vpncenter..." }
      vpnCenterRepository.reset(context)
      Logger.RESET.d { "reiniting app vm..." }
      // Lets this worker thread block until the main-thread re-initialisation below has run.
      val latch = CountDownLatch(1)
      AppExecutor.launchOnMainThread {
        val application = TentaUtils.getApplicationForContext(context)
        // If no application is found, nothing is re-initialised, but the latch is still counted
        // down so the wait ends at once.
        Logger.RESET.d { "${if (application == null) "CAN'T " else String()}reinit AppVM" }
        application?.let {
          AppManager.init(it)
          XWalkManager.init(it)
        }
        latch.countDown()
      }
      try {
        // Blocks the worker for at most 20 seconds; the outcome of the wait does not change the
        // returned result.
        latch.await(20000, TimeUnit.MILLISECONDS)
      } catch (e: InterruptedException) {
        // An interrupted wait is ignored; the reset still reports success.
      }
      return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
      val notification =
          notificationProvider
              .createNotification(
                  context,
                  browserNotification,
                  LogicResources.string.notification_attendant_resetting_body,
              )
              .build()
      // The ID is a hash of the fixed class name, so the same notification ID is used on every
      // run.
      return ForegroundInfo(ResetWorker::class.java.simpleName.hashCode(), notification)
    }
  }
}
