package com.torbelix.android.components.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbelix.android.core.R;
import com.torbelix.android.utils.TentaUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

public class TextLabelCombo extends ConstraintLayout {

    /** Default transition used when swapping the label with the input field. */
    private static final TransitionSet set = new TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(new Fade())
            .addTransition(new ChangeBounds())
            .setDuration(300L);

    // View components manipulated at runtime
    private final TextInputLayout inputLayout;
    private final TextInputEditText input;
    private final AppCompatTextView label;

    private boolean editable;

    @Nullable  // text does not have to be set at first
    private String text;

    private LabelChangedListener labelListener;

    public TextLabelCombo(final Context context) {
        this(context, null);
    }

    public TextLabelCombo(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLabelCombo(final Context context, final AttributeSet attrs, final int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public TextLabelCombo(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflate first; the findViewById calls below need the inflated children.
        inflate(context, R.layout.combo_text_label, this);

        // Internal views
        inputLayout = findViewById(R.id.input_holder);
        input = findViewById(R.id.input);
        label = findViewById(R.id.label);

        // Check attrs
        final TypedArray style = getContext().obtainStyledAttributes(
                attrs, R.styleable.TextLabelCombo, defStyleAttr, defStyleRes);
        final String initialText = style.getString(4);
        // Defaults: enabled, TentaText_Body1, and start plus vertically-centred gravity when the
        // attributes are absent.
        final boolean combo_enabled = style.getBoolean(0, true);
        final int combo_appearance = style.getResourceId(1, R.style.TentaText_Body1);
        final int combo_gravity = style.getInt(3, Gravity.START | Gravity.CENTER_VERTICAL);
        // Recycle only after every attribute has been read.
        style.recycle();

        // Setup view
        setText(initialText);
        // The overridden setEnabled touches the input, so this must come after the views are
        // looked up.
        setEnabled(combo_enabled);
        setGravity(combo_gravity);
        setTextAppearance(context, combo_appearance);
        setup(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        input.setEnabled(enabled);
    }

    /**
     * Setup internal view.
     */
    private void setup(final Context context) {
        // Match the horizontal padding of the editable text field to the label
        input.setPadding(
                label.getPaddingStart(),
                input.getPaddingTop(),
                label.getPaddingEnd(),
                input.getPaddingBottom());
        // Any editor action ends editing; only IME_ACTION_DONE commits the typed text. Returning
        // true consumes the action.
        input.setOnEditorActionListener((v, actionId, event) -> {
            finishEditing(v.getText(), actionId == EditorInfo.IME_ACTION_DONE);
            return true;
        });
    }

    /**
     * Applies the gravity to both the input and the label.
     */
    public void setGravity(final int gravity) {
        input.setGravity(gravity);
        label.setGravity(gravity);
    }

    /**
     * Sets text and placeholder appearance in TextInputLayout.
     */
    public void setTextAppearance(final Context context, final int appearance) {
        // The input, the label and the placeholder get the same appearance so the swap looks
        // seamless.
        inputLayout.setPlaceholderTextAppearance(appearance);
        //noinspection deprecation
        input.setTextAppearance(context, appearance);
        //noinspection deprecation
        label.setTextAppearance(context, appearance);
    }

    /**
     * Only the label is recoloured; the input keeps the colour from its text appearance.
     */
    public void setTextColor(final int color) {
        label.setTextColor(color);
    }

    /**
     * Returns the text if not blank, otherwise the given label.
     */
    private String getLabel(final String currentLabel) {
        return !StringUtils.isBlank(text) ? text : currentLabel;
    }

    /**
     * To avoid null-checks in the code below.
     */
    @NonNull
    private String requireNonNullText() {
        return text == null ? "" : text.trim();
    }

    // ----- TEXT EDIT ANIMATIONS AND BEHAVIOUR ----- //

    /**
     * Swaps the label with the editable text field.
     */
    public void startEditing() {
        // Begin the transition before the visibility changes so the starting layout is captured.
        TransitionManager.beginDelayedTransition(this, set);
        // Blank or null text starts the field empty.
        input.setText(StringUtils.isBlank(text) ? "" : text);
        // INVISIBLE keeps the label's layout space while the input is shown.
        label.setVisibility(INVISIBLE);
        inputLayout.setVisibility(VISIBLE);
        input.requestFocus();
        TentaUtils.showSoftKeyboard(input);
        // Attached after requestFocus(); later focus loss cancels the edit.
        input.setOnFocusChangeListener(this::onFocusChanged);
    }

    /**
     * Input event handler.
     */
    private void finishEditing(final CharSequence newInput, final boolean commit) {
        final String txt = newInput == null ? null : newInput.toString().trim();
        TransitionManager.beginDelayedTransition(this, set);
        label.setVisibility(VISIBLE);
        inputLayout.setVisibility(INVISIBLE);

        // Detach before clearFocus() so finishEditing is not entered a second time.
        input.setOnFocusChangeListener(null);
        input.clearFocus();
        TentaUtils.hideSoftKeyboard(input);
        // Cancelled edits leave text unchanged. A committed blank input stores "".
        if (commit) {
            setText(txt);
        }
    }

    /**
     * Input event handler.
     */
    private void onFocusChanged(final View view, final boolean hasFocus) {
        if (!hasFocus) {
            // Focus loss discards the typed text.
            finishEditing(input.getText(), false);
        }
    }

    // ----- UTILITIES ----- //

    /**
     * Updates the displayed label.
     */
    private void updateLabel() {
        // A null text shows an empty label.
        label.setText(text);
        if (labelListener != null) {
            // The first argument may be null; the second is never null.
            labelListener.onLabelChanged(text, requireNonNullText());
        }
    }

    // ----- SETTERS AND GETTERS ----- //

    /**
     * Sets max number of chars acceptable by the text field part of this control.
     */
    public void setMaxCharCount(final int maxChars) {
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxChars) });
    }

    /**
     * Sets initial or programmatic text. The text is trimmed; null is kept as null.
     */
    public void setText(@Nullable final String text) {
        final String txt = text == null ? null : text.trim();
        // Compared after trimming, so re-setting the same text with extra spaces triggers no label
        // update.
        if (!Objects.equals(this.text, txt)) {  // needed to avoid triggering UI interaction when state has not changed
            this.text = txt;
            updateLabel();
        }
    }

    @Nullable
    public String getText() {
        return text;
    }

    /**
     * Sets callback to be invoked when the label changes.
     */
    public void setLabelListener(final LabelChangedListener listener) {
        labelListener = listener;
    }

    /**
     * Callback interface to be invoked whenever label changes.
     */
    public interface LabelChangedListener {

        void onLabelChanged(@Nullable final String currentLabel, @NonNull final String textLabel);
    }
}
