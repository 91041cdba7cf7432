/*
 * Builds a Material text view for a given Context, holding the styled text, centered, at a fixed
 * size and in the given color.
 */
package com.torbelix.android.composables.cm

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.google.android.material.textview.MaterialTextView

/** Creates the centered description text view. */
internal class CmPageDefaultPortraitTextViewFactory(
    private val text: SpannableStringBuilder,
    private val textColor: Int
) : (Context) -> MaterialTextView {
    override fun invoke(context: Context) =
        MaterialTextView(context).apply {
            // Inside apply, a bare text would resolve to the view's own property, so the qualified
            // this is needed.
            setText(this@CmPageDefaultPortraitTextViewFactory.text)
            // This setter treats the value as scaled pixels.
            textSize = 16f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            // textColor is a packed color value, not a resource id.
            setTextColor(textColor)
        }
}
