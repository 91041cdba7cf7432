package com.torbelix.android.components.widgets.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ArrayRes;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.components.widgets.Spinner;
import com.torbelix.android.core.R;

import java.util.List;

/**
 * A list widget displays a list of items that can be selected by the user.
 * It has an associated data object, the ListData from which it reads its setup.
 */

public class ListWidget extends SettingsWidget<ListWidget.ListData> {

    public final Spinner spinner;
    /**
     * True only while setSelectedIndex runs. Selection callbacks arriving then are treated as
     * programmatic and not forwarded.
     */
    private boolean updatingUI;
    private Spinner.SpinnerSelectionListener selectionListener;

    public ListWidget(@NonNull final Context context) {
        this(context, null);
    }

    public ListWidget(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, R.attr.settings_widget_style);
    }

    public ListWidget(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The end icon defaults to 0, which keeps the spinner's own icon (see below).
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListWidget, defStyleAttr, R.style.TentaWidget_Menu_Item);
        int endIcon = a.getResourceId(0, 0);
        a.recycle();

        // The layout's title view must be this Spinner, or the cast throws.
        spinner = (Spinner) titleView;
        // getTitle() must already be non-null here; its text becomes the spinner's default label.
        spinner.setDefaultLabel(getTitle().toString());
        spinner.setItemSelectionListener(this::onItemSelected);

        if (endIcon != 0) {
            spinner.setIconResource(endIcon);
        }
    }

    /** Relay for selection listener, skipped while the selection is set programmatically. */
    private void onItemSelected(final int index, final String label) {
        // Suppression only covers callbacks that arrive synchronously inside
        // spinner.setSelectedIndex. A callback delivered later is forwarded as a user pick.
        if (!updatingUI && selectionListener != null) {
            selectionListener.onItemSelected(index, label);
        }
    }

    /** The forwarding listener is called on user selections only, not on setSelectedIndex. */
    public void setSelectionListener(final Spinner.SpinnerSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Use a custom ItemRenderer to render data in the view.
     */
    public void setItemRenderer(@NonNull final Spinner.SpinnerItemRenderer itemRenderer) {
        spinner.setItemRenderer(itemRenderer);
    }

    /**
     * Sets spinner item data using a generic type S
     */
    public <S> void setSpinnerData(@NonNull final List<S> dataList, @NonNull final Spinner.SpinnerLabelConverter<S> converter) {
        spinner.setSpinnerData(dataList, converter);
    }

    /**
     * Sets spinner item data.
     * {@param titles} should be an int-array of labels.
     */
    public void setSpinnerData(@SuppressLint("arrays") final int[] titles) {
        spinner.setSpinnerData(titles);
    }

    /**
     * Sets spinner item data.
     * {@param titles} and {@param icons} should be int-arrays; both labels and icons must have an identical length.
     */
    public void setSpinnerData(@SuppressLint("arrays") @NonNull final int[] titles, @SuppressLint("arrays") @Nullable final int[] icons) {
        spinner.setSpinnerData(titles, icons);
    }

    /**
     * Sets spinner item data.
     * {@param titleRes} should point to an array res; both labels and icons must have an identical length.
     */
    public void setSpinnerData(@ArrayRes final int titleRes, @ArrayRes final int iconRes) {
        spinner.setSpinnerData(titleRes, iconRes);
    }

    /**
     * Show popup dropdown list
     */
    public void showDropdown() {
        spinner.showDropdown();
    }

    /**
     * Set selection by index in spinner data, without notifying the selection listener.
     */
    public void setSelectedIndex(final int index) {
        // The flag is set around the call so the listener sees only user picks.
        updatingUI = true;
        spinner.setSelectedIndex(index);
        updatingUI = false;
    }

    /**
     * Returns the index of the current selection.
     */
    public int getSelectedIndex() {
        return spinner.getSelectedIndex();
    }

    /**
     * Returns spinner data for current selection ix.
     */
    @Nullable
    public Spinner.SpinnerData getSelection() {
        return spinner.getSelection();
    }

    @Override
    public void setData(final ListData data) {
        // The order matters. Items are loaded before the index so the index refers to the new
        // list, and binding data never fires the selection listener.
        super.setData(data);
        setSpinnerData(data.titles, data.icons);
        setSelectedIndex(data.selectedIndex);
    }

    @Override
    @CallSuper
    public void setEnabled(final boolean enabled) {
        // The spinner is kept in step with the widget; overrides must call through.
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }

    /** Checks whether the spinner has no data. */
    public boolean isEmpty() { return spinner.isEmpty(); }

    @Override
    int getLayout() {
        return R.layout.settings_widget_list;
    }

    @Override
    int getTitleId() {
        return R.id.menu_spinner_title;
    }

    /** Data type for spinner widget.
     */
    public static class ListData extends SettingData<ListWidget> {

        /**
         * Arrays are stored as given, not copied, so later edits by the caller show up on the next
         * bind.
         */
        public final int[] titles;
        public final int[] icons;
        public final int selectedIndex;

        public ListData(final int id, final int titleRes, final int descRes, final int iconRes, @SuppressLint("arrays") final int[] titles, @SuppressLint("arrays") final int[] icons, final int selectedIndex) {
            super(id, titleRes, descRes, iconRes);
            this.titles = titles;
            this.icons = icons;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public byte getType() { return 3;}
    }
}
