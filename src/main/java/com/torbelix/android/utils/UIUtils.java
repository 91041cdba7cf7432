/*
 * UI helpers that format a Period in localized words and build shadowed background drawables. The
 * resource-id overload resolves colours and dimensions, then defers to the overload taking colour
 * ints and pixels. They also swap a TextView's URL spans for LinkSpans, with linkify collecting
 * the spans and clickify replacing each one.
 */
package com.torbelix.android.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import java.time.Period;
import java.util.ArrayList;
import java.util.List;

public final class UIUtils {

    /** The period in words of the user's locale ("1 month, 15 days"); null for no or an empty period. */
    @Nullable
    public static String getPeriodString(final Context context, @Nullable final Period period) {
        if (period == null || period.isZero()) return null;
        final List<Measure> parts = new ArrayList<>();
        // Only non-zero fields become measures, so P1M15D yields a month and a day and no year.
        // The first locale in the configuration sets the language.
        if (period.getYears() != 0) parts.add(new Measure(period.getYears(), MeasureUnit.YEAR));
        if (period.getMonths() != 0) parts.add(new Measure(period.getMonths(), MeasureUnit.MONTH));
        if (period.getDays() != 0) parts.add(new Measure(period.getDays(), MeasureUnit.DAY));
        // WIDE width spells out unit names in full instead of abbreviating them.
        return MeasureFormat.getInstance(context.getResources().getConfiguration().getLocales().get(0),
                MeasureFormat.FormatWidth.WIDE).formatMeasures(parts.toArray(new Measure[0]));
    }

    public static Drawable generateBackgroundWithShadow(View view, @ColorRes int backgroundColor, @DimenRes int cornerRadius,
            @ColorRes int shadowColor, @DimenRes int elevation, int shadowGravity) {
        float cornerRadiusActual = view.getContext().getResources().getDimension(cornerRadius);
        // Elevation is truncated to whole pixels before the pixel overload sees it.
        int elevationActual = (int) view.getContext().getResources().getDimension(elevation);
        int shadowColorActual = ContextCompat.getColor(view.getContext(), shadowColor);

        return generateBackgroundWithShadow(view, ContextCompat.getColor(view.getContext(), backgroundColor), cornerRadiusActual,
                shadowColorActual, elevationActual, shadowGravity);
    }

