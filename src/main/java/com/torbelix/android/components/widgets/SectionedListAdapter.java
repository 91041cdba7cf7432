/*
 * Keeps one sorted list that mixes regular items of type D with SectionItem header entries, in one
 * of three modes chosen at construction. With a Sectioning there is a header per section, with
 * only a Heading there is a single top header, and with neither there are plain items. The mode
 * fixes three things together: the comparator passed to the superclass, the Equalizer used for
 * diffing, and the editor returned by beginEdit. In grouped mode sectionMap counts each section's
 * items, so the editor adds a header with the section's first item and drops it with the last.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import com.torbelix.android.components.SortedListAdapter;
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
 * Sectioned (grouped) list adapter:
 * <ul>
 * <li>D: Data Model Type
 * <li>S: Section Type
 * </ul>
 * <p>
 * Use <code>beginEdit()</code> method to configure the adapter collection.
 */
public abstract class SectionedListAdapter<D, S> extends SortedListAdapter<Object> {

    /**
     * Header entry stored beside regular items: a null section marks the single top heading, a
     * non-null one marks a section header.
     */
    private static class SectionItem<S> {
        private final S section;

        public SectionItem(final S section) {
            this.section = section;
        }
    }

    /**
     * Supplies the top header view; its view type must differ from section and item view types,
     * because onCreateViewHolder matches it first.
     */
    public interface Heading {
        int getViewType();
        View onCreateHeaderView(final LayoutInflater inflater, final ViewGroup parent);
    }

    /**
     * Sections serve as HashMap keys in sectionMap and are compared with equals, so they need
     * consistent equals and hashCode.
     */
    public interface Sectioning<D, S> {
        // must be consistent with equals() for D! (used by sorting)
        S getSection(final D item);
        Comparator<S> getSectionComparator();

        int getViewType();
        ViewHolder<S> onCreateSectionViewHolder(final LayoutInflater inflater, final ViewGroup parent);
    }

    /**
     * Heading-only ordering: a SectionItem always sorts ahead, so the heading stays at index 0 and
     * items follow the caller's comparator.
     */
    private static class HeadingComparator<D> implements Comparator<Object> {
        private final Comparator<D> itemComparator;

        private HeadingComparator(final Comparator<D> itemComparator) {
            this.itemComparator = itemComparator;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int compare(final Object a, final Object b) {
            final boolean sectionA = a instanceof SectionItem;
            final boolean sectionB = b instanceof SectionItem;
            if (sectionA) {
                return -1;
            }
            if (sectionB) {
                return 1;
            }

            return itemComparator.compare((D)a, (D)b);
        }
    }

    /**
     * Orders by section first, with a null section (the top heading) ahead of all; within a
     * section the header comes before its items, which then follow the caller's comparator.
     * Example with sections A and B: header A, a1, a2, header B, b1.
     */
    private static class SectioningComparator<D, S> implements Comparator<Object> {
        private final Sectioning<D, S> sectioning;
        private final Comparator<S> sectionComparator;
        private final Comparator<D> itemComparator;

        private SectioningComparator(final Sectioning<D, S> sectioning, final Comparator<D> itemComparator) {
            this.sectioning = sectioning;
            this.sectionComparator = sectioning.getSectionComparator();
            this.itemComparator = itemComparator;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int compare(final Object a, final Object b) {
            final boolean sectionA = a instanceof SectionItem;
            final boolean sectionB = b instanceof SectionItem;

            final S sa = sectionA ? ((SectionItem<S>)a).section : sectioning.getSection((D)a);
            final S sb = sectionB ? ((SectionItem<S>)b).section : sectioning.getSection((D)b);
            if (sa == null && sb == null) {
                return 0;
            }
            if (sa == null) {
                return -1;
            }
            if (sb == null) {
                return 1;
            }

            final int c = sectionComparator.compare(sa, sb);
            if (c != 0) {
                return c;
            }

            if (sectionA && sectionB) {
                return 0;
            }
            if (sectionA) {
                return -1;
            }
            if (sectionB) {
                return 1;
            }

            return itemComparator.compare((D)a, (D)b);
        }
    }

    /**
     * Diffing strategy matching the comparator mode; areItemsTheSame and areItemContentsTheSame
     * delegate to it.
     */
    private interface Equalizer {
        boolean areItemsTheSame(final Object item1, final Object item2);
        boolean areItemContentsTheSame(final Object item1, final Object item2);
    }

    private class ItemEqualizer implements Equalizer {

        @Override
        @SuppressWarnings("unchecked")
        public boolean areItemsTheSame(final Object item1, final Object item2) {
            return areSameItems((D)item1, (D)item2);
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean areItemContentsTheSame(final Object item1, final Object item2) {
            return haveSameItemContents((D)item1, (D)item2);
        }
    }

    /**
     * Only one heading exists in this mode, so any two SectionItems count as the same entry and
     * never match a regular item.
     */
    private class HeadingEqualizer implements Equalizer {

        @Override
        @SuppressWarnings("unchecked")
        public boolean areItemsTheSame(final Object item1, final Object item2) {
            final boolean section1 = item1 instanceof SectionItem;
            final boolean section2 = item2 instanceof SectionItem;
            if (section1 && section2) {
                return true;
            }

            return !section1 && !section2 && areSameItems((D)item1, (D)item2);
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean areItemContentsTheSame(final Object item1, final Object item2) {
            final boolean section1 = item1 instanceof SectionItem;
            final boolean section2 = item2 instanceof SectionItem;
            // Headers carry no bound content, so a pair involving one never reports a content
            // change.
            return section1 || section2 || haveSameItemContents((D)item1, (D)item2);
        }
    }

    /**
     * Headers match when their sections are the same reference or equal; regular items defer to
     * areSameItems.
     */
    private class SectioningEqualizer implements Equalizer {

        @Override
        @SuppressWarnings("unchecked")
        public boolean areItemsTheSame(final Object item1, final Object item2) {
            final boolean section1 = item1 instanceof SectionItem;
            final boolean section2 = item2 instanceof SectionItem;
            if (section1 && section2) {
                final S s1 = ((SectionItem<S>)item1).section;
                final S s2 = ((SectionItem<S>)item2).section;
                if (s1 == s2) {
                    return true;
                }
                if (s1 == null || s2 == null) {
                    return false;
                }
                return s1.equals(s2);
            }

            return !section1 && !section2 && areSameItems((D)item1, (D)item2);
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean areItemContentsTheSame(final Object item1, final Object item2) {
            final boolean section1 = item1 instanceof SectionItem;
            final boolean section2 = item2 instanceof SectionItem;
            return section1 || section2 || haveSameItemContents((D)item1, (D)item2);
        }
    }

    /**
     * Per-section bookkeeping: counter is how many of the section's items were added through the
     * editor, and the same sectionItem instance is later handed to remove.
     */
    private class SectionInfo {
        private final S section;
        private final SectionItem<S> sectionItem;
        private int counter;

        private SectionInfo(final S section) {
            this.section = section;
            this.sectionItem = new SectionItem<S>(section);
            this.counter = 0;
        }
    }

    private final Heading heading;
    private final Sectioning<D, S> sectioning;
    /**
     * Holds one entry per section that currently has items added through SectionedEditorImpl.
     */
    private final Map<S, SectionInfo> sectionMap = new HashMap<S, SectionInfo>();
    private final Equalizer equalizer;

    @SuppressWarnings("unchecked")
    public SectionedListAdapter(final Context context, final Comparator<D> itemComparator, final Sectioning<D, S> sectioning, final Heading heading) {
        // Mode is fixed here since the fields are final; with neither sectioning nor heading, the
        // item comparator is used through an unchecked cast, so only D values may be added.
        super(context, Object.class, sectioning != null ? new SectioningComparator<D, S>(sectioning, itemComparator) :
                heading != null ? new HeadingComparator<D>(itemComparator) : (Comparator<Object>)(Comparator)itemComparator);

        this.equalizer = sectioning != null ? new SectioningEqualizer() : heading != null ? new HeadingEqualizer() : new ItemEqualizer();
        this.sectioning = sectioning;
        this.heading = heading;

        // Seeds the top heading through super.edit(), because this class's edit() throws.
        if (heading != null) {
            super.edit().add(new SectionItem<S>(null)).commit();
        }
    }

