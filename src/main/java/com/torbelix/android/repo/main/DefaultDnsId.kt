/*
 * Dagger qualifier, kept in compiled classes and invisible to runtime reflection.
 */
package com.torbelix.android.repo.main

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDnsId
