// Stand-in for ML Kit's Barcode: the raw value, URL payload and box of a detected code.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

/**
 * Unlike ML Kit's Barcode, built straight from its values, without format, value type or other
 * payloads.
 */
public class Barcode {
    private final String rawValue;
    private final Rect boundingBox;
    private final UrlBookmark url;

    public Barcode(String rawValue, Rect boundingBox, UrlBookmark url) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
        this.url = url;
    }

    public String getRawValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public UrlBookmark getUrl() {
        return url;
    }

    public static class UrlBookmark {
        private final String title;
        private final String url;

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
