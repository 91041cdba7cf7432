/*
 * Declares a composable that passes all fifteen of its arguments to CmPageDefault, unchanged and
 * in the same order, and returns what that call returns.
 */
package com.torbelix.android.composables.cm

import android.text.SpannableStringBuilder
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Null handling for every nullable argument is left to CmPageDefault, while the four callbacks
 * must always be supplied.
 */
@Composable
fun CmPage(title: String?, image: Painter?, body: String?, buttonText: String?,
		   spannedText: SpannableStringBuilder?, linkResId: Int?, fallbackText: String?,
		   linkText: String?, isButtonVisible: Boolean?, isCloseVisible: Boolean?,
		   titleColor: Color?, onNegativeBnt: () -> Unit, onPositiveBnt: () -> Unit,
		   onClose: () -> Unit, onLinkPressed: (id: String) -> Unit) =
	CmPageDefault(title, image, body, buttonText,
				  spannedText, linkResId, fallbackText,
				  linkText, isButtonVisible, isCloseVisible,
				  titleColor, onNegativeBnt, onPositiveBnt,
				  onClose, onLinkPressed)
