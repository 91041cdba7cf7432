// Stand-in for Google Play services vision's Barcode: the decoded values, URL payload and box of a code.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

/**
 * Unlike the Play services Barcode, this one carries no format or valueFormat field.
 */
public class Barcode {
    public static final int QR_CODE = 256;

    public String rawValue;
    public String displayValue;
    public UrlBookmark url;
    public android.graphics.Point[] cornerPoints = new android.graphics.Point[0];

    public Rect getBoundingBox() {
        Rect r = new Rect();
        for (int i = 0; i < cornerPoints.length; i++) {
            if (i == 0) r.set(cornerPoints[0].x, cornerPoints[0].y, cornerPoints[0].x, cornerPoints[0].y);
            else r.union(cornerPoints[i].x, cornerPoints[i].y);
        }
        return r;
    }

    public static class UrlBookmark {
        public String title;
        public String url;

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
