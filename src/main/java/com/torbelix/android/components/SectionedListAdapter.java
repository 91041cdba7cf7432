/*
 * Keeps a single sorted list of mixed entries so the base sorted adapter can order, diff and
 * display them together. The entries are the caller's items plus marker objects that stand for
 * section headers or for one list heading. The constructor picks one comparator and one equalizer
 * for the mode: sectioning, heading only, or plain items. beginEdit wraps the base editor in the
 * matching editor, and the sectioned editor keeps sectionMap in step with the list, adding a
 * header marker with the first item of a section and removing it with the last. View type lookup,
 * holder creation and binding then tell markers from items by their class.
 */
package com.torbelix.android.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SectionedListAdapter is quite similar to SortedListAdapter, the only difference is support for sections
 */
public abstract class SectionedListAdapter<D, S> extends SortedListAdapter<Object> {
	/*============================
	 * Inner classes
	 *===========================*/

	/**
	 * Provides rules weather two items are same
	 */
	private interface Equalizer {
		/**
		 * Chosen once in the constructor; the adapter's areItemsTheSame and areItemContentsTheSame
		 * forward to it, so in sectioning and heading modes marker entries never reach the
		 * subclass's areSameItems or haveSameItemContents.
		 */
		boolean areItemsTheSame(Object oldItem, Object newItem);

		boolean areItemContentsTheSame(Object oldItem, Object newItem);
	}

	/**
	 * Used to place sections in the list
	 */
	private static class SectionItem<S> {
		/**
		 * Null for the heading marker; a non-null value marks the header of that section.
		 */
		private final S section;

		public SectionItem(S section) {
			this.section = section;
		}
	}


	/**
	 * Provides interface for implementation of sectioning
	 *
	 * @param <D>  type of items
	 * @param <S>  type of sections
	 */
	public interface Sectioning<D, S> {
		/**
		 * Get comparator used to order sections
		 *
		 * @return section comparator
		 */
		Comparator<S> getSectionComparator();

		/**
		 * Get view type for header view
		 *
		 * @return view type
		 */
		int getViewType();

		/**
		 * Used to create view holder for header of sections
		 */
		ViewHolder<S> onCreateSectionViewHolder(LayoutInflater layoutInflater, ViewGroup parent);

		/**
		 * Provides section for item
		 */
		S getSection(D item);
	}


	/**
	 * Provides interface for implementation of headers
	 */
	public interface Heading {
		/**
		 * Get view type for header view
		 *
		 * @return view type
		 */
		int getViewType();

		/**
		 * Used to create header for list
		 */
		View onCreateHeaderView(LayoutInflater layoutInflater, ViewGroup parent);
	}


	/**
	 * Implementation of comparing sectioning items
	 *
	 * @param <D>  type of items
	 * @param <S>  type of sections
	 */
	private static class SectioningComparator<D, S> implements Comparator<Object> {
		/**
		 * Used only to map items to their sections; the section comparator is fetched once here,
		 * so a later change in what getSectionComparator returns has no effect.
		 */
		private final Sectioning<D, S> sectioning;
		private final Comparator<S> sectionComparator;
		private final Comparator<D> itemComparator;

		private SectioningComparator(Sectioning<D, S> sectioning, Comparator<D> itemComparator) {
			this.sectioning = sectioning;
			this.sectionComparator = sectioning.getSectionComparator();
			this.itemComparator = itemComparator;
		}

		@SuppressWarnings("unchecked")
		@Override
		public int compare(Object o1, Object o2) {
			// Each entry is ranked by its section first: a marker by its own section, an item by
			// the section that sectioning gives it. For equal sections the header sorts ahead of
			// its items, and two items fall back to the item comparator. Example: with header A,
			// item a1 in A and header B, comparing header A to a1 gives -1, and comparing header B
			// to a1 gives the section comparator's result for B against A.
			boolean isSection1 = o1 instanceof SectionItem;
			boolean isSection2 = o2 instanceof SectionItem;
			S s1 = isSection1 ? (S) ((SectionItem)o1).section : sectioning.getSection((D) o1);
			S s2 = isSection2 ? (S) ((SectionItem)o2).section : sectioning.getSection((D) o2);

			// A null section, which is what the heading marker carries, sorts before every
			// non-null section.
			if (s1 == null && s2 == null) {
				return 0;
			} else if (s1 == null) {
				return -1;
			} else if (s2 == null) {
				return 1;
			} else {
				int result = sectionComparator.compare(s1, s2);
				if (result != 0) {
					return result;
				} else if (isSection1 && isSection2) {
					return 0;
				} else if (isSection1) {
					return -1;
				} else if (isSection2) {
					return 1;
				} else {
					return itemComparator.compare((D) o1, (D) o2);
				}
			}
		}
	}


	/**
	 * Implementation of comparing items when headers are involved
	 *
	 * @param <D>  type of items
	 */
	private static class HeadingComparator<D> implements Comparator<Object> {
		private final Comparator<D> itemComparator;

		private HeadingComparator(Comparator<D> itemComparator) {
			this.itemComparator = itemComparator;
		}

		@SuppressWarnings("unchecked")
		@Override
		public int compare(Object o1, Object o2) {
			// A marker, here the heading, sorts before any item; two items use the item
			// comparator.
			boolean isHeading1 = o1 instanceof SectionItem;
			boolean isHeading2 = o2 instanceof SectionItem;
			if (isHeading1) {
				return -1;
			} else if (isHeading2) {
				return 1;
			} else {
				return itemComparator.compare((D)o1, (D)o2);
			}
		}
	}


	/**
	 * Implementation of comparing items
	 */
	private class ItemEqualizer implements Equalizer {
		@SuppressWarnings("unchecked")
		@Override
		public boolean areItemsTheSame(Object oldItem, Object newItem) {
			// Used when there is neither sectioning nor heading, so the casts assume every entry
			// is a caller item.
			return areSameItems((D) oldItem, (D) newItem);
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean areItemContentsTheSame(Object oldItem, Object newItem) {
			return haveSameItemContents((D) oldItem, (D) newItem);
		}
	}


