/*
 * A button that opens a modal ListPopupWindow anchored to itself and shows the chosen item's label
 * and icon. Items are kept as SpinnerData (title plus icon resource). They can come from typed
 * lists with a converter, from resource id arrays or from array resources, and every path ends in
 * setSpinnerData(List). The popup's SpinnerAdapter builds rows through a SpinnerItemRenderer.
 * Picking a row stores selectedIndex, sets the button text through the SpinnerLabelRenderer,
 * updates the start icon, then calls the SpinnerSelectionListener. The constructor reads styled
 * attributes and sets up the label renderer and the item renderer before any data is loaded,
 * because loading may select an item and build an adapter.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.ListPopupWindow;

import com.torbelix.android.core.R;
import com.torbelix.android.utils.TentaUtils;

import org.jetbrains.annotations.NonNls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A spinner widget, with a dropdown item list anchored to it.
 * <b>XML Attributes</b>
 * <p>
 * See {@link R.styleable#Spinner Attributes},
 * </p>
 */
public class Spinner extends HotspotButton implements View.OnClickListener {
    
    
    /**
     * Turns arbitrary items into a title and icon; the default icon of 0 means no icon of its own,
     * and the button then shows defaultIcon when that item is selected.
     */
    public interface SpinnerLabelConverter<S> {
    
        default int convertIcon(final S item) {
            return 0;
        }
    
        String convertLabel(final S item);
        
    }
    
    
    @FunctionalInterface
    public interface SpinnerSelectionListener {
    
        void onItemSelected(final int position, final String label);
        
    }
    
    
    @FunctionalInterface
    public interface SpinnerItemRenderer {
    
        View render(final Context context, final View item, final String label, final int iconRes);
        
    }
    
    /**
     * Lets setItemLayout change the row layout of the current renderer without building a new
     * adapter.
     */
    public interface SwappableSpinnerItemRenderer extends SpinnerItemRenderer {
        
        void setItemLayout(final int itemLayout);
        
    }
    
    
    @FunctionalInterface
    public interface SpinnerLabelRenderer {
    
        String getLabel(final Context context, final int position, final String label);
        
    }
    
    
    public static class DefaultSpinnerItemRenderer implements SwappableSpinnerItemRenderer {
    
        private int itemLayout = R.layout.spinner_item;
    
        public DefaultSpinnerItemRenderer() {
            this(R.layout.spinner_item);
        }
    
        public DefaultSpinnerItemRenderer(final int layout) {
            this.itemLayout = layout;
        }
    
        @Override
        public void setItemLayout(final int itemLayout) {
            this.itemLayout = itemLayout;
        }
    
        @Override
        public View render(final Context context, final View item, final String label, final int iconRes) {
            final TextView tv = getTextView(context, item);
            tv.setText(label);
            tv.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            return tv;
        }
    
        /**
         * Reuses a recycled row if it is a TextView or holds R.id.spinner_label; otherwise
         * inflates itemLayout and takes the TextView from it. Throws IllegalArgumentException when
         * no such view can be found.
         */
        protected TextView getTextView(final Context context, final View item) {
            TextView tv = null;
            if (item instanceof TextView) {
                tv = (TextView)item;
            } else if (item != null && item.findViewById(R.id.spinner_label) != null ) {
                tv = item.findViewById(R.id.spinner_label);
            } else {
                final View temp = LayoutInflater.from(context).inflate(itemLayout, null, false);
                if (temp instanceof TextView) {
                    tv = (TextView)temp;
                } else if (temp != null) {
                    tv = temp.findViewById(R.id.spinner_label);
                    // The label view is detached from the inflated layout so it can be returned as
                    // the row view on its own, since a view that still has a parent cannot be
                    // added to another one.
                    if (tv != null && tv.getParent() instanceof ViewGroup) {
                        ((ViewGroup) tv.getParent()).removeView(tv);
                    }
                }
            }
            if (tv == null) {
                throw new IllegalArgumentException("provided item layout doesn't contain a textview with id R.id.spinner_label!");
            }
            return tv;
        }
        
    }
    
    
    public static class DefaultSpinnerLabelRenderer implements SpinnerLabelRenderer {
    
