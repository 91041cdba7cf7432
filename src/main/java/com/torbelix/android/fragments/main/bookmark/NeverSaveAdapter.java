/*
 * Shows never-save entries in a sorted list adapter, with a header row at position 0 and one entry
 * row per item after it, each entry row showing the title and domain. The owner sets three things:
 * a click listener, whether rows expose their menu button, and a cap on how many rows count.
 * Clicks are routed to onNeverSaveClicked, or to onNeversaveMenuClicked when the menu button was
 * tapped.
 */
package com.torbelix.android.fragments.main.bookmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelix.android.components.SortedListAdapter;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.NeverSave;
import com.torbelix.android.utils.TentaUtils;

import java.util.Comparator;

public class NeverSaveAdapter extends SortedListAdapter<NeverSave> {
        /**
         * Items with a negative id sort ahead of any item with a non-negative id, which places
         * such an item in the header slot at position 0. The remaining items are ordered by
         * compareLongs with the ids passed as (b, a), reversing its natural order. Only ids are
         * compared here.
         */
        public static final Comparator<NeverSave> CREATIONTIME_COMPARATOR = new Comparator<NeverSave>() {
            @Override
            public int compare(NeverSave a, NeverSave b) {
                if (a.getId() < 0) return -1;
                if (b.getId() < 0) return 1;
                return TentaUtils.compareLongs(b.getId(), a.getId());
            }
    };


    /**
     * When false, bound rows hide their menu button instead of wiring it to the listener.
     */
    private boolean editable = false;
    /**
     * Receives row clicks; while null, performBind attaches no click handlers at all.
     */
    private NeverSaveClickListener listener;
    private int limit = Integer.MAX_VALUE; //Si limit et editable ne sont pas spécifiés, l'adapteur
    //  conserve son comportement par défaut
    public NeverSaveAdapter(Context context, Comparator<NeverSave> comparator) {
        super(context, NeverSave.class, comparator);
    }
    public void setNeverSaveListener(final NeverSaveClickListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean state)
    {
        editable=state;
    }
    /**
     * The header row at position 0 counts toward this cap.
     */
    public void setLimit(int l)
    {
        limit=l;
    }
    @Override
    protected ViewHolder onCreateViewHolder(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final int viewType)
    {
        View view;

        // Type 0 gets the header layout; every other value, including unexpected ones, falls
        // through to the entry layout.
        switch(viewType){
            case 0: // 0 = Header
                view = LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.sd_list_header, parent, false);// Use dedicated header layout here.
                break;

            case 1:
            default:
                view = LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.neversave_item, parent, false);
                break;

        }
        return new ViewHolder(view, viewType);
    }

    @Override
    protected boolean areItemsTheSame(final NeverSave item1, final NeverSave item2) {
        // Rows are the same entry when their ids match; a changed entry with the same id is
        // detected through equals below.
        return item1.getId() == item2.getId();
    }

    @Override
    protected boolean areItemContentsTheSame(final NeverSave oldItem, final NeverSave newItem) {
        return oldItem.equals(newItem);
    }



    public interface NeverSaveClickListener{
        void onNeverSaveClicked(final NeverSave s);
        void onNeversaveMenuClicked(final NeverSave s, final View view);
    }
   @Override
    public int getItemCount() {
        // Example: limit 5 with 12 items shows the header plus 4 entries, and limit 0 shows
        // nothing.
        return Math.min(limit, super.getItemCount());
    }

    // The first position is the header.
    @Override
    public int getItemViewType(final int position) {
        return position > 0 ? 1 : 0;
    }

    public final class ViewHolder extends SortedListAdapter.ViewHolder<NeverSave> {
        private final View root;
        private final TextView title;
        private final TextView address;
        private final int viewType;
        private final View menu;
        public ViewHolder(final View itemView, final int viewType) {
            super(itemView);
            this.viewType = viewType;
            root = itemView;

            // Configure views by layout.
            if(viewType == 0)
            {
                title = itemView.findViewById(R.id.txt_title);
            } else {
                title = itemView.findViewById(R.id.title);
            }
            address = itemView.findViewById(R.id.address);
            menu = itemView.findViewById(R.id.btn_menu);
        }

        @Override
        protected void performBind(final NeverSave neverSave) {
            // Header rows ignore the bound item and show the fixed header string.
            if(this.viewType == 0)
            {
                title.setText(R.string.ns_header);
                return;
            }
            title.setText(neverSave.getTitle());
            // Any exception from reading the domain or setting it is swallowed, leaving the
            // address view as the layout had it.
            try {
                address.setText(neverSave.getDomain());
                address.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }

            // Click listener.
            if (NeverSaveAdapter.this.listener != null) {
                // One handler serves both targets and tells the menu button apart from the row by
                // view id.
                final View.OnClickListener clickListener = v -> {
                    if (v.getId() == R.id.btn_menu) {
                        NeverSaveAdapter.this.listener.onNeversaveMenuClicked(neverSave, v);
                    } else {
                        NeverSaveAdapter.this.listener.onNeverSaveClicked(neverSave);
                    }
                };
                this.root.setOnClickListener(clickListener);
                // Rows without a menu view skip this. In non-editable mode the button is removed
                // from the layout rather than left without a handler.
                if (menu != null) {
                    if(NeverSaveAdapter.this.editable) {
                        menu.setOnClickListener(clickListener);
                    } else {
                        menu.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
