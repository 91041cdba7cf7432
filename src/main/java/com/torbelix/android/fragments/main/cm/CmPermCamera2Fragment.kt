/*
 * Shows the same camera-permission page flow as CmPermCamera1Fragment, but with file-upload title
 * and description texts, its own tracked screen and its own destination id. onPositive requests
 * the camera permission or, if it is already held, sets result 1 and leaves; onIgnored sets 0 and
 * leaves. The system's answer is turned into a boolean and passed to onPermissionChanged.
 * Interception opens the page through a MainFragmentDirections action that carries a fixed request
 * code.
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
import com.torbelix.android.fragments.main.MainFragmentDirections
import com.torbelix.android.ui.R

class CmPermCamera2Fragment : CmPermPageFragment(Manifest.permission.CAMERA) {
    override fun getScreen() = TrackedScreen.CmPermCamera2

    /**
     * The drawable is the camera one, while the title and description strings are the file-upload
     * ones.
     */
    override val pageData: CmPageData
        get() = CmPageData(
            R.drawable.cm_perm_camera,
            R.string.permission_file_upload_title,
            R.string.permission_file_upload_descr,
            R.string.open_access_prompt,
            R.string.permission_dismiss,
            R.string.permission_required,
            true,
            false
        )

    override fun getCurrentDestinationId() = R.id.nav_cm_perm_camera_2

    override fun onPositive() {
        // A null activity also makes this condition true, so nothing happens while the fragment is
        // detached.
        if (activity !is ATentaActivity)
            return

        if (!hasPermissions()) {
            // Message lambda is created but never invoked
            val message = { "requesting camera permission" }
            // This uses the same request code as CmPermCamera1Fragment, so both pages share one
            // code for their system dialog.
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
        // Exactly one granted entry is required; an empty or multi-entry array gives false.
        val result = grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        // Message lambda is created but never invoked
        val message = { "${permissions.contentToString()} permission was ${if (result) "granted" else "denied"}" }

        onPermissionChanged(result)
    }

    class Interception : CmInterceptionHelper() {
        companion object {
            /**
             * Sent as the navigation argument of the camera2 action, so a page opened through this
             * interception carries this constant.
             */
            const val REQUEST_CODE_CAMERA_PERMISSION = "rc.cm.perm.camera2.camera.permission"
        }

        override val direction get() = MainFragmentDirections.actionMainToCmPermCamera2(REQUEST_CODE_CAMERA_PERMISSION)

        /**
         * Always intercepts, whatever the context, null included.
         */
        override fun shouldIntercept(context: Context?): Boolean = true
    }
}
