/*
 * Injection qualifier that tells apart bindings of the same type. It is kept in class files.
 */
package com.torbelix.android.repo

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