    @SuppressWarnings("unchecked")
    public D getRegularItem(final int index) {
        final Object item = getItem(index);
        if (item instanceof SectionItem) {
            return null;
        }
        return (D)item;
    }

    /**
     * Returns TRUE if pair of items represent same (regular) item.
     */
    protected abstract boolean areSameItems(final D item1, final D item2);

    /**
     * Returns TRUE if pair of items represent same item content.
     */
    protected abstract boolean haveSameItemContents(final D item1, final D item2);

    /**
     * Default type for regular items; overrides must avoid the heading and section view types,
     * which are checked first.
     */
    protected int getItemViewType(final D item) {
        return 0;
    }

    /**
     * WARNING: Do not use edit()! Use <code>beginEdit()</code> instead, which sets up edited contents for proper grouping.
     */
    @Override
    public Editor<Object> edit() {
        // Direct edits would bypass sectionMap and header bookkeeping, so all changes go through
        // beginEdit.
        throw new UnsupportedOperationException();
    }

    /**
     * In plain mode the superclass editor is returned through a raw cast, since entries are then
     * only D values.
     */
    public Editor<D> beginEdit() {
        return sectioning != null ? new SectionedEditorImpl(super.edit()) :
                heading != null ? new HeadingEditorImpl(super.edit()) : (Editor)super.edit();
    }

    protected abstract ViewHolder<D> onCreateItemViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int viewType);

    @Override
    protected boolean areItemsTheSame(final Object item1, final Object item2) {
        return equalizer.areItemsTheSame(item1, item2);
    }

