package com.torbelix.android.mediavault.impl

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torbelix.android.vault.ui.fragment.VaultMainFragmentArgs

/** Opens the vault screen at [path]; the bundle keys are the ones VaultMainFragmentArgs reads. */
data class ActionGlobalVaultMain(val path: String? = null, val requestCode: String? = null) : NavDirections {
    override val actionId: Int = R.id.action_global_vault_main

    override val arguments: Bundle
        get() = VaultMainFragmentArgs(path, requestCode).toBundle()
}
