/*
 * Lists DNS entries with the one from the "dns_id" argument selected. Clicking a valid entry that
 * is not the top row reports it through setResult and moves the selection to it. Rows built as
 * ActionEditableWidget open the editor with their Dns. The add button opens an empty editor for
 * pro clients and the pro screen for everyone else.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.widgets.SettingsModelAdapter;
import com.torbelix.android.components.widgets.settings.ActionEditableWidget;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.models.Dns;

public class DnsSelectorFragment extends SelectorFragment {

    @Override protected int getLayoutResource() { return R.layout.fr_dnsselector; }

    @Override protected int getTitleResource() { return R.string.title_dnsselector; }

    @Override public int getCurrentDestinationId() { return R.id.nav_dnsselector; }

    @Override
    public void onViewCreated(@NonNull final View content, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(content, savedInstanceState);

        final ActionWidget btn_add = content.findViewById(R.id.widget_add_dns);
        // The pro badge is shown whatever the client's status. Pro status is checked only when the
        // button is clicked.
        btn_add.setEndIcon(R.drawable.ic_pro_badge, false);
        btn_add.setOnClickListener(v -> navigate(ClientVM.getClient().isPro() ?
                DnsSelectorFragmentDirections.actionDnsselectorToEditor() :
                DnsSelectorFragmentDirections.actionDnsselectorToPro()
        ));
    }

    @Override
    public void setupList(final Context context, final RecyclerView list, final View content) {
        final long dnsId = DnsSelectorFragmentArgs.fromBundle(requireArguments()).getDnsId();

        final DnsItemAdapter adapter = new DnsItemAdapter(dnsId, (widget, data, position) -> {
            // Invalid entries still show their name inside an error string, and the row is
            // disabled.
            widget.setTitle(data.isValid() ? data.getName() :
                            getString(R.string.settings_dns_name_invalid, data.getName()
                            )
            );
            widget.setIcon(data.isTlsEnabled() ? R.drawable.ic_dns_over_tls_on :
                    R.drawable.ic_dns_over_tls_off);
            widget.setEnabled(data.isValid());
            widget.setOnClickListener(v -> {
                // Invalid entries are ignored, and so is the row at position 0.
                if (!data.isValid() || position == 0) {
                    return;
                }

                setResult(data);
                // The adapter is fetched from the list at click time. A true result from
                // setSelectedId scrolls back to the top.
                if (list.getAdapter() instanceof DnsItemAdapter &&
                        ((DnsItemAdapter) list.getAdapter()).setSelectedId(data.getId())) {
                    list.smoothScrollToPosition(0);
                }
            });
            // Only rows built as ActionEditableWidget get the edit action, which passes this Dns
            // to the editor through setDns.
            if (widget instanceof ActionEditableWidget) {
                ((ActionEditableWidget) widget).setListener(() -> navigate(
                        DnsSelectorFragmentDirections.actionDnsselectorToEditor().setDns(data)
                ));
            }
        });
        adapter.setSelectedId(dnsId);

        list.setAdapter(adapter);
        // Each emission of the stored DNS list replaces the adapter's rows.
        VpnCenterBridge.loadDnses().observe(getViewLifecycleOwner(), adapter::setItems);
    }

    private static final class DnsItemAdapter extends EditableTopRankItemAdapter<Dns> {

        private DnsItemAdapter(final long selectedId,
                               final SettingsModelAdapter.SettingsItemBinder<Dns> binder) {
            // Dns::isCustom is handed to the editable base adapter as a per-item test. The same
            // flag decides whether the editor shows its delete button.
            super(selectedId, binder, Dns::isCustom);
        }
    }
}
