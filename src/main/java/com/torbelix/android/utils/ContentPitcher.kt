package com.torbelix.android.utils

import android.view.View

/**
 * Re-triggers the layout of a view whose content has not been measured yet, up to [pitchCount]
 * times.
 */
class ContentPitcher(private val content: View, private val pitchCount: Int) {
  private var pitchesDone = 0

  private fun onPitchTick() {
    content.postInvalidate()
    content.requestLayout()
    // At least one tick runs even when pitchCount is 0 or 1.
    if (++pitchesDone < pitchCount) {
      pitch()
    }
  }

  fun pitch() {
    // Retries stop as soon as the view has a height. Each retry waits 100 ms.
    if (content.measuredHeight == 0) {
      content.postDelayed({ onPitchTick() }, 100L)
    }
  }
}