    @Override
    protected boolean areItemContentsTheSame(final Object item1, final Object item2) {
        return equalizer.areItemContentsTheSame(item1, item2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(final int position) {
        final Object item = getItem(position);
        if (item instanceof SectionItem) {
            // A null section means the top heading and needs heading set; otherwise sectioning
            // must be set.
            return ((SectionItem<S>)item).section == null ? heading.getViewType() : sectioning.getViewType();
        }

        return getItemViewType((D)item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected ViewHolder<Object> onCreateViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
        // Heading is tested before sectioning, so a shared view type resolves to the heading view.
        if (heading != null && viewType == heading.getViewType()) {
            final View view = heading.onCreateHeaderView(inflater, parent);
            return new ViewHolder<Object>(view) {
                @Override
                protected void performBind(final Object item) {
                    // Empty
                }
            };
        }

        if (sectioning != null && viewType == sectioning.getViewType()) {
            return (ViewHolder)sectioning.onCreateSectionViewHolder(inflater, parent);
        }
        return (ViewHolder)onCreateItemViewHolder(inflater, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final ViewHolder<Object> holder, final int position) {
        final Object item = getItem(position);
        if (item instanceof SectionItem) {
            final S section = ((SectionItem<S>)item).section;
            // The top heading has nothing to bind; section headers receive the section value, not
            // the SectionItem.
            if (section != null) {
                holder.bind(section);
            }
        } else {
            holder.bind(item);
        }
    }

    /**
     * Returns the header's index, or -1 if none; section must be non-null since equals is called
     * on it, so the top heading never matches.
     */
    public int indexOfSection(final S section) {
        final Object item = filterOne(new Filter<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean test(final Object item) {
                if (item instanceof SectionItem) {
                    final S itemSection = ((SectionItem<S>)item).section;
                    return section.equals(itemSection);
                }
                return false;
            }
        });
        return item != null ? indexOf(item) : -1;
    }

    private class SectionedEditorImpl implements Editor<D> {
        private final Editor<Object> superEditor;

        private SectionedEditorImpl(final Editor<Object> superEditor) {
            this.superEditor = superEditor;
        }

        @Override
        public Editor<D> add(final D item) {
            // A section's header is added with its first item; counter tracks how many items keep
            // it.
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
        public Editor<D> add(final List<D> items) {
            // Sorting the caller's list in place with the inherited comparator groups each
            // section's items, so sectionMap is consulted only when the section changes;
            // getSection must not return null here because equals is called on it.
            Collections.sort(items, comparator);
            S section = null;
            SectionInfo info = null;
            for (final D item : items) {
                final S s = sectioning.getSection(item);
                if (info == null || !s.equals(section)) {
                    section = s;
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
        public Editor<D> remove(final D item) {
            // The item's section must already be in sectionMap; removing its last item drops the
            // header and map entry. Example: section A holds 2 items; one removal leaves counter
            // 1, the next removes header A.
            final S section = sectioning.getSection(item);
            final SectionInfo info = sectionMap.get(section);
            info.counter--;
            superEditor.remove(item);

            if (info.counter == 0) {
                superEditor.remove(info.sectionItem);
                sectionMap.remove(section);
            }
            return this;
        }

        @Override
        public Editor<D> remove(final List<D> items) {
            // Sorting groups each section's items so the map is looked up only when the section
            // changes.
            Collections.sort(items, comparator);
            S section = null;
            SectionInfo info = null;
            for (int i = items.size() - 1; i >= 0; --i) {
                final D item = items.get(i);
                final S s = sectioning.getSection(item);
                if (info == null || !s.equals(section)) {
                    section = s;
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

        @Override
        @SuppressWarnings("unchecked")
        public Editor<D> replace(final int index, final D item) {
            // The entry at index must be a regular item; going through remove and add keeps counts
            // and headers right even if the new item lands in another section.
            remove((D)getItem(index));
            add(item);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Editor<D> replaceAll(final List<D> items) {
            // Current regular items absent from the new list are dropped; membership uses
            // contains, so D's equals decides.
            final List<Object> remove = filter(new Filter<Object>() {
                @Override
                public boolean test(final Object item) {
                    return !items.contains(item) && !(item instanceof SectionItem);
                }
            });

            final List<D> add = new ArrayList<D>();
            for (final D item : items) {
                // Items already present leave the removal list and go straight to superEditor,
                // leaving counters unchanged because they are already counted.
                final int idx = indexOf(item);
                if (idx < 0) {
                    add.add(item);
                } else {
                    remove.remove(getItem(idx));
                    superEditor.add(item);
                }
            }

            // Example: current A:[a1, a2], B:[b1], new list [a1, c1]; a2 and b1 are removed,
            // dropping header B when its count hits 0, a1 stays, and c1 arrives with a new header
            // C.
            remove((List<D>)(List)remove);
            add(add);
            return this;
        }

        @Override
        public Editor<D> removeAll() {
            // The top heading is not tracked in sectionMap, so it is re-added after clearing.
            sectionMap.clear();
            superEditor.removeAll();
            if (heading != null) {
                superEditor.add(new SectionItem<S>(null));
            }
            return this;
        }

        @Override
        public void commit() {
            superEditor.commit();
        }
    }

    /**
     * Forwards every call, re-inserting the top heading only when a call would wipe the list.
     */
    private class HeadingEditorImpl implements Editor<D> {
        private final Editor<Object> superEditor;

        private HeadingEditorImpl(final Editor<Object> superEditor) {
            this.superEditor = superEditor;
        }

        @Override
        public Editor<D> add(final D item) {
            superEditor.add(item);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Editor<D> add(final List<D> items) {
            superEditor.add((List<Object>)(List)items);
            return this;
        }

        @Override
        public Editor<D> remove(final D item) {
            superEditor.remove(item);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Editor<D> remove(final List<D> items) {
            superEditor.remove((List<Object>)(List)items);
            return this;
        }

        @Override
        public Editor<D> replace(final int index, final D item) {
            superEditor.replace(index, item);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Editor<D> replaceAll(final List<D> items) {
            final List<Object> all = new ArrayList<Object>(items);
            // The heading is put back in front of the new contents; HeadingEqualizer treats it as
            // the same entry as the old one.
            all.add(0, new SectionItem<S>(null));
            superEditor.replaceAll(all);
            return this;
        }

        @Override
        public Editor<D> removeAll() {
            superEditor.removeAll();
            superEditor.add(new SectionItem<S>(null));
            return this;
        }

        @Override
        public void commit() {
            superEditor.commit();
        }
    }
}
