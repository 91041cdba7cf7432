/*
 * Shows bookmarks in a sectioned list for Android and hands taps back to a listener. The four
 * nested subclasses differ only in the Sectioning they pass to the base adapter: by folder, by
 * title letter, by domain letter, or by instant-login type. Within every grouping, rows are
 * ordered by CREATIONTIME_COMPARATOR. ViewHolder binds one bookmark per row and reads the outer
 * adapter's listener and editable flag at bind time, so setBookmarkListener and setEditable affect
 * rows bound after the call. getItemCount caps the reported row count at limit.
 */
package com.torbelix.android.fragments.main.bookmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbelix.android.components.widgets.HotspotButton;
import com.torbelix.android.components.widgets.SectionedListAdapter;
import com.torbelix.android.components.widgets.SortedListAdapter;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.utils.FaviconUtils;
import com.torbelix.android.utils.TentaUtils;

import gotenta.Gotenta;

import java.net.URI;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class BookmarkAdapter <S> extends SectionedListAdapter<BookmarkModel, S> {

    // Orders items within a section by creation time. The arguments are passed as o2, o1, the
    // reverse of the unswapped order ByFolder uses with the same compareLongs, so this comparator
    // reverses whatever order compareLongs gives.
    private static final Comparator<BookmarkModel> CREATIONTIME_COMPARATOR = new Comparator<BookmarkModel>() {
        @Override
        public int compare(BookmarkModel o1, BookmarkModel o2) {
            return TentaUtils.compareLongs(o2.getCreationTime().getTime(), o1.getCreationTime().getTime());
        }
    };
    // Orders section keys ascending by the difference of the two ints. For example, sections 0 and
    // 1 give -1, so 0 comes first.
    private static final Comparator<Integer> INT_COMPARATOR = new Comparator<Integer>() {
        @Override
        public int compare(final Integer o1, final Integer o2) {
            return o1.intValue() - o2.intValue();
        }
    };
    // Each sectioning returns one of these four from getViewType; all are negative and differ from
    // one another.
    private static final int VIEW_TYPE_SECTION_TYPE = -4;
    private static final int VIEW_TYPE_SECTION_FOLDER = -3;
    private static final int VIEW_TYPE_SECTION_BY_DOMAIN = -2;
    private static final int VIEW_TYPE_SECTION_BY_TITLE = -1;


    private BookmarkClickListener listener;
    private boolean editable = false;
    // Integer.MAX_VALUE means no cap. getItemCount takes the minimum of this and the base count.
    private int limit = Integer.MAX_VALUE;

    // Groups bookmarks into one section per category, with sections ordered by category id and
    // labelled with the category name.
    public static class ByFolder extends BookmarkAdapter<CategorySection> {

        public ByFolder(final Context context) {
            super(context, new Sectioning<BookmarkModel, CategorySection>() {
                @Override
                public Comparator<CategorySection> getSectionComparator() {
                    return new Comparator<CategorySection>() {
                        @Override
                        public int compare(final CategorySection o1, final CategorySection o2) {
                            return TentaUtils.compareLongs(o1.id, o2.id);
                        }
                    };
                }

                @Override
                public CategorySection getSection(final BookmarkModel item) {
                    // A new CategorySection is built for every item. Grouping relies on equals and
                    // hashCode, which compare only the id.
                    return new CategorySection(item.getCategoryId(), item.getCategoryName());
                }

                @Override
                public int getViewType() {
                    return VIEW_TYPE_SECTION_FOLDER;
                }

                @Override
                public SortedListAdapter.ViewHolder<CategorySection> onCreateSectionViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
                    return new SectionViewHolder<CategorySection>(inflater.inflate(R.layout.bookmark_section, parent, false)) {
                        @Override
                        protected String getLabel(final CategorySection section) {
                            return section.name;
                        }
                    };
                }
            });
        }

        /**
         * The name is null because CategorySection equality ignores it. A probe with just the id
         * matches the section built from any bookmark in that category.
         */
        public int indexOfCategory(final long categoryId) {
            return super.indexOfSection(new CategorySection(categoryId, null));
        }
    }

    public static class ByTitle extends BookmarkAdapter<Integer> {
        public ByTitle(final Context context) {
            // Sections by the first code point of the title, lowercased, as computed in
            // AlphabeticalSectioning.getSection.
            super(context, new AlphabeticalSectioning() {
                @Override
                public int getViewType() {
                    return VIEW_TYPE_SECTION_BY_TITLE;
                }

                @Override
                protected String getSortString(final BookmarkModel item) {
                    return item.getTitle();
                }
            });
        }
    }

    public static class ByDomain extends BookmarkAdapter<Integer> {
        public ByDomain(final Context context) {
            super(context, new AlphabeticalSectioning() {
                // Caches each URL's main domain so Gotenta.getMainDomain runs once per distinct
                // URL. Nothing in this class clears it, so it grows for the adapter's lifetime.
                private final Map<String, String> domainCache = new HashMap<>();

                @Override
                public int getViewType() {
                    return VIEW_TYPE_SECTION_BY_DOMAIN;
                }

                @Override
                protected String getSortString(final BookmarkModel item) {
                    final String url = item.getUrl();
                    String domain = domainCache.get(url);
                    // A null result from getMainDomain is stored but reads back as null, so it is
                    // recomputed on every call.
                    if (domain == null) {
                        domain = Gotenta.getMainDomain(url);
                        domainCache.put(url, domain);
                    }
                    return domain;
                }
            });
        }
    }

    public static class ByType extends BookmarkAdapter<Integer> {
        public ByType(final Context context) {
            super(context, new Sectioning<BookmarkModel, Integer>() {
                @Override
                public Comparator<Integer> getSectionComparator() {
                    return INT_COMPARATOR;
                }

                @Override
                public Integer getSection(final BookmarkModel item) {
                    // Instant-login bookmarks map to 0 and others to 1. With INT_COMPARATOR
                    // ascending, the instant-login section comes first.
                    return item.isInstantLogin() ? 0 : 1;
                }

                @Override
                public int getViewType() {
                    return VIEW_TYPE_SECTION_TYPE;
                }

                @Override
                public SortedListAdapter.ViewHolder<Integer> onCreateSectionViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
                    return new SectionViewHolder<Integer>(inflater.inflate(R.layout.bookmark_section, parent, false)) {
                        @Override
                        protected String getLabel(final Integer section) {
                            // The context is the constructor parameter, captured by this anonymous
                            // holder. Section 0 uses the instant_login string without the format
                            // arguments that performBind supplies.
                            return section == 0 ? context.getString(R.string.instant_login) :
                                    context.getString(R.string.standard_bookmark);
                        }
                    };
                }
            });
        }
    }

    // Shared sectioning for ByTitle and ByDomain. Subclasses supply only the string to sort by and
    // a view type.
    private abstract static class AlphabeticalSectioning implements Sectioning<BookmarkModel, Integer> {
        @Override
        public Comparator<Integer> getSectionComparator() {
            return INT_COMPARATOR;
        }

        @Override
        public Integer getSection(final BookmarkModel item) {
            final String sortable = getSortString(item);
            // Example: a title of "Wiki" gives the lowercased code point of its first letter, w. A
            // null or empty string falls back to section 63. Case is folded, so "wiki" and "Wiki"
            // share a section.
            return sortable != null && sortable.length() > 0 ? Character.toLowerCase(sortable.codePointAt(0)) : 63;
        }

        protected abstract String getSortString(BookmarkModel item);

        @Override
        public SortedListAdapter.ViewHolder<Integer> onCreateSectionViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
            return new SectionViewHolder<Integer>(inflater.inflate(R.layout.bookmark_section, parent, false)) {
                @Override
                protected String getLabel(final Integer section) {
                    // Turns the code point back into text and uppercases it, so the section for
                    // "wiki" shows "W". The fallback 63 is positive, so it goes through the same
                    // conversion.
                    return section > 0 ? new String(Character.toChars(section)).toUpperCase() : "";
                }
            };
        }
    }

    // Private, so only the nested subclasses above can create adapters. Each one picks the
    // sectioning, while every one shares the creation-time item order.
    private BookmarkAdapter(final Context context, final Sectioning<BookmarkModel, S> sectioning) {
        super(context, CREATIONTIME_COMPARATOR, sectioning, null);
    }

    public void setBookmarkListener(BookmarkClickListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    protected SortedListAdapter.ViewHolder<BookmarkModel> onCreateItemViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
        // The viewType is ignored: every bookmark row uses the editable layout, and the menu
        // button's visibility is decided in performBind.
        return new ViewHolder(inflater.inflate(R.layout.bookmark_item_editable, parent, false));
    }

    @Override
    protected boolean areSameItems(final BookmarkModel oldItem, final BookmarkModel newItem) {
        // Identity is the bookmark id, so a changed title on the same id is treated as the same
        // item with new contents, not as a different item.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    protected boolean haveSameItemContents(final BookmarkModel oldItem, final BookmarkModel newItem) {
        // Delegates to BookmarkModel.equals, so what counts as changed contents depends on that
        // method.
        return oldItem.equals(newItem);
    }

    @Override
    public int getItemCount() {
        // Example: with limit 5 and 12 rows from the base adapter, 5 are reported.
        return Math.min(limit, super.getItemCount());
    }

    public final class ViewHolder extends SortedListAdapter.ViewHolder<BookmarkModel> {

        private final View root;
        private final TextView title;
        private final TextView address;
        private final View menu;
        private final HotspotButton secured;
        private final AppCompatImageView icon;

        public ViewHolder(final View itemView) {
            super(itemView);
            root = itemView;
            title = itemView.findViewById(R.id.title);
            address = itemView.findViewById(R.id.address);
            menu = itemView.findViewById(R.id.btn_menu);
            secured = itemView.findViewById(R.id.hotspot_secure);
            icon = itemView.findViewById(R.id.img);
            // Forces FIT_CENTER in code, so favicons are scaled to fit whatever the layout
            // declares.
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        @Override
        protected void performBind(final BookmarkModel bookmark) {
            FaviconUtils.load(bookmark, icon);
            title.setText(bookmark.getTitle());
            // Any exception here, such as a URL that URI rejects, is dropped. The address view
            // is then hidden so it shows nothing from an earlier bind of this holder.
            try {
                if (bookmark.isInstantLogin()) {
                    secured.setVisibility(View.VISIBLE);
                    // The instant-login string takes the client id and redirect URL as format
                    // arguments. The plain address row is hidden in its place.
                    secured.setText(root.getContext().getString(R.string.instant_login, bookmark.getInstantClientId(), bookmark.getRedirectUrl()));
                    address.setVisibility(View.GONE);
                } else {
                    secured.setVisibility(View.GONE);
                    URI uri = new URI(bookmark.getUrl());
                    // Only the host part of the URL is shown; path and query are dropped.
                    address.setText(uri.getHost());
                    address.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                address.setVisibility(View.GONE);
            }

            // With no listener, neither the root nor the menu gets a click listener, and menu
            // visibility is left as the layout or an earlier bind set it.
            if (listener != null) {
                // One listener serves both the row and the menu button and tells them apart by
                // view id. Only btn_menu goes to onBookmarkMenuClicked; any other view counts as a
                // row tap.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (view.getId() == R.id.btn_menu) {
                            listener.onBookmarkMenuClicked(bookmark, view);
                        } else {
                            listener.onBookmarkClicked(bookmark);
                        }
                    }
                };
                root.setOnClickListener(clickListener);
                // The layout may lack btn_menu, in which case findViewById left this null.
                if (menu != null) {
                    if (editable) {
                        menu.setVisibility(View.VISIBLE);
                        menu.setOnClickListener(clickListener);
                    } else {
                        // Hidden when not editable, so a holder reused after setEditable(false)
                        // does not keep showing the menu from an earlier bind.
                        menu.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public interface BookmarkClickListener {
        void onBookmarkClicked(final BookmarkModel bookmark);

        /**
         * The anchor is the menu button view that was tapped, for positioning a popup next to it.
         */
        void onBookmarkMenuClicked(final BookmarkModel bookmark, final View anchor);
    }

    // Section key for ByFolder. Only the id takes part in equals and hashCode, while name serves
    // only as the label.
    private static class CategorySection {
        private final long id;
        private final String name;

        private CategorySection(final long id, final String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CategorySection that = (CategorySection) o;
            return id == that.id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }
    }

    private static abstract class SectionViewHolder<S> extends SortedListAdapter.ViewHolder<S> {
        private final TextView title;

        SectionViewHolder(final View itemView) {
            super(itemView);
            // The inflated bookmark_section layout's root must itself be a TextView, or this cast
            // throws.
            this.title = (TextView) itemView;
        }

        @Override
        protected void performBind(final S section) {
            title.setText(getLabel(section));
        }

        protected abstract String getLabel(final S section);
    }
}
