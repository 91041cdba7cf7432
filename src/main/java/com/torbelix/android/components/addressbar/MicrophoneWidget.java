/*
 * Address-bar button for speech input. refresh sets the microphone icon. startForResult hides the
 * keyboard while editing and returns a speech-recognition intent asking for one web-search-style
 * result. The caller launches that intent and passes the result code and data to handledResult. On
 * success, handledResult sends the first recognized string to the editor as a selected completion
 * with auto start.
 */
package com.torbelix.android.components.addressbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.util.AttributeSet;

import com.torbelix.android.core.R;
import com.torbelix.android.utils.TentaUtils;

import java.util.List;

/**
 * Microphone speech-to-text address bar widget
 */
public class MicrophoneWidget extends AddressBarWidget {

    public static final int REQ_CODE = 1123;

    /**
     * C'tor
     *
     * @param context context
     */
    public MicrophoneWidget(final Context context) {
        super(context);
    }

    /**
     * C'tor
     *
     * @param context context
     * @param attrs   attributes
     */
    public MicrophoneWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * C'tor
     *
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr default style
     */
    public MicrophoneWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void refresh() {
        setThemedDrawable(R.drawable.ic_addressbar_mic);
    }

    /**
     * Builds the speech recognition intent
     */
    public Intent startForResult() {
        // The keyboard is hidden only while the editor is in editing mode.
        if (addressBar.getEditor().isEditing()) {
            TentaUtils.hideSoftKeyboard(this);
        }

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Asks the recognizer for a single best result.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);

        return intent;
    }

    public void handledResult(final int resultCode, final Intent intent) {
        // On cancel or failure, the keyboard is toggled again if editing, posted 100 ms later
        // rather than run at once.
        if (resultCode != Activity.RESULT_OK) {
            if (addressBar.getEditor().isEditing()) {
                postDelayed(() -> TentaUtils.toggleSoftKeyboard(this), 100L);
            }
            return;
        }

        if (intent == null) {
            return;
        }

        List<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // A missing or empty result list is ignored without changing the editor.
        if (result == null || result.isEmpty()) {
            return;
        }

        String value = result.get(0);
        // Passing true starts the load immediately, as a row tap in the autocomplete list does.
        addressBar.getEditor().onAutoCompletionSelected(value, true);
    }
}