        @Override
        public String getLabel(final Context context, final int position, final String label) {
            return label;
        }
        
    }
    
    
    /**
     * Ignores position and item title and always shows the fixed label, which may be null.
     */
    public static class MinimalSpinnerLabelRenderer implements SpinnerLabelRenderer {
        
        private final CharSequence label;
    
        public MinimalSpinnerLabelRenderer(final CharSequence label) {
            this.label = label;
        }
        
        @Override
        public String getLabel(final Context context, final int position, final String label) {
            return this.label == null ? null : this.label.toString();
        }
        
    }
    
    
    /**
     * labelFormat is a string resource with one format argument, filled with the item title; for
     * example a format like "Sort: %1$s" with title "Name" gives "Sort: Name".
     */
    public static class FormattedSpinnerLabelRenderer implements SpinnerLabelRenderer {
        
        private final int labelFormat;
        
        public FormattedSpinnerLabelRenderer(final int labelFormat) {
            this.labelFormat = labelFormat;
        }
        
        @Override
        public String getLabel(final Context context, final int position, final String label) {
            return context.getString(labelFormat, label);
        }
        
    }

    
    public static final class SpinnerData {
        
        public final String title;
        public final int iconRes;
        
        public SpinnerData(final String title, final int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
        
        /**
         * Null items are skipped, so positions in the result can differ from those in the source
         * list.
         */
        private static <S> List<SpinnerData> fromTypedList(final List<S> list, final SpinnerLabelConverter<S> converter) {
            final List<SpinnerData> ret = new ArrayList<>();
            for (final S item : list) {
                if (item != null) {
                    ret.add(new SpinnerData(converter.convertLabel(item), converter.convertIcon(item)));
                }
            }
            return ret;
        }
    
        private static List<SpinnerData> fromStringResList(final Context c, @NonNls final int[] titleRes) {
            final List<SpinnerData> ret = new ArrayList<>();
            for (final Integer tr : titleRes) {
                if (tr != null) {
                    ret.add(new SpinnerData(c.getString(tr), 0));
                }
            }
            return ret;
        }
        
        private static List<SpinnerData> fromResLists(final Context c,
                                                      @NonNls final int[] titleRes,  @NonNls @DrawableRes final int[] icons) {
            // Titles and icons are paired by index, so their lengths must match.
            if (titleRes.length != icons.length) {
                throw new IllegalArgumentException("title and icon lists should have the same size!");
            }
            final List<SpinnerData> ret = new ArrayList<>();
            for (int i = 0; i < titleRes.length; i++) {
                int iconRes = icons[i];
                // A 0 icon becomes ic_empty. Items built here therefore never carry 0, and when
                // one is selected the button shows ic_empty rather than defaultIcon.
                if (iconRes == 0) {
                    iconRes = R.drawable.ic_empty;
                }
                ret.add(new SpinnerData(c.getString(titleRes[i]), iconRes));
            }
            return ret;
        }
    
        /**
         * Entries come out in the map's own iteration order. Null keys are dropped and null icons
         * become ic_empty.
         */
        private static List<SpinnerData> fromMap(final Map<String, Integer> map) {
            final List<SpinnerData> ret = new ArrayList<>();
            for (final Map.Entry<String, Integer> entry : map.entrySet()) {
                if (entry.getKey() != null) {
                    ret.add(new SpinnerData(entry.getKey(), entry.getValue() == null ? R.drawable.ic_empty : entry.getValue()));
                }
            }
            return ret;
        }
    
        private String toString(final Context context) {
            return "SpinnerData '" + title + "' ["+ TentaUtils.getName(context, iconRes) + "]";
        }
        
    }

    
    public static final class SpinnerAdapter extends BaseAdapter {
        
        private final Context context;
        