	/**
	 * Implementation of comparing sectioned items
	 */
	private class SectioningEqualizer implements Equalizer {
		@SuppressWarnings("unchecked")
		@Override
		public boolean areItemsTheSame(Object oldItem, Object newItem) {
			// Two headers match when their sections are the same object or are equal; a header
			// never matches an item, and two items are left to areSameItems.
			boolean isSection1 = oldItem instanceof SectionItem;
			boolean isSection2 = newItem instanceof SectionItem;
			if (isSection1 && isSection2) {
				S s1 = (S) ((SectionItem)oldItem).section;
				S s2 = (S) ((SectionItem)newItem).section;
				if (s1 == s2) {
					return true;
				} else if (s1 != null && s2 != null) {
					return s1.equals(s2);
				} else {
					return false;
				}
			} else if (!isSection1 && !isSection2) {
				return areSameItems((D) oldItem, (D) newItem);
			} else {
				return false;
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean areItemContentsTheSame(Object oldItem, Object newItem) {
			// Contents are reported unchanged whenever either side is a marker, so only pairs of
			// items reach haveSameItemContents.
			if (oldItem instanceof SectionItem || newItem instanceof SectionItem) {
				return true;
			} else {
				return haveSameItemContents((D) oldItem, (D) newItem);
			}
		}
	}


	/**
	 * Implementation of comparing items with heading involved
	 */
	private class HeadingEqualizer implements Equalizer {
		@SuppressWarnings("unchecked")
		@Override
		public boolean areItemsTheSame(Object oldItem, Object newItem) {
			// Any two markers count as the same entry, since in this mode the only marker is the
			// heading.
			boolean isHeading1 = oldItem instanceof SectionItem;
			boolean isHeading2 = newItem instanceof SectionItem;
			if (isHeading1 && isHeading2) {
				return true;
			} else if (!isHeading1 && !isHeading2) {
				return areSameItems((D) oldItem, (D) newItem);
			} else {
				return false;
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean areItemContentsTheSame(Object oldItem, Object newItem) {
			if (oldItem instanceof SectionItem || newItem instanceof SectionItem) {
				return true;
			} else {
				return haveSameItemContents((D) oldItem, (D) newItem);
			}
		}
	}


	/**
	 * Implementation of editor involved in sectioning
	 */
	private class SectionedEditorImpl implements Editor<D> {
		/**
		 * The base editor of one beginEdit call; every list change goes through it, while
		 * sectionMap is updated here alongside.
		 */
		private final Editor<Object> superEditor;

		private SectionedEditorImpl(Editor<Object> superEditor) {
			this.superEditor = superEditor;
		}

		@Override
		public Editor<D> add(D item) {
			// Example: adding two items of section A to an empty list creates A's SectionInfo and
			// adds its header with the first item, then counter goes to 1 and then 2 as each item
			// is added.
			S section = sectioning.getSection(item);
			SectionInfo info = sectionMap.get(section);
			if (info == null) {
				info = new SectionInfo(section);
				sectionMap.put(section, info);
				superEditor.add(info.sectionItem);
			}
			info.counter++;
			superEditor.add(item);

			return this;
		}

		@Override
		public Editor<D> add(List<D> items) {
			// Sorts the caller's list in place so that items of one section come together; the map
			// lookup then runs only when an item's section differs from the previous item's.
			Collections.sort(items, comparator);

			S oldSection = null;
			SectionInfo info = null;
			for (D item : items) {
				S section = sectioning.getSection(item);
				if (info == null || !section.equals(oldSection)) {
					oldSection = section;
					info = sectionMap.get(section);
					if (info == null) {
						info = new SectionInfo(section);
						sectionMap.put(section, info);
						superEditor.add(info.sectionItem);
					}
				}
				info.counter++;
				superEditor.add(item);
			}

			return this;
		}

		@Override
		public Editor<D> remove(D item) {
			// The item's section must already be in sectionMap; when its counter reaches zero, the
			// header marker and the map entry are removed along with the last item.
			S section = sectioning.getSection(item);
			SectionInfo info = sectionMap.get(section);
			info.counter--;
			superEditor.remove(item);

			if (info.counter == 0) {
				superEditor.remove(info.sectionItem);
				sectionMap.remove(section);
			}

			return this;
		}

		@Override
		public Editor<D> remove(List<D> items) {
			// Sorted the same way as in add, then walked from the end, looking up the section only
			// when it changes; the caller's list is reordered.
			Collections.sort(items, comparator);

			S oldSection = null;
			SectionInfo info = null;
			for (int i = items.size() - 1; i >= 0; i--) {
				D item = items.get(i);
				S section = sectioning.getSection(item);
				if (info == null || !section.equals(oldSection)) {
					oldSection = section;
					info = sectionMap.get(section);
				}
				info.counter--;
				superEditor.remove(item);

				if (info.counter == 0) {
					superEditor.remove(info.sectionItem);
					sectionMap.remove(section);
				}
			}

			return this;
		}

		@SuppressWarnings("unchecked")
		@Override
		public Editor<D> replace(int oldItemPosition, D newItem) {
			// Going through this editor's remove and add rather than the base replace keeps
			// counters and headers right when the new item falls in another section.
			remove((D) getItem(oldItemPosition));
			add(newItem);

			return this;
		}

		@SuppressWarnings("unchecked")
		@Override
		public Editor<D> replaceAll(final List<D> items) {
			// Collects current items absent from the new list, leaving header markers out so that
			// they are removed only through the counters.
			List<Object> overallOldItems = filter(new SortedListAdapter.Filter<Object>() {
				@Override
				public boolean test(Object item) {
					return !items.contains(item) && !(item instanceof SectionItem);
				}
			});
			// Items already in the list keep their section counters; they are taken off the old
			// items and passed to the list again so that changed contents replace the shown ones.
			List<D> itemsToAdd = new ArrayList<>();
			for (D item : items) {
				final int idx = indexOf(item);
				if (idx < 0) {
					itemsToAdd.add(item);
				} else {
					overallOldItems.remove(getItem(idx));
					superEditor.add(item);
				}
			}
			// Old items are removed first, dropping headers whose counters reach zero, and the new
			// items are then added, creating headers as needed.
			remove((List) overallOldItems);
			add(itemsToAdd);

			return this;
		}

		@Override
		public Editor<D> removeAll() {
			// The map is emptied together with the list, and the heading marker is put back when
			// there is a heading, so the list matches its state right after the constructor.
			sectionMap.clear();
			superEditor.removeAll();

			if (heading != null) {
				superEditor.add(new SectionItem(null));
			}
			return this;
		}

		@Override
		public void commit() {
			superEditor.commit();
		}
	}


	/**
	 * Implementation of editor with heading involved
	 */
	private class HeadingEditorImpl implements Editor<D> {
		/**
		 * Items pass straight to the base editor; only replaceAll and removeAll touch the heading
		 * marker.
		 */
		private final Editor<Object> superEditor;

		private HeadingEditorImpl(Editor<Object> superEditor) {
			this.superEditor = superEditor;
		}

		@Override
		public Editor<D> add(D item) {
			superEditor.add(item);

			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Editor<D> add(List<D> items) {
			superEditor.add((List) items);

			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Editor<D> remove(D item) {
			superEditor.remove(item);

			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Editor<D> remove(List<D> items) {
			superEditor.remove((List) items);

			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Editor<D> replace(int oldItemPosition, D newItem) {
			superEditor.replace(oldItemPosition, newItem);

			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Editor<D> replaceAll(List<D> items) {
			superEditor.replaceAll((List) items);
			// The heading marker is added again after the replace so that the heading is present
			// afterwards.
			superEditor.add(new SectionItem(null));

			return this;
		}

		@Override
		public Editor<D> removeAll() {
			superEditor.removeAll();
			// Put back after clearing so the heading stays even with no items.
			superEditor.add(new SectionItem(null));

			return this;
		}

		@Override
		public void commit() {
			superEditor.commit();
		}
	}


	/**
	 * Private helper class, keeps the section item and the number of items in a section
	 */
	private class SectionInfo {
		/**
		 * counter is the number of items of this section currently added through the sectioned
		 * editor.
		 */
		private final S section;
		/**
		 * One marker instance per section, so the remove calls find the same object that add
		 * placed in the list.
		 */
		private final SectionItem<S> sectionItem;
		private int counter;

		private SectionInfo(S section) {
			this.section = section;
			this.sectionItem = new SectionItem<>(section);
			this.counter = 0;
		}
	}


	/*============================
	 * Members
	 *===========================*/
	private final Sectioning<D, S> sectioning;
	/**
	 * Also decides whether a heading marker is kept in the list; may be null.
	 */
	private final Heading heading;
	private final Equalizer equalizer;
	/**
	 * Keyed by the section as returned from getSection, so section types need equals and hashCode
	 * that fit HashMap lookups.
	 */
	private final Map<S, SectionInfo> sectionMap = new HashMap<S, SectionInfo>();


	/*============================
	 * Constructor
	 *===========================*/
	public SectionedListAdapter(final Context context, final Comparator<D> itemComparator,
								final Sectioning<D, S> sectioning, final Heading heading) {

		// The comparator is built by a static method because it must exist for the super call,
		// before any field is set.
		super(context, Object.class, createComparator(sectioning, itemComparator, heading));

		equalizer = sectioning != null ? new SectioningEqualizer() :
				heading != null ? new HeadingEqualizer() :
						new ItemEqualizer();
		this.sectioning = sectioning;
		this.heading = heading;


		//placing the heading into the empty list in case no items are ever added
		if (heading != null) {
			// Uses the base editor directly, since this class's edit() throws.
			super.edit().add(new SectionItem(null)).commit();
		}
	}

	/**
	 * Sectioning takes precedence over heading; with neither, the item comparator is used as it
	 * is.
	 */
	private static <D, S> Comparator<Object> createComparator(Sectioning<D, S> sectioning,
															  Comparator<D> itemComparator, Heading heading) {
		if (sectioning != null) {
			return new SectioningComparator<D, S>(sectioning, itemComparator);
		} else if (heading != null) {
			return new HeadingComparator<D>(itemComparator);
		} else {
			return (Comparator) itemComparator;
		}
	}


	/*============================
	 * Protected methods
	 *===========================*/
	@SuppressWarnings("unchecked")
	public D getRegularItem(int position) {
		// Returns null for header and heading markers and the cast item otherwise.
		Object o = getItem(position);
		if (o instanceof SectionItem) {
			//section header
			return null;
		} else {
			//regular item
			return (D) o;
		}
	}

	//to be overridden
	protected abstract boolean areSameItems(D oldItem, D newItem);

	protected abstract boolean haveSameItemContents(D oldItem, D newItem);

	/**
	 * Returns 0 for every item by default; override it when items need several layouts, keeping
	 * the values apart from the heading and section view types.
	 */
	protected int getItemViewType(D item) {
		return 0;
	}

	protected abstract ViewHolder<D> onCreateItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
															int viewType);


	/*============================
	 * Extended methods
	 *===========================*/
	@Override
	protected boolean areItemsTheSame(Object oldItem, Object newItem) {
		return equalizer.areItemsTheSame(oldItem, newItem);
	}

	@Override
	protected boolean areItemContentsTheSame(Object oldItem, Object newItem) {
		return equalizer.areItemContentsTheSame(oldItem, newItem);
	}

	@Override
	public int getItemViewType(int position) {
		Object item = getItem(position);
		// A marker with a null section is the heading; any other marker is a section header.
		if (item instanceof SectionItem) {
			//section header
			return ((SectionItem)item).section == null ? heading.getViewType() : sectioning.getViewType();
		} else {
			//regular item
			return getItemViewType((D) item);
		}
	}

	@Override
	protected ViewHolder<Object> onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
													int viewType) {
		// The heading is checked first, so if the heading and sectioning share a view type, every
		// such holder is built as a heading view.
		if (heading != null && viewType == heading.getViewType()) {
			return new ViewHolder<Object>(heading.onCreateHeaderView(layoutInflater, parent)) {
				@Override
				protected void performBind(Object item) {
					//nothing to do
				}
			};
		} else if (sectioning != null && viewType == sectioning.getViewType()) {
			return (ViewHolder) sectioning.onCreateSectionViewHolder(layoutInflater, parent);
		} else {
			return (ViewHolder) onCreateItemViewHolder(layoutInflater, parent, viewType);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(ViewHolder<Object> holder, int position) {
		Object item = getItem(position);
		// The heading marker is not bound; a section header is bound with its section and an item
		// with itself.
		if (item instanceof SectionItem) {
			if (((SectionItem)item).section != null) {
				holder.bind((S) ((SectionItem)item).section);
			}
		} else {
			holder.bind(item);
		}
	}

	/**
	 * Get position of given section if it is present in the list
	 */
	public int indexOfSection(final S section) {
		// Finds the header marker whose section equals the argument; section must not be null, as
		// equals is called on it. Returns -1 when the section has no header in the list.
		Object headingItem = filterOne(new SortedListAdapter.Filter<Object>() {
			@Override
			public boolean test(Object item) {
				if (item instanceof SectionItem) {
					S section1 = (S) ((SectionItem)item).section;
					return section.equals(section1);
				} else {
					return false;
				}
			}
		});

		return headingItem != null ? indexOf(headingItem) : -1;
	}

	@Override
	public Editor<Object> edit() {
		// Blocked so that changes cannot bypass the editors that keep markers and counters in
		// step.
		throw new UnsupportedOperationException();
	}

	public Editor<D> beginEdit() {
		// Each call wraps a new base editor, and commit on the returned editor forwards to that
		// base editor's commit.
		if (sectioning != null) {
			return new SectionedEditorImpl((Editor) super.edit());
		} else if (heading != null) {
			return new HeadingEditorImpl((Editor) super.edit());
		} else {
			return (Editor) super.edit();
		}
	}
}
