/*
 * Qualifier for the default ad-block profile binding; BINARY retention keeps it out of runtime
 * reflection.
 */
package com.torbelix.android.adblock

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultAdBlockProfile
