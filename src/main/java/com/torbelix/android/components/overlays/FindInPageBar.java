package com.torbelix.android.components.overlays;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbelix.android.components.AppBarTheme;
import com.torbelix.android.core.R;
import com.torbelix.xwalk.refactor.XWalkFindListener;

/**
 * Find-in-page bar: a query field, the "current/total" match counter, previous/next and close
 * buttons. Typing reports the query, the buttons report navigation and close; the engine's find
 * results come back through {@link #getXWalkFindListener()}.
 */
public class FindInPageBar extends LinearLayout {

    /**
     * Receives the user's actions on the bar.
     */
    public interface FindInPageBarListener {
        void onFindInPageQueryChanged(String query);

        void onFindInPageNextMatchClicked(boolean forward);

        void onFindInPageCloseClicked();
    }

    private final EditText query;
    private final TextView matches;
    private final ImageButton previous;
    private final ImageButton next;
    private final ImageButton close;
    private final XWalkFindListener findListener = new ResultListener();
    @Nullable
    private FindInPageBarListener listener;
    // Set while the bar changes its own text, so that change is not reported as a new query.
    private boolean muted;

    public FindInPageBar(Context context) {
        this(context, null);
    }

    public FindInPageBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindInPageBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        query = new EditText(context);
        query.setSingleLine(true);
        query.setHint(R.string.bm_findinpage);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.addTextChangedListener(new QueryWatcher());
        query.setOnEditorActionListener((v, actionId, event) -> {
            // The search key jumps to the next match, like the next button.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (listener != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.onFindInPageNextMatchClicked(true);
                }
                return true;
            }
            return false;
        });
        addView(query, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        matches = new TextView(context);
        matches.setGravity(Gravity.CENTER);
        addView(matches, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        previous = addButton(context, android.R.drawable.arrow_up_float, v -> {
            if (listener != null) listener.onFindInPageNextMatchClicked(false);
        });
        next = addButton(context, android.R.drawable.arrow_down_float, v -> {
            if (listener != null) listener.onFindInPageNextMatchClicked(true);
        });
        close = addButton(context, android.R.drawable.ic_menu_close_clear_cancel, v -> {
            hideKeyboard();
            if (listener != null) listener.onFindInPageCloseClicked();
        });
    }

    private ImageButton addButton(final Context context, final int icon, final OnClickListener onClick) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(icon);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(onClick);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setFindInPageBarListener(@Nullable final FindInPageBarListener listener) {
        this.listener = listener;
    }

    /**
     * The listener to hand to the web view; it shows the engine's match count on the bar.
     */
    public XWalkFindListener getXWalkFindListener() {
        return findListener;
    }

    /**
     * True while the bar and all its parents are visible.
     */
    public boolean isShowing() {
        return isShown();
    }

    /**
     * Starts a search: focuses the query field and opens the keyboard. A query kept from before is
     * searched again.
     */
    public void initFind() {
        query.requestFocus();
        query.selectAll();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(query, InputMethodManager.SHOW_IMPLICIT);
        if (query.length() > 0 && listener != null) listener.onFindInPageQueryChanged(query.getText().toString());
    }

    /**
     * Clears the match counter, and the query too unless keepQuery is set.
     */
    public void resetFind(final boolean keepQuery) {
        matches.setText(null);
        if (!keepQuery) {
            muted = true;
            query.setText(null);
            muted = false;
        }
    }

    /**
     * Colours the bar like the address bar of the page.
     */
    public void setThemeColor(final int color) {
        setBackgroundColor(color);
        int textColor = AppBarTheme.isLight(color) ? Color.BLACK : Color.WHITE;
        query.setTextColor(textColor);
        query.setHintTextColor((textColor & 0x00FFFFFF) | 0x80000000);
        matches.setTextColor(textColor);
        previous.setColorFilter(textColor);
        next.setColorFilter(textColor);
        close.setColorFilter(textColor);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(query.getWindowToken(), 0);
        query.clearFocus();
    }

    private final class QueryWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (muted) return;
            if (s.length() == 0) matches.setText(null);
            if (listener != null) listener.onFindInPageQueryChanged(s.toString());
        }
    }

    private final class ResultListener extends XWalkFindListener {
        @Override
        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
            // The ordinal counts from 0; the bar shows it from 1, and 0/0 when nothing matches.
            String text = numberOfMatches > 0 ? (activeMatchOrdinal + 1) + "/" + numberOfMatches : "0/0";
            post(() -> matches.setText(query.length() > 0 ? text : null));
        }
    }
}
