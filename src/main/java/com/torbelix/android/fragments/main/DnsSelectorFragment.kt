/*
 * Wires the Compose DNS screen to the view model and the navigation graph. Taps are checked here:
 * invalid entries are dropped, and the Pro check for a new custom DNS reads the client at tap
 * time. An entry being edited is converted into the repository's Dns model before it is passed as
 * a navigation argument.
 */
package com.torbelix.android.fragments.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.composables.dns.DnsSelectorScreen
import com.torbelix.android.core.R
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint
import com.torbelix.android.repo.main.models.Dns as EditorDns

/**
 * Hosts the DNS selector: a pick is stored by the view model, a custom DNS is created (Pro) or edited in the editor.
 */
@AndroidEntryPoint
@ExperimentalMaterialApi
@ExperimentalFoundationApi
class DnsSelectorFragment : Hilt_DnsSelectorFragment() {

    private val dnsSelectorViewModel: DnsSelectorViewModel by viewModels()

    override fun getLayoutResource(): Int = R.layout.fr_dnsselector
    override fun getCurrentDestinationId(): Int = R.id.nav_dnsselector

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).apply {
            findViewById<ComposeView>(R.id.compose_view_dnsselector).setContent {
                ASBTheme {
                    DnsSelectorScreen(
                        model = dnsSelectorViewModel,
                        onDns = { _, dns -> if (dns.isValid) dnsSelectorViewModel.setDnsId(dns.id) },
                        onCreateCustomDns = {
                            navigate(
                                if (ClientVM.getClient().isPro) DnsSelectorFragmentDirections.actionDnsselectorToEditor()
                                else DnsSelectorFragmentDirections.actionDnsselectorToPro()
                            )
                        },
                        onEditCustomDns = { dns ->
                            navigate(DnsSelectorFragmentDirections.actionDnsselectorToEditor().setDns(dns.toEditorDns()))
                        }
                    )
                }
            }
        }

    /**
     * Arguments are positional and must follow the EditorDns constructor order: id, name, TLS
     * flag, then three IPv4, three IPv6 and three hostname values. Swapping two fields of the same
     * type would still compile but mix up the addresses.
     */
    private fun Dns.toEditorDns() = EditorDns(
        id, name, isTlsEnabled, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3
    )
}
