package com.torbelix.android.fragments.main.cm

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.components.cm.PermCmHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Displays and handles feature permission request.
 *
 * @property permissions Permissions being requested.
 */
abstract class CmPermPageFragment(vararg permissions: String) :
    CmPageFragment() {

    final override val positiveElementName: String get() = "btn-allow-permission"

    final override val negativeElementName: String get() = "btn-dismiss"

    /**
     * Checks if this permission is granted.
     */
    open fun hasPermissions(): Boolean =
        activity?.run {
            // A permission counts unless it is explicitly denied. With no activity this returns
            // false, and an empty permission list passes.
            permissions.all { checkSelfPermission(it) != PackageManager.PERMISSION_DENIED }
        } ?: false

    /**
     * Records the permission result and closes this page.
     */
    fun onPermissionChanged(granted: Boolean) {
        try {
            if (granted) {
                // Denied counts are tracked only under the first permission, even when several are
                // requested.
                permSavedStateLazy.clearDeniedCount(permissions[0])
            } else {
                permSavedStateLazy.increaseDeniedCount(permissions[0])
            }

            // The result is 1 when granted and 0 otherwise. The page is popped before any settings
            // screen is opened.
            setResult(if (granted) 1 else 0)
            popBackStack()

            // permission can no longer be prompted - open app settings page to allow user to
            // authorize permission manually
            val context = activity
            if (!granted && context != null &&
                !context.shouldShowRequestPermissionRationale(permissions[0])
            ) {
                try {
                    val uri = Uri.fromParts("package", context.packageName, null)
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = uri
                        // NO_HISTORY keeps the settings screen off the back stack once the user
                        // leaves it.
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }

                    context.startActivity(intent)
                } catch (e: Exception) {
                    // ignored
                }
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the permissions are already held, the page returns 1 and closes without being
        // shown.
        if (activity != null && hasPermissions()) {
            //permission is already granted - return granted result
            setResult(1)
            popBackStack()
        }
    }

    // holds permission denied count in state
    private val permSavedStateLazy: PermSavedState by viewModels()

    /**
     * Order matters, because index 0 is the key for denied counts and for the rationale check.
     */
    val permissions: Array<String> = arrayOf(*permissions)

    class PermSavedState : ViewModel() {
        /**
         * increments denied count
         */
        fun increaseDeniedCount(permission: String): Job = viewModelScope.launch {
            // This is launched in viewModelScope, so the caller gets a Job back and does not wait
            // for the update.
            permCmHelper.increaseDeniedCount(permission)
        }

        /**
         * clears denied count
         */
        fun clearDeniedCount(permission: String): Job = viewModelScope.launch {
            permCmHelper.clearDeniedCount(permission)
        }

        private val permCmHelper: PermCmHelper = PermCmHelper.newInstance()
    }
}
