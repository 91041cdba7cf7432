// Stand-in for PdfiumAndroid's PdfDocument (JNI libraries for Android ABIs only): the document's
// metadata and its outline entries, as PDFView hands them out.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    public static class Meta {
        String title = "";

        public String getTitle() {
            return title;
        }
    }

    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() {
            return children;
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }
}
