/*
 * Holds two flags: whether biometrics are enabled and whether they were denied.
 */
package com.torbelix.android.pincode.datastore

data class BiometricsPreferences(val biometricsEnabled: Boolean, val biometricsDenied: Boolean)
