/*
 * Unwraps a Context through baseContext until an Activity appears, returning null at the first
 * non-wrapper.
 */
package com.torbelix.android.composables.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
  var context = this
  while (context is ContextWrapper) {
    if (context is Activity) return context
    context = context.baseContext
  }
  return null
}
