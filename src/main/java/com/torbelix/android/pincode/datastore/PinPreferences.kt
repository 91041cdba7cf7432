/*
 * Holds a nullable pin together with its default and checked flags.
 */
package com.torbelix.android.pincode.datastore

data class PinPreferences(val pin: String?, val isDefault: Boolean, val isChecked: Boolean)
