/*
 * Shows a camera-permission page whose content comes from pageData, and ends it with a numeric
 * result: 1 when the permission is already held, 0 when the page is ignored. onPositive either
 * asks the system for the permission or, if it is already held, finishes at once. The system's
 * answer comes back through onRequestPermissionsResult and is handed on to onPermissionChanged.
 * Interception supplies the global navigation action that opens this page.
 */
package com.torbelix.android.fragments.main.cm

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.torbelix.android.activities.ATentaActivity
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper
import com.torbelix.android.components.cm.PermCmHelper
import com.torbelix.android.components.cm.data.CmPageData
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.ui.R

class CmPermCamera1Fragment : CmPermPageFragment(Manifest.permission.CAMERA) {
    override fun getScreen() = TrackedScreen.CmPermCamera1

    /**
     * A new CmPageData is built on each read; the last two booleans are passed as they are, and
     * their meaning is set by CmPageData.
     */
    override val pageData: CmPageData
        get() = CmPageData(
            R.drawable.cm_perm_camera,
            R.string.permission_camera_title,
            R.string.permission_camera_descr,
            R.string.open_access_prompt,
            R.string.permission_dismiss,
            R.string.permission_required,
            true,
            false
        )

    override fun getCurrentDestinationId() = R.id.nav_cm_perm_camera_1

    override fun onPositive() {
        // A null activity also makes this condition true, so nothing happens while the fragment is
        // not attached to an ATentaActivity.
        if (activity !is ATentaActivity)
            return

        if (!hasPermissions()) {
            // Message lambda is created but never invoked
            val message = { "requesting camera permission" }
            // The system's answer to this request is delivered to onRequestPermissionsResult
            // below.
            requestPermissions(permissions, PermCmHelper.REQ_CODE_PERMISSION_CAMERA)
        } else {
            setResult(1)
            popBackStack()
        }
    }

    override fun onIgnored() {
        setResult(0)
        popBackStack()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts as granted only when exactly one result came back and it is PERMISSION_GRANTED;
        // an empty array, as delivered when the request is interrupted, gives false.
        val result = grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        // Message lambda is created but never invoked
        val message = { "${permissions.contentToString()} permission was ${if (result) "granted" else "denied"}" }

        onPermissionChanged(result)
    }

    class Interception : CmInterceptionHelper() {
        override val direction get() = MainNavigationDirections.actionGlobalToCmPermCamera1()

        /**
         * Returns true for any context, including null.
         */
        override fun shouldIntercept(context: Context?): Boolean = true
    }

}
