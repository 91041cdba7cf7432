/*
 * Turns :name: tokens in a string into inline images on a TextView. Each name is resolved to a
 * drawable resource, decoded and scaled to a square the height of the font ascent, then wrapped in
 * an ImageSpan over the token. createSpan builds spans from vector resources at a given pixel size
 * instead.
 */
package com.torbelix.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/************************************************************************
 * Replaces :name: tokens in a text with inline drawable images.
 ***********************************************************************/
public class ImageSpanner {

    /**
     * Group 1 is the resource name; only lowercase letters, digits and underscores match, so
     * ":Smile:" stays as text.
     */
    private static final Pattern IMG_PATTERN = Pattern.compile(":([a-z0-9_]+):");

    private final Context context;

    public ImageSpanner(Context context) {
        this.context = context;
    }

    public void apply(TextView v, String sequence) {
        // search for string patterns and replace them with an  inline image
        Matcher m = IMG_PATTERN.matcher(sequence);

        SpannableString spannable = new SpannableString(sequence);
        // ascent is negative (above the baseline), so negating gives a positive size; an ascent of
        // -30 yields 30 px images.
        int lineHeight = (int) (-v.getPaint().ascent()); // image size follows the font ascent

        while (true) {
            // Ends the loop once the matcher has no further token.
            if (!m.find()) break;

            final Bitmap bmp = getBitmap(m.group(1));
            // Names with no resource keep their :name: text unchanged.
            if (bmp == null) {
                // could not read the resulting bitmap
                continue;
            }

            final Bitmap rescaled = Bitmap.createScaledBitmap(bmp, lineHeight, lineHeight, true);
            // createScaledBitmap may return the same bitmap when no scaling is needed, so only a
            // separate source is recycled.
            if (bmp != rescaled) bmp.recycle();
            ImageSpan img = new ImageSpan(context, rescaled, ImageSpan.ALIGN_BASELINE);
            // The span covers the whole token including both colons, so the colons are hidden
            // behind the image.
            spannable.setSpan(img, m.start(), m.end(), 0);
        }
        v.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    public Bitmap getBitmap(String resourceName) {
        int val = 0;
        // Looks in the app's own package first.
        val = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        // Falls back to the framework's drawables.
        if (val == 0) val = context.getResources().getIdentifier(resourceName, "drawable", "android");
        // getIdentifier returns 0 when neither package has the name.
        if (val == 0) return null;
        return getBitmap(val);
    }

    public Bitmap getBitmap(int resourceID) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resourceID, opts);
    }

    public ImageSpan createSpan(int icon, int size) {
        return createSpan(icon, size, ImageSpan.ALIGN_BASELINE);
    }

    public ImageSpan createSpan(int icon, int size, int alignment) {
        // A null bitmap from the vector conversion yields a null span, which callers must check.
        final Bitmap bmp = TentaImageUtils.getScaledBitmapFromVector(context, icon, size);
        if (bmp != null) {
            return new ImageSpan(context, bmp, alignment);
        }
        return null;
    }
}
