/*
 * Qualifier selecting the DataStore saved in global_props_data_store.
 */
package com.torbelix.android.utils.datastore

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GlobalPropsDataStore
