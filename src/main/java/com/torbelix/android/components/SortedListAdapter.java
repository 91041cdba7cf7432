/*
 * Shows a SortedList, ordered by the subclass's comparator, in a RecyclerView. The SortedList
 * callback forwards each insert, removal, move and change to the matching notify call, so the view
 * tracks the list. An Editor records changes as queued actions and runs them inside one batched
 * update on commit. Subclasses define item identity, content equality and view-holder creation,
 * and ViewHolder.bind remembers the bound item.
 */
package com.torbelix.android.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * RecyclerView adapter over a {@link SortedList} kept in the order of a comparator. Changes are
 * queued in an {@link Editor} and applied together on {@link Editor#commit()}.
 */
public abstract class SortedListAdapter<T> extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<T>> {

	/** Queues changes to the list; commit() applies them in one batch. */
	public interface Editor<T> {
		Editor<T> add(T item);

		Editor<T> add(List<T> items);

		Editor<T> remove(T item);

		Editor<T> remove(List<T> items);

		Editor<T> replace(int oldItemPosition, T newItem);

		Editor<T> replaceAll(List<T> items);

		Editor<T> removeAll();

		void commit();
	}

	public interface Filter<T> {
		boolean test(T item);
	}

	public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
		private T currentItem;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		/**
		 * Final, so the stored item always matches what performBind was given.
		 */
		public final void bind(T item) {
			currentItem = item;
			performBind(item);
		}

		public T getCurrentItem() {
			return currentItem;
		}

		protected abstract void performBind(T item);
	}

	protected final Comparator<T> comparator;
	private final LayoutInflater inflater;
	private final SortedList<T> sortedList;

	public SortedListAdapter(Context context, Class<T> itemClass, Comparator<T> comparator) {
		this.inflater = LayoutInflater.from(context);
		this.comparator = comparator;
		this.sortedList = new SortedList<>(itemClass, new SortedList.Callback<T>() {
			@Override
			public int compare(T a, T b) {
				// SortedList also locates items with this comparator in remove and indexOf.
				return SortedListAdapter.this.comparator.compare(a, b);
			}

			@Override
			public void onChanged(int position, int count) {
				notifyItemRangeChanged(position, count);
			}

			@Override
			public boolean areContentsTheSame(T oldItem, T newItem) {
				// When this returns true for an updated item, SortedList skips onChanged and the
				// row is not rebound.
				return areItemContentsTheSame(oldItem, newItem);
			}

			@Override
			public boolean areItemsTheSame(T item1, T item2) {
				// When compare gives 0 and this gives true, add replaces the existing entry
				// instead of inserting a second one.
				return SortedListAdapter.this.areItemsTheSame(item1, item2);
			}

			@Override
			public void onInserted(int position, int count) {
				notifyItemRangeInserted(position, count);
			}

			@Override
			public void onRemoved(int position, int count) {
				notifyItemRangeRemoved(position, count);
			}

			@Override
			public void onMoved(int fromPosition, int toPosition) {
				notifyItemMoved(fromPosition, toPosition);
			}
		});
	}

	protected abstract boolean areItemsTheSame(T oldItem, T newItem);

	protected abstract boolean areItemContentsTheSame(T oldItem, T newItem);

	protected abstract ViewHolder<T> onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

	@NonNull
	@Override
	public final ViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return onCreateViewHolder(inflater, parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder<T> holder, int position) {
		holder.bind(getItem(position));
	}

	@Override
	public int getItemCount() {
		return sortedList.size();
	}

	public T getItem(int position) {
		return sortedList.get(position);
	}

	public int indexOf(T item) {
		return sortedList.indexOf(item);
	}

	/**
	 * Walks in sorted order, so the result keeps that order; it is an empty list when nothing
	 * matches.
	 */
	public List<T> filter(Filter<T> filter) {
		List<T> result = new ArrayList<>();
		for (int i = 0; i < sortedList.size(); i++) {
			T item = sortedList.get(i);
			if (filter.test(item)) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Returns the first match in sorted order, or null when none matches.
	 */
	public T filterOne(Filter<T> filter) {
		for (int i = 0; i < sortedList.size(); i++) {
			T item = sortedList.get(i);
			if (filter.test(item)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Each call returns a fresh editor with its own queue; the list is untouched until commit.
	 */
	public Editor<T> edit() {
		return new EditorImpl();
	}

	private class EditorImpl implements Editor<T> {
		private final List<Runnable> actions = new ArrayList<>();

		@Override
		public Editor<T> add(final T item) {
			actions.add(() -> sortedList.add(item));
			return this;
		}

		@Override
		public Editor<T> add(final List<T> items) {
			actions.add(() -> sortedList.addAll(items));
			return this;
		}

		@Override
		public Editor<T> remove(final T item) {
			actions.add(() -> sortedList.remove(item));
			return this;
		}

		@Override
		public Editor<T> remove(final List<T> items) {
			actions.add(() -> {
				for (T item : items) {
					sortedList.remove(item);
				}
			});
			return this;
		}

		@Override
		public Editor<T> replace(final int oldItemPosition, final T newItem) {
			// The position is read when the action runs, after earlier queued actions: add(a) then
			// replace(0, b) replaces whatever sorts first once a is in, and b may then move to its
			// sorted place.
			actions.add(() -> sortedList.updateItemAt(oldItemPosition, newItem));
			return this;
		}

		@Override
		public Editor<T> replaceAll(final List<T> items) {
			actions.add(() -> sortedList.replaceAll(items));
			return this;
		}

		@Override
		public Editor<T> removeAll() {
			actions.add(sortedList::clear);
			return this;
		}

		@Override
		public void commit() {
			// Batching lets SortedList merge the notifications of all actions into fewer adapter
			// calls.
			sortedList.beginBatchedUpdates();
			try {
				for (Runnable action : actions) {
					action.run();
				}
			} finally {
				// Runs even when an action throws. The batch is closed and the queue emptied, so
				// the later actions are dropped and a second commit does not rerun them.
				sortedList.endBatchedUpdates();
				actions.clear();
			}
		}
	}
}
