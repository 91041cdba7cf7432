package com.torbelix.android.components.addressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.components.AppBarTheme;

/**
 * Autocomplete list
 */
public class AutoCompleteView extends RecyclerView {

    private AutoCompleteAdapter adapter;
    private Listener listener;
    private boolean empty;

    private int themeColor;
    private int textColor;

    /**
     * C'tor
     *
     * @param context context
     */
    public AutoCompleteView(final Context context) {
        this(context, null);
    }

    /**
     * C'tor
     *
     * @param context context
     * @param attrs   attributes
     */
    public AutoCompleteView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * C'tor
     *
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr default style
     */
    public AutoCompleteView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Component initializer
     *
     * @param context context
     */
    private void initialize(final Context context) {
        // After every layout the list returns to the top and the empty state is re-evaluated from
        // the adapter's item count.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(final State state) {
                super.onLayoutCompleted(state);
                scrollToPosition(0);
                toggleEmpty(adapter.getItemCount() == 0);
            }
        };
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        if (getItemAnimator() != null) {
            DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) getItemAnimator();
            // The adapter reports every matched row as changed. Without this, each refresh would
            // play a change animation on all rows.
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }
    }

    /**
     * Filters the autocomplete list with the given query
     *
     * @param query query
     */
    public void filter(final String query) {
        if (adapter == null) {
            return;
        }

        adapter.filter(query);
    }

    /**
     * Getter
     */
    public Listener getListener() {
        return listener;
    }

    /**
     * Setter
     */
    public void setListener(final Listener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    /**
     * Handles events when the list is/is not empty
     *
     * @param empty list is empty?
     */
    private void toggleEmpty(final boolean empty) {
        // Acts only on transitions, so the touch listener is not reinstalled on every layout.
        if (this.empty == empty) {
            return;
        }

        this.empty = empty;
        if (empty) {
            // While empty, only ACTION_UP is consumed and reported as a cancellation. Other
            // actions return false and pass through.
            setOnTouchListener((v, event) -> {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                if (listener != null) {
                    listener.onAutoCompletionCancelled();
                }

                return true;
            });
        } else {
            setOnTouchListener(null);
        }
    }

    /**
     * Sets the autocomplete state
     *
     * @param active true to enable the autocomplete, false to disable it
     * @param zoneId the current zone identifier
     */
    public void toggle(final boolean active, final long zoneId) {
        // Each activation builds a new adapter for the given zone and copies the listener and
        // theme into it before attaching it.
        if (active) {
            adapter = new AutoCompleteAdapter(zoneId);
            adapter.setListener(listener);
            adapter.setThemeColor(AppBarTheme.forColor(themeColor), textColor);
            setAdapter(adapter);
        } else if (adapter != null) {
            // Detaches the LiveData observer before the adapter is dropped.
            adapter.clear();
            adapter = null;
            setAdapter(null);
        }
    }

    /**
     * Sets the autocomplete theme color
     *
     * @param color     background color
     * @param textColor list item text color
     */
    public void setThemeColor(final int color, final int textColor) {
        // Only the background color is compared: a new text color with the same background is
        // ignored.
        if (themeColor == color) {
            return;
        }

        themeColor = color;
        this.textColor = textColor;
        setBackgroundColor(color);
        if (adapter != null) {
            adapter.setThemeColor(AppBarTheme.forColor(themeColor), textColor);
        }
    }

    /**
     * Listener interface exported by this view
     */
    public interface Listener {

        /**
         * Invoked when an autocompletion row object has been selected
         *
         * @param value     value
         * @param autoStart should auto start the URL load?
         */
        void onAutoCompletionSelected(final String value, final boolean autoStart);

        /**
         * Invoked when the autocompletion has been cancelled (user touches the empty list)
         */
        void onAutoCompletionCancelled();
    }
}
