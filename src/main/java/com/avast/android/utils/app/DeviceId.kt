package com.avast.android.utils.app

import javax.inject.Qualifier

/** Qualifies the injected value that is the device (profile) id. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceId
