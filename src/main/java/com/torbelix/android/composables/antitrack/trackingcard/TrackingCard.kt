/*
 * Declares a composable card whose whole state arrives as plain values (enabled, trackers found,
 * site fixed, expanded, domain, tracker count). Every user action leaves through a callback, so
 * the card itself holds no state.
 */
package com.torbelix.android.composables.antitrack.trackingcard

import androidx.compose.runtime.Composable

@Composable
fun TrackingCard(
    enabled: Boolean,
    hasTrackers: Boolean,
    isSiteFixed: Boolean,
    isExpanded: Boolean,
    domain: String,
    trackersCount: Int,
    navigateToAtSettings: () -> Unit,
    navigateToAtStats: () -> Unit,
    navigateToSiteTrackers: (String) -> Unit,
    enableAntiTrack: (domain: String, disableOnOnce: Boolean) -> Unit,
    disableAntiTrackOnce: () -> Unit,
    disableAntiTrackAlways: (domain: String, enableAtOnNextLoad: Boolean) -> Unit,
    onFixSite: () -> Unit,
    onDismissCard: () -> Unit
) {
}
