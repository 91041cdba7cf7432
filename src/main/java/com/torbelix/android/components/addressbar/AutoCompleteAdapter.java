/*
 * Turns address-bar text into a paged list of suggestion rows. filter normalizes and tokenizes the
 * query, builds a full-text query of token prefixes for the zone's history, and combines that
 * history source with completions from AutoCompleteController into one LiveData list. That list is
 * observed forever and passed to submitList. clear detaches the observer and should run before the
 * adapter is discarded; filter calls it first itself. Each Suggestion holds its raw value plus a
 * title and value with query-token matches in bold. Each ViewHolder binds these, reapplies theme
 * resources when the adapter's text color changes, and reports clicks to the
 * AutoCompleteView.Listener.
 */
package com.torbelix.android.components.addressbar;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.components.AppBarTheme;
import com.torbelix.android.core.R;
import com.torbelix.android.jobs.AutoCompleteController;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.ZoneHistory;
import com.torbelix.android.utils.paging.PrefixedPositionalDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used to bind autocomplete suggestions to list rows
 */
public class AutoCompleteAdapter extends PagedListAdapter<AutoCompleteAdapter.Suggestion, AutoCompleteAdapter.ViewHolder> {

    /**
     * Passed to the combined data source factory next to the history factory; the completion
     * controller itself is asked for AUTOCOMPLETE_RESULTS_FULL values.
     */
    private static final int AUTOCOMPLETE_RESULTS_SHORT = 3;
    private static final int AUTOCOMPLETE_RESULTS_FULL = 10;
    /**
     * Normalized queries shorter than this many characters produce an empty list instead of a
     * search.
     */
    private static final int QUERY_THRESHOLD = 3;
    /**
     * Page size given to LivePagedListBuilder for the combined list.
     */
    private static final int HISTORY_PAGE_SIZE = 10;

    private static final DiffUtil.ItemCallback<Suggestion> DIFF_CALLBACK = new DiffUtil.ItemCallback<Suggestion>() {
        @Override
        public boolean areItemsTheSame(final Suggestion oldItem, final Suggestion newItem) {
            // Rows are matched by their raw value, the string later handed to the listener.
            return oldItem.value.equals(newItem.value);
        }

        @Override
        public boolean areContentsTheSame(final Suggestion oldItem, final Suggestion newItem) {
            // Returning false makes DiffUtil treat every matched row as changed, so it is rebound
            // on each new list.
            return false;
        }
    };

    /**
     * Kept in a field so the same observer instance can be removed in clear.
     */
    private final Observer<PagedList<Suggestion>> suggestionObserver = this::submitList;

    private final long zoneId;
    private LiveData<PagedList<Suggestion>> suggestions;
    private AutoCompleteView.Listener listener;

    private AppBarTheme theme;
    private int textColor;

    /**
     * C'tor
     *
     * @param zoneId the current zone identifier
     */
    public AutoCompleteAdapter(final long zoneId) {
        super(DIFF_CALLBACK);
        this.zoneId = zoneId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.addressbar_autocomplete_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    /**
     * Getter
     */
    public AutoCompleteView.Listener getListener() {
        return listener;
    }

    /**
     * Setter
     */
    public void setListener(final AutoCompleteView.Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the autocomplete theme color
     *
     * @param theme     AppBar theme
     * @param textColor list text color
     */
    void setThemeColor(final AppBarTheme theme, final int textColor) {
        this.theme = theme;
        this.textColor = textColor;
        // Rebinds every row so each ViewHolder compares its cached text color with the new one and
        // reapplies the theme.
        notifyDataSetChanged();
    }

    /**
     * Updates the autocomplete filter
     */
    public void filter(final String query) {
        // Detaches the observer of the previous query's list so its later pages no longer reach
        // submitList.
        clear();

        String normalizedQuery = query.toLowerCase().trim();
        // Example: "  Ab " becomes "ab", which is 2 characters, so the list is emptied and no
        // search runs.
        if (normalizedQuery.length() < QUERY_THRESHOLD) {
            submitList(null);
            return;
        }

        String[] queryParts = tokenizeQuery(normalizedQuery);
        String ftsQuery = buildQueryFts(queryParts);
        DataSource.Factory<Integer, ZoneHistory> zoneFactory = ZoneBridge.searchZoneHistory(zoneId, ftsQuery);
        // With no history factory, nothing is observed and no new list is submitted.
        if (zoneFactory == null) {
            return;
        }
        // History rows keep their title for display and their URL as the value.
        DataSource.Factory<Integer, Suggestion> historyFactory =
                zoneFactory.map(input -> new Suggestion(input.getTitle(), input.getUrl(), queryParts));

        PrefixedPositionalDataSource.Factory<Suggestion> aggregatedFactory =
                new PrefixedPositionalDataSource.Factory<>(
                        () -> getAutoCompleteSuggestions(normalizedQuery, queryParts),
                        AUTOCOMPLETE_RESULTS_SHORT,
                        historyFactory);
        suggestions = new LivePagedListBuilder<>(aggregatedFactory, HISTORY_PAGE_SIZE).build();
        // observeForever has no lifecycle owner, so the observer stays attached until clear
        // removes it.
        suggestions.observeForever(suggestionObserver);
    }

    /**
     * Splits on every code point that is not a-z, 0-9 or at least 0x80; runs of separators give no
     * empty tokens. Example: "foo.bar  baz" gives ["foo", "bar", "baz"]. Upper-case letters are
     * not handled because filter lowercases first.
     */
    private String[] tokenizeQuery(final String query) {
        List<String> parts = new ArrayList<>();
        StringBuilder buffer = new StringBuilder();
        int size = query.length();

        boolean containsNonSeparator = false;
        // Steps by code point, so characters outside the basic plane are copied whole into a
        // token.
        for (int offset = 0, chr; offset < size; offset += Character.charCount(chr)) {
            chr = query.codePointAt(offset);
            if ((chr >= 0x61 && chr <= 0x7a) || (chr >= 0x30 && chr <= 0x39) || chr >= 0x80) { //a-z 0-9 >=0x80
                buffer.appendCodePoint(chr);
                containsNonSeparator = true;
            } else {
                if (containsNonSeparator) {
                    parts.add(buffer.toString());
                    buffer.setLength(0);
                    containsNonSeparator = false;
                }
            }
        }

        // Flushes the last token when the query does not end in a separator.
        if (containsNonSeparator) {
            parts.add(buffer.toString());
        }

        return parts.toArray(new String[0]);
    }

    /**
     * Appends * to each token and joins with spaces, so ["foo", "bar"] becomes "foo* bar*" for
     * prefix matching.
     */
    private String buildQueryFts(final String[] parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i != 0) {
                builder.append(' ');
            }

            builder.append(parts[i]);
            builder.append('*');
        }

        return builder.toString();
    }

