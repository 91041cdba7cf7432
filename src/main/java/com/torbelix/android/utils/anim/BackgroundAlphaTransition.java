/*
 * Animates only the alpha of a view's background drawable as the view enters or leaves a scene.
 * The mode given to the constructor decides whether Visibility calls onAppear or onDisappear, and
 * both use one helper.
 */
package com.torbelix.android.utils.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

/** Fades a view's background in (MODE_IN) or out (MODE_OUT), leaving its children as they are. */
public class BackgroundAlphaTransition extends Visibility {

    public BackgroundAlphaTransition(final int mode) {
        setMode(mode);
    }

    @Nullable
    @Override
    public Animator onAppear(@NonNull final ViewGroup sceneRoot, @NonNull final View view,
                             @Nullable final TransitionValues startValues, @Nullable final TransitionValues endValues) {
        // Drawable alpha runs from 0 to 255, so this goes from fully transparent to fully opaque.
        return fade(view, 0, 255);
    }

    @Nullable
    @Override
    public Animator onDisappear(@NonNull final ViewGroup sceneRoot, @NonNull final View view,
                                @Nullable final TransitionValues startValues, @Nullable final TransitionValues endValues) {
        return fade(view, 255, 0);
    }

    @Nullable
    private static Animator fade(final View view, final int from, final int to) {
        final Drawable background = view.getBackground();
        // A view without a background gets no animator, and the null return tells the transition
        // framework there is nothing to run. The property name "alpha" makes the animator call
        // Drawable.setAlpha.
        return background == null ? null : ObjectAnimator.ofInt(background, "alpha", from, to);
    }
}
