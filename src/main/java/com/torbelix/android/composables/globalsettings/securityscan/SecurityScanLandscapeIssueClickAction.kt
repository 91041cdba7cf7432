package com.torbelix.android.composables.globalsettings.securityscan

import com.torbelix.android.securityscanner.data.SecurityScanEntity

/** Forwards a landscape issue row click to the caller. */
internal class SecurityScanLandscapeIssueClickAction(
  private val onItemClick: (SecurityScanEntity) -> Unit,
  private val entity: SecurityScanEntity,
) : () -> Unit {

  override fun invoke() {
    // Binds the entity so the card's no-argument click reports which entity was tapped.
    onItemClick(entity)
  }
}
