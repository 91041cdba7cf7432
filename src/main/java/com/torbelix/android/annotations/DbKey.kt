package com.torbelix.android.annotations

import javax.inject.Qualifier

/** Qualifies the database encryption key. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DbKey
