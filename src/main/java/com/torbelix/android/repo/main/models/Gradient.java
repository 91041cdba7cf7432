/*
 * Builds a GradientDrawable from a JSON description with the optional keys shape, type,
 * orientation, colors, center and radius. parse is the only way to get an instance. It returns
 * null for a null source, and it turns any failure in the private constructor, such as an unknown
 * enum name or a bad color string, into null. The constructor fills the final fields with given
 * values or defaults and keeps the JSON in source. toDrawable then applies these fields to a new
 * drawable on every call.
 */
package com.torbelix.android.repo.main.models;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.torbelix.android.repo.main.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gradient Data class
 */
public class Gradient {

    public enum Type {
        LINEAR(0), RADIAL(1), DIAMOND(2)
        ;

        private final int value;

        Type(final int value) {
            this.value = value;
        }
    }

    public enum Shape {
        RECTANGLE(0), OVAL(1)
        ;

        private final int value;

        Shape(final int value) {
            this.value = value;
        }
    }

    private Gradient(final Resources res, final String gradientSource) throws Exception{

        JSONObject obj = new JSONObject(gradientSource);

        // Names are matched regardless of case by upper-casing them with a fixed locale, so
        // "radial" becomes RADIAL; a name outside the enum throws, and parse reports that as null.
        this.shape = Shape.valueOf(obj.optString("shape", Shape.RECTANGLE.name()).toUpperCase(Locale.US));
        this.type = Type.valueOf(obj.optString("type", Type.LINEAR.name()).toUpperCase(Locale.US));
        this.orientation = GradientDrawable.Orientation.valueOf(obj.optString("orientation", GradientDrawable.Orientation.TOP_BOTTOM.name())
                .toUpperCase(Locale.US));

        JSONArray colors = obj.optJSONArray("colors");
        // Fewer than two colors, or none, falls back to a fixed three-color default; a color
        // string that Color.parseColor rejects throws.
        if (colors != null && colors.length() > 1) {
            this.colors = new int[colors.length()];
            for (int i = 0; i < colors.length(); i++){
                this.colors[i] = Color.parseColor(colors.getString(i));
            }
        } else {
            this.colors = new int[] {0x4c00bcd4, 0x0, 0x0};
        }

        JSONObject center = obj.optJSONObject("center");
        if (center != null){
            this.centerX = (float)center.optDouble("center_x", 0.5);
            this.centerY = (float)center.optDouble("center_y", 0.5);
        } else {
            this.centerX = 0.5f;
            this.centerY = 0.5f;
        }

        // With Resources, the radius is read in dp and converted to pixels, so a JSON radius of
        // 200 at density 2.0 gives 400 px. A missing radius takes the dimension resource converted
        // back to dp and rounded, and that dp value is written into the JSON.
        if (res != null){
            float defaultRadiusDp = res.getDimension(R.dimen.card_bg_gradient_radius)
                    / res.getDisplayMetrics().density;
            int radiusDp = obj.optInt("radius", Math.round(defaultRadiusDp));
            this.radius = (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, radiusDp, res.getDisplayMetrics());
            // update radius in json object to keep it in the source
            if (!obj.has("radius")) {
                obj.put("radius", radiusDp);
            }
        } else {
            // Without Resources, the value is used as it is, 400 by default, and no radius is
            // added to the source.
            this.radius = obj.optInt("radius", 400);
        }

        // Holds the parsed JSON plus any radius added above, so getSource can differ from the
        // input text.
        this.source = obj.toString();
    }

    public GradientDrawable toDrawable() {

        // Creates a new drawable on each call, and the enum ints are passed straight to
        // GradientDrawable as its type and shape codes.
        GradientDrawable gradient = new GradientDrawable(this.orientation, this.colors);
        gradient.setGradientType(this.type.value);
        gradient.setShape(this.shape.value);

        // The center applies to DIAMOND and RADIAL, and the radius applies only to RADIAL and only
        // when it is nonzero.
        if (type == Type.DIAMOND || type == Type.RADIAL) {
            gradient.setGradientCenter(this.centerX, this.centerY);
            if (type == Type.RADIAL && radius != 0) {
                gradient.setGradientRadius(this.radius);
            }
        }

        return gradient;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "Gradient{" +
                "shape=" + shape +
                ", type=" + type +
                ", orientation=" + orientation +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                ", radius=" + radius +
                '}';
    }

    private final Shape shape;
    private final Type type;
    private final GradientDrawable.Orientation orientation;
    private final int[] colors;
    private final float centerX;
    private final float centerY;
    private final int radius;
    private final String source;

    public static Gradient parse(final Resources res, final String gradientSource) {
        if (gradientSource == null) {
            return null;
        }
        try {
            return new Gradient(res, gradientSource);
        } catch (Exception e) {
            return null;
        }
    }
}
