// Stand-in for AndroidPdfViewer's ScrollHandle: a view that PDFView keeps in step with the page.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void setPageNum(int pageNum);
}
