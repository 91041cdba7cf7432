package com.avast.android.utils.app

import javax.inject.Qualifier

/** Qualifies the injected value that is the current process name. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProcessName
