/*
 * Keeps a per-permission denial counter in the global props store, plus request codes for storage
 * and camera permissions. Increasing the count reads the current value, adds one and writes it
 * back, and clearing deletes the key.
 */
package com.torbelix.android.components.cm

import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository

class PermCmHelper private constructor() {

    companion object {
        fun newInstance() = PermCmHelper()

        /**
         * These request codes are mutable companion vars rather than constants.
         */
        var REQ_CODE_PERMISSION_STORAGE = 666

        var REQ_CODE_PERMISSION_CAMERA = 667
    }

    suspend fun clearDeniedCount(permission: String) {
        // The key embeds the permission string, so each permission has its own counter; after
        // deletion, reads fall back to 0.
        val key = "Key.ASB.Perm.%s.Denied.count".format(permission)
        retrieveGlobalPropsRepository().delete(key)
    }

    fun getDeniedCount(permission: String): Int {
        val key = "Key.ASB.Perm.%s.Denied.count".format(permission)
        // A missing key yields the default 0.
        return retrieveGlobalPropsRepository().getInt(key, 0)!!
    }

    suspend fun increaseDeniedCount(permission: String) {
        // For example, a stored 2 becomes 3, and an absent key becomes 1.
        val count = getDeniedCount(permission) + 1
        val key = "Key.ASB.Perm.%s.Denied.count".format(permission)
        retrieveGlobalPropsRepository().set(key, count)
    }

}
