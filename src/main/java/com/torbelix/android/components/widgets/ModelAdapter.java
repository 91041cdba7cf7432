/*
 * Adapts a list of models, kept sorted by ascending id, to a RecyclerView whose item views are
 * themselves the widgets handed to an ItemBinder. Each new list is sorted, then diffed with
 * DiffUtil against the current list while that list is still in place, and only then stored, so
 * the insert, remove, move and change notifications match what is on screen. Models count as the
 * same item when their ids match and as unchanged when equals holds. Creating holders is left to
 * subclasses.
 */
package com.torbelix.android.components.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.repo.data.IModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ModelAdapter<S extends IModel, R extends View> extends RecyclerView.Adapter<ModelAdapter.ItemHolder<R>> {

    /**
     * Replaced as a whole by refresh results, so the list DiffUtil compares against is the one the
     * RecyclerView last saw.
     */
    protected List<S> items = new ArrayList<>();
    protected final ItemBinder<S, R> binder;

    public ModelAdapter(final ItemBinder<S, R> binder) {
        this.binder = binder;
    }

    public void setItems(final List<S> items) {
        // The list passed in is sorted in place and kept as the adapter's list without a copy.
        this.items = refresh(items);
    }

    protected void refresh() {
        // Copying keeps the current list intact as the old side of the diff while the copy is
        // re-sorted.
        items = refresh(new ArrayList<S>(items));
    }

    protected List<S> refresh(final List<S> items) {
        final List<S> sorted = sort(items);
        // this.items must still hold the previous list here; callers assign the returned list only
        // after the updates are dispatched.
        final ItemDiffCallback<S> callback = new ItemDiffCallback<>(this.items, sorted);
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this);
        return sorted;
    }

    protected List<S> sort(final List<S> items) {
        // Nulls sort last, and ids compare by the sign of their difference, e.g. ids 7 and 3 give
        // 4, so 3 comes first.
        Collections.sort(items, (x,y) -> {
            if (x == y) return 0;
            if (x == null) return 1;
            if (y == null) return -1;
            long diff = x.getId() - y.getId();
            return diff < 0 ? -1 : diff > 0 ? 1 : 0;
        });
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder<R> holder, int position) {
        final IModel model = this.items.get(position);
        //noinspection unchecked
        binder.bind(holder.widget, (S) model, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class ItemHolder<R extends View> extends RecyclerView.ViewHolder {
        public final R widget;

        /**
         * The item view itself must be of type R, since it is handed to the binder as the widget.
         */
        public ItemHolder(final View itemView) {
            super(itemView);
            //noinspection unchecked
            widget = (R) itemView;
        }

    }

    public interface ItemBinder<S extends IModel, R extends View> {
        void bind(final R r, final S s, final int position);
    }

    private static class ItemDiffCallback<S extends IModel> extends DiffUtil.Callback {

        final List<S> oldList;
        final List<S> newList;

        private ItemDiffCallback(final List<S> oldList, final List<S> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final S oldItem = oldList.get(oldItemPosition);
            final S newItem = newList.get(newItemPosition);
            // A matching id marks the same row, possibly moved to a new position.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final S oldItem = oldList.get(oldItemPosition);
            final S newItem = newList.get(newItemPosition);
            // equals decides whether a matched row must be rebound.
            return oldItem.equals(newItem);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The superclass returns null, so a changed item is rebound in full.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

}
