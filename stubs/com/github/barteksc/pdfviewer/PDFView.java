// Stand-in for AndroidPdfViewer's PDFView (not served; its Pdfium natives are Android-only). It reads the
// document and renders one page at a time with Apache PDFBox (the page drawn into a java.awt image, its pixels
// copied into a Bitmap); document title and outline are not read (empty).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends FrameLayout {
    private final ImageView pageView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private PDDocument document;
    private PDFRenderer renderer;
    private Configurator config;
    private int currentPage;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return config != null && config.tap != null && config.tap.onTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // With pageFling off a fling does nothing here, while AndroidPdfViewer then
                // scrolls freely through the pages.
                if (config == null || !config.pageFling) return false;
                float v = config.swipeHorizontal ? vx : vy;
                jumpTo(currentPage + (v < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /**
     * withAnimation is ignored: the page is swapped at once, where AndroidPdfViewer scrolls to it
     * with an animation.
     */
    public void jumpTo(int page, boolean withAnimation) {
        if (renderer == null || pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        try {
            float pageWidth = document.getPage(currentPage).getCropBox().getWidth();
            BufferedImage image = renderer.renderImage(currentPage, getWidth() > 0 ? getWidth() / pageWidth : 1f);
            int w = image.getWidth(), h = image.getHeight();
            pageView.setImageBitmap(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
        } catch (IOException | RuntimeException e) {
            // A page that fails to render goes to the load error listener here, while
            // AndroidPdfViewer reports page errors to a separate OnPageErrorListener.
            if (config != null && config.error != null) config.error.onError(e);
        }
        if (config != null && config.scrollHandle != null) config.scrollHandle.setPageNum(currentPage + 1);
        if (config != null && config.pageChange != null) config.pageChange.onPageChanged(currentPage, pageCount);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void recycle() {
        try {
            if (document != null) document.close();
        } catch (Exception ignore) {
        }
        document = null;
        renderer = null;
        pageCount = 0;
    }

    private void open(Configurator c) {
        recycle();
        config = c;
        if (c.scrollHandle != null && c.scrollHandle instanceof android.view.View
                && ((android.view.View) c.scrollHandle).getParent() == null) c.scrollHandle.setupLayout(this);
        new Thread(() -> {
            try {
                byte[] bytes;
                try (InputStream in = c.stream) {
                    bytes = in.readAllBytes();
                }
                PDDocument doc = Loader.loadPDF(bytes);
                main.post(() -> {
                    if (config != c) return;
                    document = doc;
                    renderer = new PDFRenderer(doc);
                    pageCount = doc.getNumberOfPages();
                    if (c.load != null) c.load.loadComplete(pageCount);
                    jumpTo(c.defaultPage);
                });
            } catch (Throwable t) {
                main.post(() -> {
                    if (config == c && c.error != null) c.error.onError(t);
                });
            }
        }, "PDFView-load").start();
    }

    public class Configurator {
        private final InputStream stream;
        private OnErrorListener error;
        private OnLoadCompleteListener load;
        private OnTapListener tap;
        private OnPageChangeListener pageChange;
        private ScrollHandle scrollHandle;
        private int defaultPage;
        private boolean swipeHorizontal;
        private boolean pageFling = true;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onError(OnErrorListener l) {
            error = l;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener l) {
            load = l;
            return this;
        }

        public Configurator onTap(OnTapListener l) {
            tap = l;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener l) {
            pageChange = l;
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        /**
         * Ignored here, while AndroidPdfViewer uses it to add spacing so each page fits the screen
         * on its own.
         */
        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean fling) {
            pageFling = fling;
            return this;
        }

        /**
         * Ignored here, while in AndroidPdfViewer it snaps pages to the screen edges.
         */
        public Configurator pageSnap(boolean snap) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public void load() {
            open(this);
        }
    }
}
