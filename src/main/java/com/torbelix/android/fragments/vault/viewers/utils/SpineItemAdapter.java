/*
 * Turns the list supplied by a SpineItemDatasource into list rows. The adapter keeps no copy of
 * its own: getCount and getItem read getDataSource() on every call, so changes to that list show
 * up on the next refresh. getView reuses a recycled RelativeLayout row or inflates itemLayout,
 * then shows each item's label.
 */
package com.torbelix.android.fragments.vault.viewers.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.work.R;

import java.util.ArrayList;

public class SpineItemAdapter extends BaseAdapter {
    private final int itemLayout;
    private final LayoutInflater inflater;
    private final SpineItemDatasource datasource;

    public SpineItemAdapter(final SpineItemDatasource datasource, final LayoutInflater inflater, final int itemLayout) {
        this.datasource = datasource;
        this.inflater = inflater;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return datasource.getDataSource().size();
    }

    @Override
    public SpineItem getItem(final int position) {
        return datasource.getDataSource().get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The row position is used as the id, so ids follow order rather than identity.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final RelativeLayout layout;
        // A recycled view of another type is discarded, because the cast below requires a
        // RelativeLayout.
        if (convertView != null && convertView instanceof RelativeLayout) {
            layout = (RelativeLayout) convertView;
        } else {
            layout = (RelativeLayout) inflater.inflate(itemLayout, parent, false);
        }
        final TextView textView = layout.findViewById(R.id.text);
        final View deleteButton = layout.findViewById(com.torbelix.android.core.R.id.btn_delete);
        final SpineItem item = getItem(position);
        // An empty label, such as one read back from a null parcel field, falls back to displaying
        // the href.
        if (!item.label.isEmpty()) {
            textView.setText(item.label);
        } else {
            textView.setText(item.href);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return layout;
    }

    public interface SpineItemDatasource {
        ArrayList<SpineItem> getDataSource();

        void removeItem(final SpineItem item);
    }
}
