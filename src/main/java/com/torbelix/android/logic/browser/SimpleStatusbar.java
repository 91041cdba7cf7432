/*
 * Text view used as a status banner. show sets the text, colour and background, then either slides
 * the view down from above when it was hidden, or blends the background colour when it is already
 * showing. With autoHide, the end of that show animation starts a fade-out, and the end of the
 * fade sets the view GONE; hide runs the same fade on demand or hides the view at once. Every show
 * first cancels the running animators and the fade, so a new message drops the pending auto-hide
 * of the old one.
 */
package com.torbelix.android.logic.browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text status bar that slides or fades in and can fade out automatically.
 */
public class SimpleStatusbar extends AppCompatTextView {
    private final ShowAnimationListener showListener = new ShowAnimationListener();
    private final OutAnimationListener outListener = new OutAnimationListener();
    private ValueAnimator showSlideAnimator;
    private ObjectAnimator showFadeAnimator;
    private AlphaAnimation outAnimation;

    public SimpleStatusbar(Context context) {
        super(context);
        init(null, 0);
    }

    public SimpleStatusbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SimpleStatusbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Placeholder animators and the fade give cancelAnimations objects to cancel before the
        // first show, which builds fresh show animators every time.
        showSlideAnimator = ValueAnimator.ofFloat(-getMeasuredHeight(), 0f);
        showFadeAnimator = ObjectAnimator.ofObject(this, "backgroundColor", new ArgbEvaluator(), 0xFFFFFF, 0xF0F0F0);
        outAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The fade begins 100 ms after it is started and runs for 2000 ms.
        outAnimation.setStartOffset(100);
        outAnimation.setDuration(2000);
        outAnimation.setAnimationListener(outListener);
    }

    private void cancelAnimations() {
        // Listeners come off before cancelling because a cancelled animator still reports its end,
        // which would start the fade-out, and a cancelled fade would set the view GONE. The fade
        // listener is reattached afterwards.
        showSlideAnimator.removeListener(showListener);
        showFadeAnimator.removeListener(showListener);
        outAnimation.setAnimationListener(null);

        showSlideAnimator.cancel();
        showFadeAnimator.cancel();
        outAnimation.cancel();
        outAnimation.reset();

        outAnimation.setAnimationListener(outListener);
    }

    public void show(int textId, int backgroundId, int textColorId, boolean autoHide, String... params) {
        cancelAnimations();
        // A hidden view slides in; a view that is already showing keeps its place and only blends
        // its background colour.
        boolean wasVisible = getVisibility() == View.VISIBLE;
        setText(getResources().getString(textId, (Object[]) params));
        setTextColor(getResources().getColor(textColorId));
        setVisibility(View.VISIBLE);
        if (!wasVisible) {
            setAlpha(1.0f);
            setBackgroundResource(backgroundId);
            // Starts one measured height above its place; before the first layout the height is 0
            // and no slide is seen.
            setTranslationY(-getMeasuredHeight());
            showSlideAnimator = ValueAnimator.ofFloat(-getMeasuredHeight(), 0f);
            showSlideAnimator.setDuration(500);
            showSlideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    Float translationY = (Float) valueAnimator.getAnimatedValue();
                    setTranslationY(translationY);
                }
            });

            if (autoHide) {
                showSlideAnimator.addListener(showListener);
            } else {
                showSlideAnimator.removeListener(showListener);
            }
            showSlideAnimator.start();
        } else {


            // Requires the current background to be a ColorDrawable, so backgroundId must name a
            // colour resource.
            int oldColor = ((ColorDrawable) getBackground()).getColor();
            setTranslationY(0f);
            showFadeAnimator = ObjectAnimator.ofObject(this, "backgroundColor", new ArgbEvaluator(), oldColor, getResources().getColor(backgroundId));
            showFadeAnimator.setDuration(1000);

            if (autoHide) {
                showFadeAnimator.addListener(showListener);
            } else {
                showFadeAnimator.removeListener(showListener);
            }



            setBackgroundResource(backgroundId);


            showFadeAnimator.start();
        }
    }

    public void hide(boolean smooth) {
        if (getVisibility() == View.VISIBLE && smooth) {
            // A fade that is already under way is left running rather than restarted.
            if (outAnimation.hasStarted()) return;
            else if (outAnimation.hasEnded()) outAnimation.reset();

            startAnimation(outAnimation);
        } else {
            // Without smoothing, or when the view is not visible, it is hidden at once.
            setVisibility(View.GONE);
        }
    }

    private class ShowAnimationListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Runs only for auto-hide shows and chains the fade-out onto the end of the slide or
            // colour blend.
            startAnimation(outAnimation);
        }
    }

    private class OutAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
