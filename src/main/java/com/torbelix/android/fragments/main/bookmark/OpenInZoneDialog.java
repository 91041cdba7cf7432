/*
 * Lets the user pick a zone in which to open a bookmark. newInstance stores the bookmark in the
 * fragment arguments and the callback in a field. onCreateDialog builds a single-choice list
 * backed by a private adapter that observes the zone list from ZoneBridge. Tapping a zone
 * dismisses the dialog and hands the bookmark and the chosen zone to the callback. Each row is an
 * ActionWidget showing the zone's display name and country flag.
 */
package com.torbelix.android.fragments.main.bookmark;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.utils.LocationFlagUtils;
import com.torbelix.android.utils.bitmap.RemoteImageModel;

import java.util.ArrayList;
import java.util.List;

public class OpenInZoneDialog extends DialogFragment {
    public static OpenInZoneDialog newInstance(final BookmarkModel bookmark, final Callback callback) {
        final OpenInZoneDialog dialog = new OpenInZoneDialog();
        // Only the bookmark goes into the arguments; the callback is kept in a field and called
        // when a zone is selected.
        dialog.setCallback(callback);
        final Bundle args = new Bundle();
        // This key must match the one read back in the item click handler.
        args.putParcelable("tenta.bookmark", bookmark);
        dialog.setArguments(args);
        return dialog;
    }


    private Callback callback;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Build context.
        final Context context = requireContext();

        // Build adapter.
        final ZoneChooserAdapter adapter = new ZoneChooserAdapter(new ContextThemeWrapper(context, R.style.TentaTheme_Overlay_Settings_Zone));

        // Build builder.
        ZoneBridge.loadZoneModels().observe(OpenInZoneDialog.this, adapter::setZones);
        // Zones arrive through the observer, bound to this dialog's lifecycle; until then the
        // adapter is empty, and setZones refreshes the list when they come.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TentaTheme_Dialog_Default);
        // Position 1 starts as the checked item. The clicked index is used directly against the
        // adapter's list, and the ZoneModel found there is cast to Zone for the callback.
        builder.setSingleChoiceItems(adapter, 1, (dialog, which) -> {
            dialog.dismiss();
            final BookmarkModel bookmark = requireArguments().getParcelable("tenta.bookmark");
            final Zone selectedZone = (Zone) adapter.zones.get(which);
            this.callback.onOpenInZoneSelected(bookmark, selectedZone);
        });
        builder.setTitle(R.string.open_in_title);
        builder.setCancelable(true);
        // Cancel has no handler, so leaving this way never reaches the callback.
        builder.setNegativeButton(android.R.string.cancel, null);

        // Show dialog.
        return builder.show();
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    private class ZoneChooserAdapter extends BaseAdapter {
        private final List<ZoneModel> zones = new ArrayList<>();
        private final Context context;

        private ZoneChooserAdapter(final Context context) {
            this.context = context;
        }

        /**
         * Replaces the list rather than appending to it, so repeated emissions from the observer
         * never duplicate rows.
         */
        private void setZones(final List<ZoneModel> zones) {
            this.zones.clear();
            this.zones.addAll(zones);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.zones.size();
        }

        @Override
        public ZoneModel getItem(final int position) {
            return this.zones.get(position);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final ZoneModel zone = getItem(position);
            final ActionWidget item;
            // The recycled view is reused only when it is an ActionWidget.
            if (!(convertView instanceof ActionWidget)) {
                item = new ActionWidget(this.context);
            } else {
                item = (ActionWidget) convertView;
            }
            // The tag holds the zone id, as a string, from the last bind, and the title and flag
            // are reloaded only when that id differs. For example, a row tagged "7" asked for zone
            // 7 skips the Glide load, while the same row asked for zone 9 redraws it.
            final boolean refresh = item.getTag() == null || Long.parseLong((String) item.getTag()) != zone.getId();
            if (refresh) {
                item.setTitle(zone.getDisplayName(this.context));
                item.setIcon(R.drawable.ic_empty_med);
                // The flag is loaded into the widget's menu_icon view, with the default flag shown
                // until the remote image arrives.
                Glide.with(OpenInZoneDialog.this.requireContext())
                        .load(new RemoteImageModel(
                                LocationFlagUtils.getFlagUrl(zone.getCountryShort(), (byte) 2)))
                        .placeholder(R.drawable.ic_flag_default)
                        .dontTransform()
                        .centerInside()
                        .into((AppCompatImageView) item.findViewById(R.id.menu_icon));
            }
            // Set after every bind so the next call with this view can compare ids.
            item.setTag("" + zone.getId());
            return item;
        }

        @Override
        public long getItemId(final int position) {
            // Ids are list positions, not zone ids.
            return position;
        }
    }

    public interface Callback {
        void onOpenInZoneSelected(final BookmarkModel b, final Zone z);
    }
}
