package com.avast.android.utils.app

import javax.inject.Qualifier

/** Qualifies the injected value that is the app's installation id. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppId
