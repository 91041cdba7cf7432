package com.avast.android.utils.app

import javax.inject.Qualifier

/** Qualifies the injected value that is whether this is the app's main process. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsAppProcess
