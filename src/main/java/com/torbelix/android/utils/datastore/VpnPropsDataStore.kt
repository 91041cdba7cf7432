/*
 * Qualifier selecting the DataStore saved in vpn_props_data_store.
 */
package com.torbelix.android.utils.datastore

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VpnPropsDataStore
