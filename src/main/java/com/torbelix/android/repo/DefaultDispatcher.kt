/*
 * Dagger qualifier on the CoroutineDispatcher that DispatcherModule binds to Dispatchers.Default.
 */
package com.torbelix.android.repo

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
