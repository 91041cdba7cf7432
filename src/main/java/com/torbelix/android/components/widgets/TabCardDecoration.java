package com.torbelix.android.components.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces the tab cards of a zone: 4dp on each side, so 8dp between two cards. */
public class TabCardDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public TabCardDecoration(final Context context) {
        gap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent,
                               @NonNull final RecyclerView.State state) {
        outRect.set(gap, gap, gap, gap);
    }
}
