/*
 * Creates a new PDFView for each Context it is invoked with.
 */
package com.torbelix.android.vault.ui.compose.screens

import android.content.Context
import com.github.barteksc.pdfviewer.PDFView

internal object PdfViewFactory : kotlin.Function1<Context, PDFView> {
    /**
     * No attribute set is passed.
     */
    override fun invoke(ctx: Context): PDFView = PDFView(ctx, null)
}
