package com.torbelix.android.analytics

import javax.inject.Qualifier

/** The value that picks this installation's analytics bucket (its installation id). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AnalyticsSelector

/** The user id reported to analytics. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AnalyticsUserId
