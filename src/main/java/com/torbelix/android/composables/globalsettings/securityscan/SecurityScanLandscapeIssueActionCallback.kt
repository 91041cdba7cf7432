package com.torbelix.android.composables.globalsettings.securityscan

import com.torbelix.android.securityscanner.data.SecurityScanEntity

/** Forwards a landscape issue row action to the caller. */
internal class SecurityScanLandscapeIssueActionCallback(
  private val onItemAction: (SecurityScanEntity) -> Unit,
  private val entity: SecurityScanEntity,
) : () -> Unit {

  override fun invoke() {
    // Binds the entity so the card's no-argument action reports which entity it belongs to.
    onItemAction(entity)
  }
}