        /**
         * Holds the Spinner's own spinnerData list instance, so changes made in place by
         * setSpinnerData are seen here.
         */
        private final List<SpinnerData> data;
        
        final SpinnerItemRenderer renderer;
        
        private SpinnerAdapter(final Context c, final List<SpinnerData> data, final SpinnerItemRenderer renderer) {
            this.context = c;
            this.data = data;
            this.renderer = renderer;
        }
        
        @Override
        public int getCount() {
            return data.size();
        }
        
        @Override
        public SpinnerData getItem(final int position) {
            return data.get(position);
        }
        
        @Override
        public long getItemId(final int position) {
            // Ids are positions, which hasStableIds reports as stable.
            return position;
        }
        
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final SpinnerData item = getItem(position);
            return renderer.render(context, convertView, item.title, item.iconRes);
        }
        
        @Override
        public boolean hasStableIds() {
            return true;
        }
        
    }
    
    
    /**
     * The one list instance shared with each SpinnerAdapter; it is cleared and refilled in place,
     * never replaced.
     */
    private final ArrayList<SpinnerData> spinnerData = new ArrayList<>();
    
    private final ListPopupWindow dropdown;
    
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    
    /**
     * When 0, refreshIcons does nothing and the button keeps whatever start icon it has.
     */
    @DrawableRes private int defaultIcon;
    
    private CharSequence defaultLabel;
    
    @StringRes private int labelFormat;
    
    /**
     * When false, the button always shows defaultLabel instead of the selected title; see
     * initLabelRenderer.
     */
    private boolean dynamicLabel;
    
    private SpinnerItemRenderer itemRenderer;
    
    private SpinnerLabelRenderer labelRenderer;
    
    private SpinnerSelectionListener itemSelectionListener;
    
    
    public Spinner(final Context context) {
        this(context, null);
    }
    
    public Spinner(final Context context, final AttributeSet attrs) {
        this(context, attrs, org.xwalk.core.R.attr.spinnerStyle);
    }
    
    public Spinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.TentaWidget_Spinner);
    }
    
    public Spinner(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        
        // Values not given in the XML fall back to the defaults here: no icon, the standard item
        // layout, no data arrays (-1), clickable, no format and a dynamic label.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Spinner, defStyleAttr, defStyleRes);
        this.defaultIcon = a.getResourceId(11, 0);
        @NonNls int itemLayout = a.getResourceId(8, R.layout.spinner_item);
        @NonNls @ArrayRes int titleRes = a.getResourceId(12, -1);
        @NonNls @ArrayRes int iconResList = a.getResourceId(7, -1);
        boolean onClickEnabled = a.getBoolean(5, true);
        this.defaultLabel = a.getString(9);
        this.labelFormat = a.getResourceId(10, 0);
        this.dynamicLabel = a.getBoolean(6, true);
        a.recycle();
        
        // The button's hotspot icon goes at the end, while the selection icon is drawn at the
        // start.
        setIconGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        if (defaultIcon != 0) {
            setCompoundDrawablesWithIntrinsicBounds(defaultIcon, 0, 0,0);
        }
        // Must run before setSpinnerData below, which may call setSelectedIndex(0) and so needs a
        // label renderer.
        initLabelRenderer();
    
        this.dropdown = new ListPopupWindow(context);
        this.dropdown.setAnchorView(this);
        this.dropdown.setModal(true);
        // Each row click first records the selection, then notifies the listener, and closes the
        // popup in the finally block even when a step throws.
        this.dropdown.setOnItemClickListener((parent, view, position, id) -> {
            try {
                parent.setSelection(position);
                setSelectedIndex(position);
            } catch (Exception e) {
                // A failed selection leaves none recorded. The popup is still dismissed below.
                selectedIndex = -1;
            }
            try {
                // The listener fires only when the selection was actually stored; after a failure
                // selectedIndex is -1 and cannot equal the position.
                if (itemSelectionListener != null && selectedIndex == position) {
                    final SpinnerData data = (SpinnerData)parent.getItemAtPosition(position);
                    itemSelectionListener.onItemSelected(position, data.title);
                }
            } finally {
                dropdown.dismiss();
            }
        });
        
        // Installs an item renderer and adapter first, so the data loaded next is shown in the
        // popup.
        setItemLayout(itemLayout);
        setSpinnerData(titleRes, iconResList);
    
        // With clicks disabled the popup opens only through showDropdown called by other code.
        if (onClickEnabled) {
            super.setOnClickListener(this);
        } else {
            setClickable(false);
            setFocusable(false);
        }
    }
    
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
    }
    
    @Override
    public void onClick(final View v) {
        showDropdown();
    }
    
    public boolean isEmpty() {
        return spinnerData.isEmpty();
    }
    
    /**
     * The button shows the selected item's icon, or defaultIcon when that item has none or nothing
     * is selected.
     */
    private void refreshIcons() {
        if (defaultIcon == 0) {
            return;
        }
        if (!(spinnerData.isEmpty()) && selectedIndex >= 0) {
            final SpinnerData cur = spinnerData.get(selectedIndex);
            final int icon = cur.iconRes == 0 ? defaultIcon : cur.iconRes;
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0,0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(defaultIcon, 0, 0,0);
        }
    }
    
    /**
     * Order of precedence: a fixed defaultLabel when dynamicLabel is off, then labelFormat, then
     * the raw title. The new renderer only takes effect at the next setSelectedIndex.
     */
    private void initLabelRenderer() {
        if (!dynamicLabel) {
            setLabelRenderer(new MinimalSpinnerLabelRenderer(this.defaultLabel));
        } else if (labelFormat != 0) {
            setLabelRenderer(new FormattedSpinnerLabelRenderer(labelFormat));
        } else {
            setLabelRenderer(new DefaultSpinnerLabelRenderer());
        }
    }
    
    /**
     * An empty list never opens the popup. The selection is applied after show so the list view
     * exists, and -1 highlights no row.
     */
    public void showDropdown() {
        if (!spinnerData.isEmpty()) {
            this.dropdown.show();
            this.dropdown.setSelection(selectedIndex);
        }
    }
    
    public void setDefaultLabel(final CharSequence defaultLabel) {
        this.defaultLabel = defaultLabel;
        initLabelRenderer();
    }
    
    public void setLabelFormat(final @StringRes int labelFormat) {
        this.labelFormat = labelFormat;
        initLabelRenderer();
    }
    
    public void setDynamicLabel(final boolean dynamicLabel) {
        this.dynamicLabel = dynamicLabel;
        initLabelRenderer();
    }
    
    public void setDefaultIcon(final @DrawableRes int selectionIcon) {
        this.defaultIcon = selectionIcon;
        refreshIcons();
    }
    
    /**
     * The index must be within the list. The field is written before the lookup, and the lookup
     * throws IndexOutOfBoundsException for -1 or any index past the end.
     */
    public void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
        final SpinnerData cur = spinnerData.get(selectedIndex);
        setText(labelRenderer.getLabel(this.getContext(), selectedIndex, cur.title));
        refreshIcons();
    }
    
    public int getSelectedIndex() {
        return this.selectedIndex;
    }
    
    /**
     * Returns null for -1 or an out-of-range index, because the exception from the list lookup is
     * caught.
     */
    public SpinnerData getSelection() {
        try {
            return spinnerData.get(this.selectedIndex);
        } catch (Exception e) {
            return null;
        }
    }
    
    public void setItemSelectionListener(final SpinnerSelectionListener itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
    }
    
    /**
     * The new adapter wraps the same spinnerData list, so items already set are kept.
     */
    public void setItemRenderer(final SpinnerItemRenderer renderer) {
        this.itemRenderer = renderer;
        this.dropdown.setAdapter(new SpinnerAdapter(this.getContext(), spinnerData, renderer));
    }
    
    /**
     * -1 (the constructor's fallback) maps to the standard layout. A swappable renderer gets the
     * new layout in place; any other renderer, or none, is replaced by a
     * DefaultSpinnerItemRenderer.
     */
    public void setItemLayout(final @LayoutRes int itemLayout) {
        if (itemLayout == -1) {
            setItemLayout(R.layout.spinner_item);
        } else {
            if (itemRenderer instanceof SwappableSpinnerItemRenderer) {
                ((SwappableSpinnerItemRenderer) itemRenderer).setItemLayout(itemLayout);
            } else {
                setItemRenderer(new DefaultSpinnerItemRenderer(itemLayout));
            }
        }
    }
    
    public void setLabelRenderer(final SpinnerLabelRenderer labelRenderer) {
        this.labelRenderer = labelRenderer;
    }
    
    public <S> void setSpinnerData(final List<S> spinnerItems, final SpinnerLabelConverter<S> converter) {
        setSpinnerData(SpinnerData.fromTypedList(spinnerItems, converter));
    }
    
    /**
     * Every icon starts at 0, which fromResLists turns into ic_empty.
     */
    public void setSpinnerData(@NonNls @ArrayRes final int[] spinnerTitles) {
        final int[] icons = new int[spinnerTitles.length];
        Arrays.fill(icons, 0);
        setSpinnerData(spinnerTitles, icons);
    }
    
    public void setSpinnerData(@NonNls @ArrayRes final int[] spinnerTitles,
                                     @NonNls @ArrayRes final int[] spinnerIcons) {
        setSpinnerData(SpinnerData.fromResLists(this.getContext(), spinnerTitles, spinnerIcons));
    }
    
    /**
     * Replaces the items in place and keeps selectedIndex while it still fits the new list;
     * otherwise the selection is cleared.
     */
    public void setSpinnerData(final List<SpinnerData> data) {
        this.spinnerData.clear();
        this.spinnerData.addAll(data);
        // Example: selectedIndex 3 with a new list of 2 items is out of range and becomes -1; with
        // a list of 5 it stays 3 and now points at whatever item is there.
        if (this.selectedIndex >= this.spinnerData.size()) {
            this.selectedIndex = -1;
        }
        // Without a default label the first item is selected automatically, so the button never
        // starts blank. With a default label the button keeps it until something is picked.
        if (!this.spinnerData.isEmpty() && this.selectedIndex == -1 && this.defaultLabel == null) {
            this.setSelectedIndex(0);
        }
        // No adapter is built while the item renderer is unset; setItemRenderer builds one later
        // over the same list.
        if (itemRenderer != null) {
            dropdown.setAdapter(new SpinnerAdapter(this.getContext(), spinnerData, itemRenderer));
        }
    }
    
    /**
     * Both arguments are array resources whose entries are string and drawable ids. -1 means
     * absent: no titles leaves the data unchanged, and no icons gives every item icon 0. A missing
     * resource is ignored and the current items are kept.
     */
    public void setSpinnerData(@NonNls @ArrayRes final int spinnerTitles,
                               @NonNls @ArrayRes final int spinnerIcons) {
        if (spinnerTitles != -1) {
            try {
                final Context c = getContext();
                final TypedArray titleArray = c.getResources().obtainTypedArray(spinnerTitles);
                TypedArray iconArray = null;
                try {
                    iconArray = spinnerIcons == -1 ? null : c.getResources().obtainTypedArray(spinnerIcons);
                    final int[] titles = new int[titleArray.length()];
                    final int[] icons = new int[titleArray.length()];
                    for (int i = 0; i < titleArray.length(); i++) {
                        titles[i] = titleArray.getResourceId(i, 0);
                        icons[i] = iconArray == null ? 0 : iconArray.getResourceId(i, 0);
                    }
                    setSpinnerData(titles, icons);
                } finally {
                    // Both typed arrays are recycled even if building the data throws.
                    titleArray.recycle();
                    if (iconArray != null) {
                        iconArray.recycle();
                    }
                }
            } catch (Resources.NotFoundException e) {
                // no-op
            }
        }
    }
    
}
