/*
 * Edits the address while keeping a committed address (rawText) separate from the text on screen.
 * Outside editing it shows rawText formatted: the protocol shrunk, the host bold and coloured, and
 * a bare "/" path shrunk. While editing it shows plain text. Editing starts with focus and ends on
 * the back key, an editor action, a cancelled autocompletion or focus loss. Each change notifies
 * the registered Listeners and the AutoCompleteView. Its own focus, touch and editor-action
 * handlers are registered through super, and the overridden setters only store external listeners,
 * which it forwards to.
 */
package com.torbelix.android.components.addressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.torbelix.android.components.AppBarTheme;
import com.torbelix.android.core.R;
import com.torbelix.android.utils.TentaUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AddressBarEditor extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener, TextView.OnEditorActionListener, AutoCompleteView.Listener {

    /**
     * Told each time editing actually starts or stops, not on repeated toggles to the same state.
     */
    public interface Listener { void onEditingChanged(final boolean started); }

    /**
     * Read by index 0, 1 and 2 in handleDefaultAttributes.
     */
    private static final int[] DEFAULT_ATTRIBUTES = new int[]{
            android.R.attr.focusable,
            android.R.attr.focusableInTouchMode,
            android.R.attr.gravity
    };

    /**
     * Kept free of duplicates by addListener.
     */
    private final List<Listener> listeners = new ArrayList<>();

    private int themeColor;
    /**
     * Read from the theme style and used by formatText and reformatText.
     */
    private int hostColor;
    /**
     * Stays null until setThemeColor runs; setClearIconVisible does nothing while it is null.
     */
    private Drawable clearIcon;

    private AutoCompleteView autoCompleteView;
    /**
     * Passed to the AutoCompleteView whenever editing toggles.
     */
    private long zoneId;
    /**
     * Changed only by an editor action, setAddress or state restore. Text typed but not committed
     * is replaced by this value when editing ends.
     */
    private String rawText = "";

    private boolean editing;
    private View.OnFocusChangeListener onFocusChangeListener;
    private View.OnTouchListener onTouchListener;
    private OnEditorActionListener onEditorActionListener;

    public AddressBarEditor(final Context context) { this(context, null); }

    public AddressBarEditor(final Context context, final AttributeSet attrs) { this(context, attrs, 0); }

    public AddressBarEditor(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        handleDefaultAttributes(context, attrs);
        initialize(context);
    }

    /**
     * Catches back before the keyboard does: it ends editing and consumes the key, so the
     * committed address is shown again.
     */
    @Override public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            toggleEditing(false);
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Applies a default only where the XML does not set that attribute.
     */
    private void handleDefaultAttributes(final Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, DEFAULT_ATTRIBUTES);
        if (!a.hasValue(0)) setFocusable(true);
        if (!a.hasValue(1)) setFocusableInTouchMode(true);
        if (!a.hasValue(2)) setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        a.recycle();
    }

    /**
     * Uses the super setters because this class overrides them to store external listeners only.
     */
    private void initialize(final Context context) {
        setClearIconVisible(false);
        super.setSelectAllOnFocus(true);
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        addTextChangedListener(this);
        super.setOnEditorActionListener(this);
        // On API 26 and later, asks the keyboard not to learn from what is typed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setImeOptions(getImeOptions() | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
    }

    public void setZoneId(final long zoneId) { this.zoneId = zoneId; }

    public void setThemeColor(final int themeColor, final AppBarTheme theme) {
        this.themeColor = themeColor;
        int style;
        // Any theme other than LIGHT or DARK uses the default style.
        switch(theme) {
            case LIGHT: style = R.style.AddressBarEditor_Light; break;
            case DARK: style = R.style.AddressBarEditor_Dark; break;
            default: style = R.style.AddressBarEditor_Default; break;
        }
        Context wc = new ContextThemeWrapper(getContext(), style);
        TypedArray a = wc.obtainStyledAttributes(style, R.styleable.AddressBarEditor);
        // attribute indices: 0 = clear icon, 1 = host color, 2 = text color
        int textColor = a.getColor(2, 0);
        if(this.autoCompleteView != null) this.autoCompleteView.setThemeColor(this.themeColor, textColor);
        setTextColor(textColor);
        setHintTextColor(a.getColor(2, 0));
        this.hostColor = a.getColor(1, 0);
        this.clearIcon = AppCompatResources.getDrawable(wc, a.getResourceId(0, 0));
        // Bounds are set by hand because setCompoundDrawables does not size drawables.
        if(this.clearIcon != null) this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        setClearIconVisible(editing && length() > 0);
        a.recycle();
        // Outside editing, only existing host spans are recoloured; the other formatting stays.
        if(!editing) reformatText();
    }

    private void setClearIconVisible(final boolean visible) {
        if (clearIcon == null) return;
        clearIcon.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Replaces only the right compound drawable and keeps the other three.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? clearIcon : null, compoundDrawables[3]);
    }

    /**
     * Only rawText is added to the saved state; the shown text is left to the superclass.
     */
    @Override public Parcelable onSaveInstanceState() { return new SavedState(super.onSaveInstanceState(), rawText); }

    @Override public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState s = SavedState.class.cast(state);
        super.onRestoreInstanceState(s.getSuperState());
        rawText = s.rawText;
    }

    @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The clear icon shows only while editing and while there is text.
        if (editing) setClearIconVisible(s.length() > 0);
    }

    @Override public void afterTextChanged(final Editable s) {
        // Every edit strips all character styling, so formatting never spreads into typed text.
        // setTextDirectly bypasses this watcher.
        for(CharacterStyle span : s.getSpans(0, s.length(), CharacterStyle.class)) s.removeSpan(span);
        if(autoCompleteView != null) autoCompleteView.filter(s.toString());
    }

    @Override public void onFocusChange(final View view, final boolean hasFocus) {
        toggleEditing(hasFocus);
        if(onFocusChangeListener != null) onFocusChangeListener.onFocusChange(view, hasFocus);
    }

    @Override public boolean onTouch(final View view, final MotionEvent event) {
        int actionX = (int) event.getX();
        // Hit zone is the icon's width inside the right padding. For example, width 600, padding
        // 16 and icon 48 give x > 536. Every event in the zone is consumed, but only ACTION_UP
        // clears the text.
        if(clearIcon != null && clearIcon.isVisible() && actionX > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        }
        // Outside the zone, an absent or declining external listener returns false, and the normal
        // text handling runs.
        return onTouchListener != null && onTouchListener.onTouch(view, event);
    }

    @Override public void onAutoCompletionSelected(final String result, final boolean immediate) {
        // Set without the watcher, so the autocompletion is not filtered again by its own result.
        setTextDirectly(result);
        // An immediate selection goes through the editor-action listener registered in initialize,
        // which commits it as rawText.
        if(immediate) onEditorAction(EditorInfo.IME_NULL);
        else setSelection(result.length());
    }

    @Override public void onAutoCompletionCancelled() { toggleEditing(false); }

    @Override public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // The typed text is committed before editing ends, so applyRawText keeps it instead of
        // reverting. Returns true whether or not an external listener exists.
        rawText = getText().toString();
        toggleEditing(false);
        if(onEditorActionListener != null) onEditorActionListener.onEditorAction(v, actionId, event);
        return true;
    }

    public void toggleEditing(final boolean editing) {
        // Repeated calls are ignored. This also stops the recursion when clearFocus below fires
        // onFocusChange(false).
        if(this.editing == editing) return;
        this.editing = editing;
        setClearIconVisible(editing && (length() > 0));
        if(editing) {
            // Entering editing removes the formatting so the user edits plain text.
            unformatText();
            fixSelectAll();
        }
        else {
            // Leaving editing restores and formats rawText, hides the keyboard and drops focus, in
            // that order.
            applyRawText();
            TentaUtils.hideSoftKeyboard(this);
            clearFocus();
        }
        if(autoCompleteView != null) autoCompleteView.toggle(editing, zoneId);
        for(Listener listener : listeners) listener.onEditingChanged(editing);
    }

    private void fixSelectAll() {
        // request a layout when a selection exists so it gets redrawn
        if(getSelectionEnd() > getSelectionStart()) post(this::requestLayout);
    }

    private void applyRawText() {
        // Drops uncommitted typing by putting rawText back; when the text is the same it is left
        // alone and only formatted.
        if(!this.rawText.equals(getText().toString())) setTextDirectly(this.rawText);
        formatText();
        // Moves the cursor to 0 so the start of the address is shown.
        setSelection(0);
    }

    private void setTextDirectly(final CharSequence text) {
        removeTextChangedListener(this);
        setText(text);
        addTextChangedListener(this);
    }

    private void formatText() {
        Spannable text = getText();

        String fullUrl = text.toString();
        URL url = TentaUtils.parseUrl(fullUrl);

        // Text the helper cannot parse as a URL is left unformatted.
        if(url == null) return;

        // protocol style
        int pos = 0;
        String protocol = url.getProtocol() != null ? (url.getProtocol() + "://") : null;
        if(protocol != null && fullUrl.startsWith(protocol, pos)) {
            text.setSpan(new RelativeSizeSpan(.01f), pos, (pos += protocol.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // host color
        int tmp;
        // The search starts after the protocol, so the host is not matched inside it. After this
        // step pos marks the end of the host.
        if((tmp = fullUrl.indexOf(url.getHost(), pos)) >= 0) {
            text.setSpan(new ForegroundColorSpan(this.hostColor), tmp, (pos = tmp + url.getHost().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), tmp, pos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // hide path
        if("/".equals(url.getFile())) {
            int start = fullUrl.indexOf('/', pos);
            int end = -1;
            if (start >= 0) {
                if (StringUtils.isEmpty(url.getRef())) end = fullUrl.length();
                else end = fullUrl.indexOf('#', start);
            }
            if (end >= 0) {
                text.setSpan(new RelativeSizeSpan(.01f), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    private void unformatText() {
        // Removes only the three span types that formatText adds.
        int length = (getText()).length();
        Spannable text = getText();
        CharacterStyle[] spans = text.getSpans(0, length, CharacterStyle.class);
        for (CharacterStyle span : spans) {
            if(span instanceof ForegroundColorSpan || span instanceof StyleSpan || span instanceof RelativeSizeSpan)
                text.removeSpan(span);
        }
    }

    /**
     * Keeps each host span's range and gives it the current host colour.
     */
    private void reformatText() {
        int length = (getText()).length();
        Spannable text = getText();
        ForegroundColorSpan[] spans = text.getSpans(0, length, ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ForegroundColorSpan(this.hostColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public boolean isEditing() { return this.editing; }

    /**
     * Returns the committed address, not the text currently being typed.
     */
    public String getAddress() { return rawText; }

    public void setAddress(final String address) {
        // Null becomes an empty address. While editing, the new value is shown only when editing
        // ends, through applyRawText.
        this.rawText = address == null ? "" : address;
        if(!editing) applyRawText();
    }

    @Override public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) { this.onFocusChangeListener = onFocusChangeListener; }

    @Override public void setOnTouchListener(final View.OnTouchListener onTouchListener) { this.onTouchListener = onTouchListener; }

    @Override public void setOnEditorActionListener(final TextView.OnEditorActionListener onEditorActionListener) { this.onEditorActionListener = onEditorActionListener; }

    /**
     * Ignores a listener that is already registered.
     */
    public void addListener(final Listener listener) { if(!listeners.contains(listener)) listeners.add(listener); }

    public void removeListener(final Listener listener) { listeners.remove(listener); }

    /**
     * The view must not be null, since it is used at once. It gets the current text colour because
     * setThemeColor may already have run.
     */
    public void setAutoCompleteView(final AutoCompleteView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
        this.autoCompleteView.setListener(this);
        this.autoCompleteView.setThemeColor(this.themeColor, getCurrentTextColor());
    }

    /**
     * Parcels rawText after the superclass state; the Parcel constructor reads it back in the same
     * order.
     */
    static class SavedState extends BaseSavedState {
        final String rawText;

        SavedState(Parcelable superState, final String rawText) {
            super(superState);
            this.rawText = rawText;
        }

        private SavedState(Parcel in) {
            super(in);
            this.rawText = in.readString();
        }

        @Override public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.rawText);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) { return new SavedState(in); }
            public SavedState[] newArray(int size) { return new SavedState[size]; }
        };
    }
}
