/*
 * Supplies an empty click callback; invoking it has no effect.
 */
package com.torbelix.android.components.widgets

internal object ActionWidgetLambda1Callback {
  val instance: () -> Unit = {  }
}
