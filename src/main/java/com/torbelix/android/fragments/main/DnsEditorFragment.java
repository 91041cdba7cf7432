/*
 * Edits one DNS entry. It fills a name field, a DNS-over-TLS switch and nine address fields from a
 * Dns object, and writes every change straight back into that object. Save checks that the name is
 * not blank, stores the entry through VpnCenterBridge.insertCustomDns and pops back. Delete, shown
 * only for custom entries, removes the entry by id and pops back. If no Dns argument is given, a
 * new Dns is edited.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.models.Dns;

import org.apache.commons.lang3.StringUtils;

public class DnsEditorFragment extends AMainFragment {

    /**
     * Every listener writes into this object. Nothing reaches storage until save is tapped.
     */
    private Dns dns;

    @Override protected int getLayoutResource() { return R.layout.fr_dnseditor; }

    @Override protected int getThemeResource() { return R.style.TentaTheme_DarkActionBar; }

    @Override
    public void onViewCreated(@NonNull final View content, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(content, savedInstanceState);

        final DnsEditorFragmentArgs params =
                DnsEditorFragmentArgs.fromBundle(requireArguments());

        // A null argument means a new entry is being created.
        dns = params.getDns() == null ? new Dns() : params.getDns();

        // Tapping the title pops back without saving.
        content.findViewById(R.id.appbar_title).setOnClickListener(v -> popBackStack());

        final TextInputLayout name_holder = content.findViewById(R.id.dns_name_holder);

        final View btn_delete = content.findViewById(R.id.btn_delete);
        btn_delete.setVisibility(dns.isCustom() ? View.VISIBLE : View.GONE);
        btn_delete.setOnClickListener(v -> {
            VpnCenterBridge.deleteDns(dns.getId());
            popBackStack();
        });

        final View btn_save = content.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(v -> {
            // The name is checked again here because the watcher runs only on edits. A new entry
            // whose name field was never touched would otherwise be saved with a blank name.
            if (StringUtils.isNotBlank(dns.getName())) {
                VpnCenterBridge.insertCustomDns(dns);
                popBackStack();
            } else {
                name_holder.setError(getString(R.string.settings_dns_custom_name_error));
            }
        });

        final SwitchWidget tls = content.findViewById(R.id.dns_over_tls);
        tls.setDescriptionOff(R.string.settings_dns_custom_tls_summary_off);
        tls.setDescriptionOn(R.string.settings_dns_custom_tls_summary_on);
        tls.setChecked(dns.isTlsEnabled());
        // The switch writes the TLS flag into dns as soon as it changes.
        tls.setSwitchListener((widget, isOn) -> dns.setTlsEnabled(isOn));

        final TextInputEditText name = content.findViewById(R.id.dns_name);
        // The text is set before the watcher is attached, so filling the field does not run
        // validation or rewrite the name.
        name.setText(dns.getName());
        name.addTextChangedListener(new DnsTextWatcher(value -> {
            final boolean isValid = StringUtils.isNotBlank(value);

            btn_save.setEnabled(isValid);
            if (isValid) {
                // Blank values are not written, so dns keeps its last non-blank name while the
                // error is shown and save is disabled.
                dns.setName(value);
                name_holder.setError(null);
            } else {
                name_holder.setError(getString(R.string.settings_dns_custom_name_error));
            }
        }));

        setupTextInputs(content);
    }

    /**
     * Each of the nine address fields is filled before its watcher is attached. Every edit is
     * written to dns as raw text, empty strings included, with no validation.
     */
    private void setupTextInputs(final View content) {
        final TextInputEditText h1 = content.findViewById(R.id.txt_hostname_primary);
        h1.setText(dns.getHostname_1());
        h1.addTextChangedListener(new DnsTextWatcher(dns::setHostname_1));

        final TextInputEditText h2 = content.findViewById(R.id.txt_hostname_secondary);
        h2.setText(dns.getHostname_2());
        h2.addTextChangedListener(new DnsTextWatcher(dns::setHostname_2));

        final TextInputEditText h3 = content.findViewById(R.id.txt_hostname_tertiary);
        h3.setText(dns.getHostname_3());
        h3.addTextChangedListener(new DnsTextWatcher(dns::setHostname_3));

        final TextInputEditText ip4_1 = content.findViewById(R.id.txt_ip4_primary);
        ip4_1.setText(dns.getIpv4_1());
        ip4_1.addTextChangedListener(new DnsTextWatcher(dns::setIpv4_1));

        final TextInputEditText ip4_2 = content.findViewById(R.id.txt_ip4_secondary);
        ip4_2.setText(dns.getIpv4_2());
        ip4_2.addTextChangedListener(new DnsTextWatcher(dns::setIpv4_2));

        final TextInputEditText ip4_3 = content.findViewById(R.id.txt_ip4_tertiary);
        ip4_3.setText(dns.getIpv4_3());
        ip4_3.addTextChangedListener(new DnsTextWatcher(dns::setIpv4_3));

        final TextInputEditText ip6_1 = content.findViewById(R.id.txt_ip6_primary);
        ip6_1.setText(dns.getIpv6_1());
        ip6_1.addTextChangedListener(new DnsTextWatcher(dns::setIpv6_1));

        final TextInputEditText ip6_2 = content.findViewById(R.id.txt_ip6_secondary);
        ip6_2.setText(dns.getIpv6_2());
        ip6_2.addTextChangedListener(new DnsTextWatcher(dns::setIpv6_2));

        final TextInputEditText ip6_3 = content.findViewById(R.id.txt_ip6_tertiary);
        ip6_3.setText(dns.getIpv6_3());
        ip6_3.addTextChangedListener(new DnsTextWatcher(dns::setIpv6_3));
    }

    @Override public int getCurrentDestinationId() { return R.id.nav_dnseditor; }

    /**
     * Adapts TextWatcher to a single callback that fires only after the text has changed. The
     * other two hooks do nothing.
     */
    private final static class DnsTextWatcher implements TextWatcher {

        private final DnsFieldSetter setter;

        private DnsTextWatcher(final DnsFieldSetter onTextChanged) {
            setter = onTextChanged;
        }

        @Override public void beforeTextChanged(final CharSequence text, final int start, final int count,
                final int after) { }

        @Override public void onTextChanged(final CharSequence text, final int start, final int before,
                final int count) { }

        @Override public void afterTextChanged(final Editable editable) {
            // A null Editable is passed on as null text.
            setter.onTextChanged(editable == null ? null : editable.toString());
        }

        /**
         * A one-method interface, so setters such as dns::setHostname_1 can be passed as method
         * references.
         */
        @FunctionalInterface
        interface DnsFieldSetter {
            void onTextChanged(final String text);
        }
    }
}
