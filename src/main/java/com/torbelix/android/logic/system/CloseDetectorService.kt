package com.torbelix.android.logic.system

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.torbelix.android.logic.TentaAttendant
import com.torbelix.android.pincode.retrievePinManager

/**
 * Runs while the app is in the foreground to learn when the user closes it (removes its task):
 * then the tabs of the zones that delete tabs on exit are deleted by the attendant.
 */
class CloseDetectorService : Service() {

    override fun onCreate() {
        super.onCreate()
        running = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        TentaAttendant.execute(applicationContext, TentaAttendant.Job.DELETE_TABS)
        retrievePinManager(applicationContext).setAppClosedFlag() // the lock's "on app close"
        stopSelf()
    }

    override fun onDestroy() {
        if (running === this) running = null
        super.onDestroy()
    }

    companion object {
        private var running: CloseDetectorService? = null

        /** Stops the detector, so closing the app no longer deletes tabs. */
        @JvmStatic
        fun stopService() {
            running?.stopSelf()
        }
    }
}
