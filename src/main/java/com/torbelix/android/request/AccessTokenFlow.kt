/*
 * Dagger qualifier, kept in class files only, that marks a distinct binding of a shared type.
 */
package com.torbelix.android.request

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AccessTokenFlow
