/*
 * A SurfaceView whose measured size is widened or lengthened to match a stored width-to-height
 * ratio. The ratio is inverted when the offered space is taller than wide. setAspectRatio stores
 * the ratio and requests a layout, and onMeasure applies it.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.torbelix.android.logic.exceptions.TodoException;

/**
 * SurfaceView which honors an aspect ratio.
 * Modes:<ol>
 *     <li>if no ratio is set -> no changes (Fill)</li>
 *     <li>any other ratio -> the side that is too short for the ratio is enlarged</li>
 *     <li>if w&lt;h, inverted aspect ratio is used</li>
 * </ol>
 */
public final class AspectSurfaceView extends SurfaceView {

    /**
     * 0 means no ratio, so the measure specs are used unchanged.
     */
    private float aspectRatio;
    private boolean portrait;

    public AspectSurfaceView(final Context context) {
        this(context, null);
    }

    public AspectSurfaceView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectSurfaceView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AspectSurfaceView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public final void setAspectRatio(final int w, final int h) {
        if (w > 0 && h > 0) {
            this.aspectRatio = (float) w / (float) h;
        } else {
            TodoException.throwOne("width and height must be gt 0!");
            this.aspectRatio = 0f;
        }
        // Needed so a changed ratio takes effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height);
        } else {
            float newAspect = aspectRatio;
            portrait = width < height;
            if (portrait) {
                newAspect = 1f / newAspect;
            }
            // The result can exceed the offered space. For 16:9 with 1000x1920, portrait gives
            // 0.5625, and because 1000 < 1080 the width becomes 1080. With 1920x1000 the ratio
            // stays 1.778 and the height becomes round(1920/1.778) = 1080.
            if ((float) width < (height * newAspect)) {
                width = Math.round(height * newAspect);
            } else {
                height = Math.round((float) width / newAspect);
            }
            setMeasuredDimension(width, height);
        }
    }
}
