/*
 * Returns a one-range span list that colors where a substring sits inside a longer string,
 * choosing the highlight color only when the substring matches the analyze string resource and the
 * regular color otherwise.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

import com.torbelix.android.ui.R

@Composable
fun SpannableTextColor(simpleString : String, spannableString: String, color: Color, highlightColor : Color ): List<AnnotatedString.Range<SpanStyle>>
{
    // Only the first occurrence is used, so later repeats of the substring stay uncolored.
    val spannableStart = simpleString.indexOf(spannableString)
    // The string resource is read during composition, which is why this function must be
    // composable; both branches share the same start and end.
    var highlightColor  =  if(spannableString == stringResource(R.string.ssp_analyze))
         listOf( // the analyze text gets the highlight color
            AnnotatedString.Range(
                SpanStyle(
                    color = highlightColor
                ),
                start = spannableStart ,
                end = spannableStart + spannableString.length
            )
        )    else    listOf( // any other text gets the regular color
        AnnotatedString.Range(
            SpanStyle(
                color = color
            ),
            start = spannableStart,
            end = spannableStart + spannableString.length
        )
    )

    return  highlightColor
}
