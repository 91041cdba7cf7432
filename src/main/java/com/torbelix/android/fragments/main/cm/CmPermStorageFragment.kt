/*
 * Runs the file-access permission page. It returns result 1 when storage access is already held or
 * gets granted, and result 0 when the user dismisses or denies. When the brand check passes on
 * Android 11 or later, the call-to-action closes the page and opens the system all-files-access
 * settings screen. Otherwise it starts the multiple-permission request, and that callback hands
 * the outcome to onPermissionChanged.
 */
package com.torbelix.android.fragments.main.cm

import android.Manifest
import com.torbelix.android.vault.util.permission.FILE_PERMISSION_MANIFEST
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import com.torbelix.android.activities.ATentaActivity
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper
import com.torbelix.android.components.cm.data.CmPageData
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.ui.R
import com.torbelix.android.utils.Brand

/**
 * Displays and handles file access permission request.
 */

internal open class CmPermStorageFragment : CmPermPageFragment(*FILE_PERMISSION_MANIFEST) {

    class Interception : CmInterceptionHelper() {
        override val direction: NavDirections get() = MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * Ignores the context and always intercepts, so navigation goes to this storage permission
         * destination every time.
         */
        override fun shouldIntercept(context: Context?): Boolean = true
    }

    final override fun getScreen(): TrackedScreen = TrackedScreen.CmPermStorage

    override fun getCurrentDestinationId(): Int = R.id.nav_cm_perm_storage

    final override val pageData: CmPageData
        get() = CmPageData(R.drawable.cm_perm_storage,
                R.string.permission_mediavault_subtitle,
                R.string.permission_mediavault_descr,
                R.string.permission_allow,
                R.string.permission_dismiss, R.string.permission_required,
                true, false)

    /**
     * Dismissal reports 0 and closes the page without changing the stored denied count.
     */
    final override fun onIgnored() {
        setResult(0)
        popBackStack()
    }

    final override fun onCtaClicked() {
        // Nothing happens when the host is any other activity type.
        if (activity is ATentaActivity) {
            if (!hasPermissions()) {
                if (Brand.get(Brand.AVAST) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On this path no result is set before the page closes, and access is decided
                    // on the settings screen.
                    popBackStack()

                    // all files access is granted from the system settings page
                    startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.fromParts("package", requireContext().packageName, null)))
                } else {
                    // opens dialog to allow permission instantly
                    permissionLauncher.launch(permissions)
                }
            } else {
                setResult(1)
                popBackStack()
            }
        }
    }

    /**
     * Under the brand check on Android 11 or later, either all-files access or the write grant
     * counts. For example, isExternalStorageManager false with WRITE_EXTERNAL_STORAGE granted
     * still gives true.
     */
    final override fun hasPermissions(): Boolean =
            (if (Brand.get(Brand.AVAST) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager() || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            } else {
                super.hasPermissions()
            })

    /**
     * Registered during construction because registerForActivityResult must be called before the
     * fragment starts.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val granted = permissions.all { result[it] == true }

                onPermissionChanged(granted)
            }
}