    public static Drawable generateBackgroundWithShadow(@NonNull View view, @ColorInt int backgroundColor,
            float cornerRadius, @ColorInt int shadowColor, float elevation, int shadowGravity) {
        // the shape is chosen from the radius as passed in, before the elevation fallback
        final float initialCornerRadius = cornerRadius;
        // A zero radius falls back to twice the elevation for blur sizing. For example, elevation
        // 8 gives 16, and later a blur of 16/3 ≈ 5.3.
        cornerRadius = (cornerRadius == 0) ? (2 * elevation) : cornerRadius;
        float[] outerRadius = new float[8];

        float r_tl = 0;
        float r_tr = 0;
        float r_bl = 0;
        float r_br = 0;

        int sl = 0;
        int st = 0;
        int sr = 0;
        int sb = 0;

        int elevation_i = (int)elevation;

        // Each matching side sets its padding to the elevation and rounds its corners. Later
        // branches clear corners set earlier, so TOP|BOTTOM pads both edges but rounds only the
        // bottom ones.
        if ((shadowGravity & Gravity.TOP) == Gravity.TOP) {
            r_tl = cornerRadius;
            r_tr = cornerRadius;
            st = elevation_i;
        }
        if ((shadowGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            r_bl = cornerRadius;
            r_br = cornerRadius;
            sb = elevation_i;
            r_tl = 0;
            r_tr = 0;
        }
        // Gravity.START includes the LEFT bits and END includes the RIGHT bits, so both forms
        // match here and below.
        if (((shadowGravity & Gravity.START) == Gravity.START)
                || ((shadowGravity & Gravity.LEFT) == Gravity.LEFT)) {
            r_tl = cornerRadius;
            r_bl = cornerRadius;
            sl = elevation_i;
            r_br = 0;
            r_tr = 0;
        }
        if (((shadowGravity & Gravity.END) == Gravity.END)
                || ((shadowGravity & Gravity.RIGHT) == Gravity.RIGHT)) {
            r_tr = cornerRadius;
            r_br = cornerRadius;
            sr = elevation_i;
            r_tl = 0;
            r_bl = 0;
        }

        // RoundRectShape takes x/y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left.
        outerRadius[0] = r_tl;
        outerRadius[1] = r_tl;
        outerRadius[2] = r_tr;
        outerRadius[3] = r_tr;
        outerRadius[4] = r_br;
        outerRadius[5] = r_br;
        outerRadius[6] = r_bl;
        outerRadius[7] = r_bl;

        Paint pp = new Paint();
        pp.setStyle(Paint.Style.FILL);
        pp.setShadowLayer(cornerRadius, 0, 0, 0);

        Rect r = new Rect();

        // Side padding equals the shadow width on that side.
        r.left = sl;            // shadow pos [outside - inside]
        r.right = sr;
        int upShadowY = 0;
        // The switch compares the whole value, so combined gravities such as BOTTOM|START take the
        // default branch. TOP doubles top padding and lifts the shadow by elevation/3, so
        // elevation 9 gives -3. CENTER leaves it unshifted. Otherwise bottom padding doubles and
        // the shadow drops.
        switch (shadowGravity) {
            case (Gravity.TOP): {
                r.top = 2 * st;
                r.bottom = sb;              // shadow pos [inside]
                upShadowY = -1 * (elevation_i / 3);
            }
            break;
            case (Gravity.CENTER): {
                r.top = st;
                r.bottom = sb;
                upShadowY = 0;
            }
            break;
            default: {
                r.top = st;
                r.bottom = 2 * sb;
                upShadowY = (elevation_i / 3);
            }
            break;
        }

        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setPadding(r);

        drawable.getPaint().setColor(backgroundColor);
        // Blur is a third of the effective radius, for example 4 px for a radius of 12.
        drawable.getPaint().setShadowLayer(cornerRadius / 3f, 0, upShadowY, shadowColor);    // drawable pos
        // Shape shadow layers render only in software on older Android versions, so the whole view
        // is switched to a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, drawable.getPaint());

        // The radius as passed in picks the shape, so zero gives square corners even though blur
        // used the fallback.
        drawable.setShape((initialCornerRadius > 0) ? (new RoundRectShape(outerRadius, null, null)) : (new RectShape()));
        LayerDrawable drawableLayer = new LayerDrawable(new Drawable[]{drawable});
        // The inset shrinks the shape by the shadow widths, leaving room inside the bounds for the
        // shadow to draw.
        drawableLayer.setLayerInset(0, sl, st, sr, sb);     // layer pos

        return drawableLayer;
    }

    public static void linkify(TextView view, @Nullable LinkSpan.LinkSpanHandler linkSpanHandler) {
        linkify(view, null, linkSpanHandler);
    }

    public static void linkify(TextView view, @Nullable String message, @Nullable LinkSpan.LinkSpanHandler linkSpanHandler) {
        // Without a message the view's current text is reused, so it must already carry URLSpans,
        // for example from Html or autoLink.
        CharSequence source = (message == null) ? view.getText() : Html.fromHtml(message);
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        // getSpans returns an array, so replacing spans inside the loop does not change what is
        // iterated.
        URLSpan[] urlSpans = builder.getSpans(0, source.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            clickify(builder, urlSpan, linkSpanHandler);
        }
        view.setText(builder);
        // The TextView passes taps to clickable spans only when LinkMovementMethod is set.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void clickify(SpannableStringBuilder builder, URLSpan urlSpan, LinkSpan.LinkSpanHandler linkSpanHandler) {
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        // Start, end and flags are read before removal so the LinkSpan covers exactly the same
        // range with the same behaviour. Removing the URLSpan leaves only the LinkSpan on that
        // text.
        int flags = builder.getSpanFlags(urlSpan);
        LinkSpan linkSpan = new LinkSpan(urlSpan, linkSpanHandler);
        builder.setSpan(linkSpan, start, end, flags);
        builder.removeSpan(urlSpan);
    }

}
