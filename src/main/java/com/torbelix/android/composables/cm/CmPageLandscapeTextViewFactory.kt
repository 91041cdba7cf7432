/*
 * Builds a centred MaterialTextView from styled text and a colour each time it is invoked with a
 * Context, so every call returns a new view.
 */
package com.torbelix.android.composables.cm

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View

import com.google.android.material.textview.MaterialTextView

class CmPageLandscapeTextViewFactory(
    private val builder: SpannableStringBuilder,
    private val color: Int
) : (Context) -> View {

    override fun invoke(context: Context): View =
        MaterialTextView(context).apply {
            text = builder
            // This float setter takes scaled pixels, so the text size follows the user's font
            // scale.
            textSize = 16f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTextColor(color)
        }

}
