package com.torbelix.android.components.bottomsheet

/** Receives the outcome of a bottom sheet shown for a [BottomSheetType]. */
interface BottomSheetListener {
    fun onPositiveAction(value: Boolean? = null)
    fun onNegativeAction()
    fun onDismissAction()
}