    /**
     * Generates and fetches the completed values
     *
     * @param query query string
     * @param parts query tokens
     * @return the suggestions list
     */
    private List<Suggestion> getAutoCompleteSuggestions(final String query, final String[] parts) {
        // A null result from the controller leaves only the empty list; each value serves as both
        // title and value.
        String[] values = AutoCompleteController.getInstance().performAutoComplete(query, AUTOCOMPLETE_RESULTS_FULL);
        List<Suggestion> suggestions = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                suggestions.add(new Suggestion(value, value, parts));
            }
        }

        return suggestions;
    }

    /**
     * Clears all autocomplete callbacks
     */
    public void clear() {
        if (suggestions != null) {
            suggestions.removeObserver(suggestionObserver);
            suggestions = null;
        }
    }

    /**
     * Immutable row data; the spans are built once here rather than on every bind.
     */
    public static class Suggestion {

        private final String value;
        private final SpannableString prettyTitle;
        private final SpannableString prettyValue;

        private Suggestion(final String title, final String value, final String[] parts) {
            this.value = value;
            prettyTitle = prettify(title, parts);
            prettyValue = prettify(value, parts);
        }

        private static SpannableString prettify(final String string, final String[] parts) {
            SpannableString value = new SpannableString(string);
            for (String sub : parts) {
                int offset = -1;
                // Searches the lowercased text, and tokens are already lowercase, so matching
                // ignores case. Restarting one past the last match start also finds overlaps:
                // "aaa" with token "aa" bolds 0-2 and 1-3.
                while ((offset = string.toLowerCase().indexOf(sub, offset + 1)) >= 0) {
                    value.setSpan(new StyleSpan(Typeface.BOLD),
                            offset,
                            offset + sub.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return value;
        }
    }

    /**
     * Item view holder
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final TextView title;
        private final TextView value;
        private final ImageView copyUp;
        /**
         * Text color last applied to this row; bind compares it with the adapter's to decide
         * whether to rerun bindTheme.
         */
        private int textColor;
        private Suggestion suggestion;

        /**
         * C'tor
         *
         * @param itemView view
         */
        ViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
            copyUp = itemView.findViewById(R.id.copy_up);
            // The copy-up icon has its own click handler, so tapping it is told apart from tapping
            // the row in onClick.
            itemView.findViewById(R.id.copy_up).setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * Binds the view to the data source
         *
         * @param suggestion data source
         */
        public void bind(final Suggestion suggestion) {
            if (textColor != AutoCompleteAdapter.this.textColor) {
                textColor = AutoCompleteAdapter.this.textColor;
                bindTheme();
            }
            this.suggestion = suggestion;
            // A null item, such as a paging placeholder, clears both texts, and onSelected then
            // ignores clicks.
            if (suggestion != null) {
                title.setText(suggestion.prettyTitle);
                value.setText(suggestion.prettyValue);
            } else {
                title.setText(null);
                value.setText(null);
            }
        }

        private void bindTheme() {
            title.setTextColor(textColor);
            value.setTextColor(textColor);

            @StyleRes int theme;
            // Unmatched themes fall through to the default style.
            switch (AutoCompleteAdapter.this.theme) {
                case LIGHT:
                    theme = R.style.AddressBarWidget_Light;
                    break;
                case DARK:
                    theme = R.style.AddressBarWidget_Dark;
                    break;
                case DEFAULT:
                default:
                    theme = R.style.AddressBarWidget_Default;
                    break;
            }

            // Wrapping the context in the chosen style lets the drawable resolve that style's
            // theme attributes.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(title.getContext(), theme);
            copyUp.setImageDrawable(AppCompatResources.getDrawable(wrapper, R.drawable.ic_autocomplete_copyup));
        }

        @Override
        public void onClick(final View view) {
            // The copy-up icon selects without submitting, and a row tap selects and submits.
            if (view.getId() == R.id.copy_up) {
                onSelected(false);
            } else {
                onSelected(true);
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            // A long press selects without submitting and returns true to consume the event.
            onSelected(false);
            return true;
        }

        /**
         * Listener event handler
         *
         * @param submit should call the click handler?
         */
        private void onSelected(final boolean submit) {
            // Requires both a listener and a bound suggestion; otherwise the click is dropped.
            if (listener != null && suggestion != null) {
                listener.onAutoCompletionSelected(suggestion.value, submit);
            }
        }
    }
}
