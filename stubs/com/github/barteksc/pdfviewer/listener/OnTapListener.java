// Stand-in for AndroidPdfViewer's OnTapListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnTapListener {
    boolean onTap(android.view.MotionEvent e);
}
