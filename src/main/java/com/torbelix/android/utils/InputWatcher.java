package com.torbelix.android.utils;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Watches a TextInputLayout. Empty text shows the helper text; text that matches an exclusion or
 * fails the pattern shows an error. The listener is told about validity after each change.
 */
public class InputWatcher implements TextWatcher {

    private final TextInputLayout input;
    private final int errorText; // default error text
    private final int excludedErrorText; // error text when matching an excluded rule
    private final int helperText; // helper text
    private final Pattern pattern;
    private boolean validInput;
    private ValidityListener validityListener;
    private final ArrayList<String> excludedContent = new ArrayList<>();

    /**
     * @param input             the input
     * @param pattern           the regex pattern against which to match the input
     * @param helperText        the helper text resource
     * @param errorText         the error text resource
     * @param excludedErrorText the error text resource used when an excluded value is entered
     */
    public InputWatcher(@NonNull final TextInputLayout input, @NonNull final Pattern pattern,
                        @StringRes int helperText, @StringRes int errorText, @StringRes int excludedErrorText) {
        this.input = input;
        this.pattern = pattern;
        this.helperText = helperText;
        this.errorText = errorText;
        this.excludedErrorText = excludedErrorText;

        // initialize state
        if (this.errorText != 0) input.setHelperText("");
    }

    /**
     * @param input      the input
     * @param pattern    the regex pattern against which to match the input
     * @param helperText the helper text resource
     * @param errorText  the error text resource
     */
    public InputWatcher(@NonNull final TextInputLayout input, @NonNull final Pattern pattern,
                        @StringRes int helperText, @StringRes int errorText) {
        // Exclusion hits show the same error text as pattern failures.
        this(input, pattern, helperText, errorText, errorText);
    }

    /**
     * Adds a value to the excluded content array
     *
     * @param string A value to add
     */
    public void addExclusion(String string) {
        excludedContent.add(string);
    }

    /**
     * Clears the excluded content array
     */
    public void clearExclusions() {
        excludedContent.clear();
    }

    /**
     * Sets a validity listener that will be notified
     * when the value changes
     *
     * @param listener The listener
     * @return the same instance
     */
    public InputWatcher setValidityListener(ValidityListener listener) {
        this.validityListener = listener;
        return this;
    }

    private CharSequence getString(@StringRes int res, Object... formatArgs) {
        return input.getContext().getString(res, formatArgs);
    }

    private void setValid(String value, boolean valid) {
        // Every valid result notifies, so the listener gets each new valid value. Invalid results
        // notify only on a change from valid. validInput starts false, so early invalid input is
        // silent.
        if (this.validInput != valid || valid) {
            this.validInput = valid;
            if (validityListener != null)
                validityListener.onValidityChanged(input.getId(), valid ? value : null);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final CharSequence errorState;
        boolean valid = false;
        if (s == null || s.length() == 0) {
            input.setErrorEnabled(false);
            input.setHelperText(getString(helperText));
            setValid("", false);
            return;
        }
        else {
            if (this.errorText != 0) input.setHelperText(""); // hide the helper text until error goes out
            // Exclusions compare the trimmed text exactly and case-sensitively. A hit is always
            // invalid, even if the pattern would match.
            if (excludedContent.contains(s.toString().trim())) {
                // Without an exclusion text, this falls back to the default error text, or to an
                // empty error if that is 0 too.
                if (excludedErrorText == 0) errorState = errorText == 0 ? "" : getString(errorText);
                else errorState = getString(excludedErrorText); // self-invalid state
            }
            else {
                // matches() needs the whole untrimmed text to fit the pattern, not just a part of
                // it.
                valid = pattern.matcher(s.toString()).matches();
                errorState = valid ? "" : (errorText == 0 ? "" : getString(errorText));
            }
        }
        // update the state only if the error state is different from the old one
        if (!StringUtils.equals(input.getError(), errorState))
            input.setError(errorState);

        // set validity
        setValid(s.toString(), valid);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }

    /**
     * Interface for a component monitoring the input's validity
     */
    public interface ValidityListener {

        /**
         * Fired on input change if the validity has changed.
         *
         * @param id    The resource identifier (SHOULD be the input's id)
         * @param value The input's text if valid, otherwise null
         */
        void onValidityChanged(int id, String value);
    }
}
