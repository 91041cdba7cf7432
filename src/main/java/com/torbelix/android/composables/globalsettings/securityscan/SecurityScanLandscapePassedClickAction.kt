package com.torbelix.android.composables.globalsettings.securityscan

import com.torbelix.android.securityscanner.data.SecurityScanEntity

/** Forwards a landscape passed row click to the caller. */
internal class SecurityScanLandscapePassedClickAction(
  private val onItemAction: (SecurityScanEntity) -> Unit,
  private val entity: SecurityScanEntity,
) : () -> Unit {

  override fun invoke() {
    // Binds the entity so a tap on the passed card reports which entity it belongs to.
    onItemAction(entity)
  }
}
