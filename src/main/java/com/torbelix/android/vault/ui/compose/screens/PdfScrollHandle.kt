/*
 * Adapts the PDF viewer's default scroll handle to always report its horizontal scroll bar
 * enabled.
 */
package com.torbelix.android.vault.ui.compose.screens

import android.content.Context
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

internal class PdfScrollHandle(context: Context) : DefaultScrollHandle(context) {
    override fun isHorizontalScrollBarEnabled(): Boolean = true
}
