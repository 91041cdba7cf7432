/*
 * Static helpers for images and colours. One group swaps an ImageView's drawable with a fade-out
 * then fade-in, and skips the swap when areDrawablesIdentical finds the new drawable equal to the
 * current one. areDrawablesIdentical compares constant states first and falls back to rendered
 * pixels via getBitmap. The vector helpers chain getScaledBitmapFromVector to getBitmapFromVector
 * to getTintedBitmapFromVector, with Integer.MAX_VALUE meaning "no tint". The rest start animated
 * vector drawables, optionally looping, and derive darker or lighter colours and hex strings.
 */
package com.torbelix.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public final class TentaImageUtils {

    /**
     * Default no-op bodies let a caller override only the callback it needs, as swapImage does
     * with onAnimationEnd alone.
     */
    public interface AnimationListener extends Animation.AnimationListener {
        default void onAnimationStart(Animation animation) { }
        default void onAnimationEnd(Animation animation) { }
        default void onAnimationRepeat(Animation animation) { }
    }

    /**
     * The optional durations are fade-out then fade-in in milliseconds, defaulting to 50 and 100.
     * For example, swapImage(ctx, view, id, 200) fades out over 200 ms and in over 100 ms.
     */
    public static void swapImage(Context context, ImageView imageView, int resId, int... animationDuration) {
        Drawable oldImage, newImage;
        oldImage = imageView.getDrawable();
        newImage = context.getDrawable(resId);
        // Returning early keeps an unchanged image from being faded out and back in.
        if (areDrawablesIdentical(oldImage, newImage))
            return;
        Animation animationFadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        animationFadeOut.setDuration((animationDuration != null) && (animationDuration.length > 0) ? animationDuration[0] : 50);
        animationFadeOut.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The drawable changes only once the fade-out has finished, so the new image is
                // what fades in.
                imageView.setImageDrawable(newImage);
                Animation animationFadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                animationFadeIn.setDuration((animationDuration != null) && (animationDuration.length > 1) ? animationDuration[1] : 100);
                imageView.startAnimation(animationFadeIn);
            }
        });
        imageView.startAnimation(animationFadeOut);
    }

    /**
     * Two nulls count as identical and a single null does not. Equal constant states, as two loads
     * of one resource often have, return true without drawing anything. Only otherwise are both
     * rendered and compared pixel by pixel.
     */
    public static boolean areDrawablesIdentical(Drawable drawableA, Drawable drawableB) {
        if ((drawableA == null) || (drawableB == null))
            return (drawableA == drawableB);
        Drawable.ConstantState stateA = drawableA.getConstantState();
        Drawable.ConstantState stateB = drawableB.getConstantState();
        if ((stateA != null) && stateA.equals(stateB))
            return true;
        // Drawables that are not BitmapDrawables are drawn into newly allocated bitmaps here.
        Bitmap bitmapA = getBitmap(drawableA);
        Bitmap bitmapB = getBitmap(drawableB);
        return bitmapA.sameAs(bitmapB);
    }

    /**
     * The bitmap encoded in the given format at full quality, or null for a null bitmap. With
     * recycle set the bitmap is recycled afterwards.
     */
    public static byte[] toByteArray(Bitmap bitmap, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null) return null;
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
        bitmap.compress(format, 100, out);
        // Recycling only after compress leaves the bytes already written to out intact, but the
        // caller must not use the bitmap afterwards.
        if (recycle) bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * A BitmapDrawable yields its own backing bitmap, so recycling the result would affect that
     * drawable.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        // A drawable with no intrinsic size, which reports -1, renders into a 1x1 bitmap, since
        // createBitmap rejects zero or negative dimensions.
        width = width > 0 ? width : 1;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Setting bounds here changes the drawable's own bounds as a side effect.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmapFromVector(Context context, @DrawableRes int drawableId) {
        // Integer.MAX_VALUE is the sentinel for "no tint", so that exact ARGB value can never be
        // applied as a tint.
        return getTintedBitmapFromVector(context, drawableId, Integer.MAX_VALUE);
    }

    public static Bitmap getTintedBitmapFromVector(Context context, @DrawableRes int drawableId, int tintColor) {
        // Null when the resource cannot be inflated as a vector drawable, which callers see as a
        // null bitmap.
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), drawableId, context.getTheme());
        if (drawable == null)
            return null;
        if (tintColor != Integer.MAX_VALUE)
            drawable.setTint(tintColor);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getScaledBitmapFromVector(Context context, @DrawableRes int drawableId, int size) {
        Bitmap bitmap = getBitmapFromVector(context, drawableId);
        if (bitmap == null)
            return null;
        // createScaledBitmap can return its source when the size already matches, so the source is
        // recycled only when it is a distinct object. For example, a 24x24 vector scaled to 48
        // gives a new bitmap and the 24x24 one is recycled.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        if (bitmap != scaledBitmap)
            bitmap.recycle();
        return scaledBitmap;
    }

    public static boolean setAnimationDrawable(AppCompatImageView targetImageView, @DrawableRes int animationDrawableResId,
                                                 boolean isInfinite) {
        // Delegates with no caller callback.
        return setAnimationDrawable(targetImageView, animationDrawableResId, isInfinite, null);
    }

    public static boolean setAnimationDrawable(AppCompatImageView targetImageView, @DrawableRes int animationDrawableResId,
                                                 boolean isInfinite, final Animatable2Compat.AnimationCallback callback) {
        try {
            // Returns false when the drawable cannot be created or any exception is thrown, and
            // true once the animation has started.
            final AnimatedVectorDrawableCompat animatedIcon = AnimatedVectorDrawableCompat.create(targetImageView.getContext(),
                    animationDrawableResId);
            if (animatedIcon == null)
                return false;
            targetImageView.setImageDrawable(animatedIcon);
            if (isInfinite) {
                // Looping restarts the drawable from inside its own end callback, so a caller's
                // callback also receives onAnimationEnd on every loop.
                animatedIcon.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        animatedIcon.start();
                    }
                });
            }
            if (callback != null)
                animatedIcon.registerAnimationCallback(callback);
            // Started only after the callbacks are registered, so the first end is reported.
            animatedIcon.start();
            return true;
        } catch (Exception ignored) { }
        return false;
    }

    /**
     * percent is a factor on HSV value, so 0.8 darkens by a fifth. Alpha is dropped and the result
     * is opaque.
     */
    public static int shadeColor(@ColorInt int color, float percent) {
        float[] hsvColor = new float[3];
        Color.colorToHSV(color, hsvColor);
        hsvColor[2] *= percent;
        return Color.HSVToColor(hsvColor);
    }

    public static int adjustColorLuminosity(@ColorInt int baseColor, float luminosityOffset) {
        float[] hslColor = new float[3];
        ColorUtils.colorToHSL(baseColor, hslColor);
        // The offset is added to HSL lightness and then clamped to 0..1. For example, 0.9 + 0.2
        // gives 1.0, which is white. The result is opaque.
        hslColor[2] += luminosityOffset;
        hslColor[2] = Math.max(0, Math.min(hslColor[2], 1));
        return ColorUtils.HSLToColor(hslColor);
    }

    @NonNull
    public static String getColorHex(int color, boolean... withAlpha) {
        // Alpha is masked off unless the first flag is true. For example, 0x80FF0000 gives
        // "#FF0000" by default and "#80FF0000" with true.
        boolean shouldMaskAlpha = !((withAlpha != null) && (withAlpha.length > 0) && withAlpha[0]);
        if (shouldMaskAlpha)
            color &= 0xFFFFFF;
        // %08X prints a negative int in two's-complement hex, so opaque colours keep their FF
        // alpha byte.
        return String.format(shouldMaskAlpha ? "#%06X" : "#%08X", color);
    }
}
