package com.torbelix.android.components.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbelix.android.components.widgets.settings.ListWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.utils.TentaUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

/**
 * This compound view provides an alternative interface of selecting texts via a spinner type of
 * list, while also providing a way of editing them.
 */
public class TextDropdownCombo extends ConstraintLayout {

    /** Default transition used when swapping the spinner with the input field. */
    private static final TransitionSet set = new TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(new Fade())
            .addTransition(new ChangeBounds())
            .setDuration(300L);

    // View components manipulated at runtime
    private final AppCompatImageView editButton;
    private final TextInputLayout inputLayout;
    private final TextInputEditText input;
    private final ListWidget listWidget;
    private final View divider;

    private Spinner.SpinnerSelectionListener selectionListener;
    private LabelChangedListener labelListener;

    @Nullable  // text does not have to be set at first, purely inherited from spinner data
    private String text;
    @Nullable private String selectedTitle;

    public TextDropdownCombo(final Context context) {
        this(context, null);
    }

    public TextDropdownCombo(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextDropdownCombo(final Context context, final AttributeSet attrs, final int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public TextDropdownCombo(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflate first; every findViewById below depends on the inflated children.
        inflate(context, R.layout.combo_text_dropdown, this);

        // Internal views
        editButton = findViewById(R.id.btn_edit);
        inputLayout = findViewById(R.id.input_holder);
        input = findViewById(R.id.input);
        listWidget = findViewById(R.id.list_widget);
        divider = findViewById(org.xwalk.core.R.id.divider);

        // Check attrs
        final TypedArray style = getContext().obtainStyledAttributes(attrs, R.styleable.TextDropdownCombo, defStyleAttr, defStyleRes);
        // A missing array resource reads as -1, which is then passed to setSpinnerData unchanged.
        final int spinnerTitlesArray = style.getResourceId(2, -1);
        final int spinnerValuesArray = style.getResourceId(0, -1);
        final String initialText = style.getString(1);
        // Recycle only after every attribute has been read; the TypedArray cannot be used after
        // this.
        style.recycle();

        // Setup spinner data
        listWidget.setSpinnerData(spinnerTitlesArray, spinnerValuesArray);
        // Runs before setup(), so labelListener is still null and no callback fires. A null
        // initial text equals the null field and changes nothing.
        setText(initialText);

        // Setup view
        setup(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean enabled) {
        // Only the input and the list widget get the enabled state.
        super.setEnabled(enabled);
        input.setEnabled(enabled);
        listWidget.setEnabled(enabled);
    }

    /**
     * Setup internal view.
     */
    private void setup(final Context context) {
        // The displayed label needs to alter depending on the text field existing or not.
        // If text is set it always takes precedence over the spinner data label
        listWidget.spinner.setLabelRenderer(
                (spinner, spinnerData, currentLabel) -> getLabel(currentLabel));

        // Clicking the list widget opens the dropdown when it has items
        listWidget.setOnClickListener(v -> {
            // With no items, a click does nothing.
            if (!listWidget.isEmpty()) {
                listWidget.spinner.showDropdown();
            }
        });
        // The new label is stored before updateLabel() so the fallback label is current. The
        // external listener is called only after the displayed label has been refreshed.
        listWidget.setSelectionListener((position, label) -> {  // spinner selection listener
            selectedTitle = label;
            updateLabel();
            if (selectionListener != null) {
                selectionListener.onItemSelected(position, label);
            }
        });

        // Match the horizontal padding of the editable text field to the list widget
        input.setPadding(
                listWidget.getPaddingStart(),
                input.getPaddingTop(),
                listWidget.getPaddingEnd(),
                input.getPaddingBottom());
        // Any editor action ends editing, but only IME_ACTION_DONE commits. Returning true
        // consumes the action.
        input.setOnEditorActionListener((v, actionId, event) -> {
            onEditingFinished(v.getText(), actionId == EditorInfo.IME_ACTION_DONE);
            return true;
        });

        // Edit button
        editButton.setOnClickListener(v -> onEditingStarted());
    }

    /**
     * Determines the displayed label. Returns the text label if existing, otherwise the currently
     * selected option.
     */
    private String getLabel(final String currentLabel) {
        // Text is trimmed on set, so this falls back to the spinner label for null or empty text.
        return !StringUtils.isBlank(text) ? text : currentLabel;
    }

    /**
     * To avoid null-checks in the code below.
     */
    @NonNull
    private String requireNonNullText() {
        // Gives listeners "" instead of null, so they can compare without null checks.
        return text == null ? "" : text.trim();
    }

    // ----- TEXT EDIT ANIMATIONS AND BEHAVIOUR ----- //

    /**
     * Input event handler.
     */
    private void onEditingStarted() {
        // The transition must begin before the visibility changes below so it captures the
        // starting layout.
        TransitionManager.beginDelayedTransition(this, set);
        // With no custom text, the field starts from the selected title. That title is null until
        // a selection has been made.
        input.setText(StringUtils.isBlank(text) ? selectedTitle : text);
        // INVISIBLE rather than GONE, so the list widget keeps its layout space while the input
        // covers it.
        listWidget.setVisibility(INVISIBLE);
        divider.setVisibility(INVISIBLE);
        inputLayout.setVisibility(VISIBLE);
        input.requestFocus();
        TentaUtils.showSoftKeyboard(input);
        // Added after requestFocus(); from now on, losing focus ends editing without committing.
        input.setOnFocusChangeListener(this::onFocusChanged);
    }

    /**
     * Input event handler.
     */
    private void onEditingFinished(final CharSequence newInput, final boolean commit) {
        final String txt = newInput == null ? null : newInput.toString().trim();
        TransitionManager.beginDelayedTransition(this, set);
        listWidget.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);
        inputLayout.setVisibility(INVISIBLE);

        // Remove the listener before clearFocus(). Otherwise the focus loss would call
        // onEditingFinished again.
        input.setOnFocusChangeListener(null);
        input.clearFocus();
        TentaUtils.hideSoftKeyboard(input);
        // Without commit (focus loss or a non-DONE action), the typed text is discarded.
        // Committing blank input stores "" and not null, so the label falls back to the selection
        // while getText() returns "".
        if (commit) {
            setText(txt);
        }
    }

    /**
     * Input event handler.
     */
    private void onFocusChanged(final View view, final boolean hasFocus) {
        if (!hasFocus) {
            // Focus loss cancels; the edit is not saved.
            onEditingFinished(input.getText(), false);
        }
    }

    // ----- UTILITIES ----- //

    /**
     * Updates the displayed label.
     */
    private void updateLabel() {
        // Custom text takes precedence and is drawn in the accent colour. The selected title uses
        // the surface colour.
        final boolean txtRendered = StringUtils.isNotBlank(text);
        final String currentLabel = txtRendered ? text : selectedTitle;
        listWidget.setTitle(currentLabel);
        listWidget.spinner.setTextColor(getResources().getColor(txtRendered ? R.color.color_accent : R.color.color_on_surface));
        if (labelListener != null) {
            // currentLabel is null when there is neither text nor a selection. The second argument
            // is never null.
            labelListener.onLabelChanged(currentLabel, requireNonNullText());
        }
    }

    // ----- SETTERS AND GETTERS ----- //

    /**
     * Sets max number of chars acceptable by the text field part of this control.
     */
    public void setMaxCharCount(final int maxChars) {
        // Replaces every filter already set on the input.
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxChars) });
    }

    /**
     * Sets initial or programmatic text. If the parameter is null or blank, then the label falls
     * back to the spinner selection.
     */
    public void setText(@Nullable final String text) {
        final String txt = text == null ? null : text.trim();
        // The comparison is made after trimming. Setting "a" and then " a " updates the label only
        // once.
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
     * Returns the current spinner selection information if possible. It may be null if selection
     * has not been made yet.
     */
    @Nullable
    public Spinner.SpinnerData getSelection() {
        return listWidget.getSelection();
    }

    /**
     * Sets the currently selected index as per the spinner data.
     */
    public void setSelectedIndex(final int index) {
        // If the list widget reports no selection, the previous selectedTitle is kept. The label
        // and listeners are not refreshed here.
        listWidget.spinner.setSelectedIndex(index);
        final Spinner.SpinnerData selection = listWidget.getSelection();
        if (selection != null) {
            selectedTitle = selection.title;
        }
    }

    /**
     * Callback invoked when a selection is made from the list widget.
     */
    public void setSelectionListener(final Spinner.SpinnerSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Callback invoked when the label changes.
     */
    public void setLabelListener(final LabelChangedListener listener) {
        labelListener = listener;
    }

    /**
     * Callback interface to be invoked whenever label changes.
     */
    public interface LabelChangedListener {

        /**
         * currentLabel may be null. textLabel is the trimmed text, or "" when none is set.
         */
        void onLabelChanged(final String currentLabel, @NonNull final String textLabel);
    }
}
