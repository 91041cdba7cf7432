package com.torbelix.android.components.widgets.pin;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbelix.android.core.R;
import com.torbelix.android.utils.ImageSpanner;

/**
 * Pip container - where you can append pips or simply clear.
 */
public class PipContainer extends AppCompatTextView {

    /**
     * Kept apart from the text. Only addPip and clear keep it in step, so text set any other way
     * is not counted.
     */
    private int pipCount = 0;
    private final ImageSpanner spanner;

    public PipContainer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.spanner = new ImageSpanner(getContext());
        // make it behave like a single line
        setHorizontallyScrolling(true);
    }
    public PipContainer(Context context) { this(context, null); }
    public PipContainer(Context context, AttributeSet attrs) { this(context, attrs, 0); }


    /** Helper method for a pip character spanned with the pip drawable, sized to the line height. */
    private CharSequence getPip() {
        try {
            // The span is sized to the current line height, so pips already appended keep their
            // size if the text size changes. Any failure falls back to the unspanned character.
            ImageSpan s = spanner.createSpan(R.drawable.pin_pip, getLineHeight());
            SpannableString spanned = new SpannableString("\u25c9");
            spanned.setSpan(s, 0, 1, 0);
            return spanned;
        } catch (Exception ignored) { }
        return "\u25c9"; // fallback: the plain pip character
    }

    public void addPip() {
        // The count and the text grow together, one character per pip.
        pipCount++;
        append(getPip());
    }

    public void clear() {
        pipCount = 0;
        super.setText(null);
    }

    public int getPipCount() { return pipCount; }
}
