/*
 * Exposes the shared statistics header lambda as a package-internal value.
 */
package com.torbelix.android.composables.privacystatistics

internal val privacyStatisticsHeader = PrivacyStatisticsHeaderLambda.instance
