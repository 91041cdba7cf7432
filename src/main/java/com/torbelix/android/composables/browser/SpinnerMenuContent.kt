/*
 * Builds the body of a dropdown menu that lists SSL certificates, with one item for each entry.
 * Choosing an item first writes the certificate into the shared selectedCertificate state and then
 * passes it to onCertificateSelected, so the callback can already read the updated state. Each row
 * is at least the theme's minimum touch height and is centred vertically. It shows the
 * certificate's issued-to common name on a single line, cut off with an ellipsis if too long.
 */
package com.torbelix.android.composables.browser

import android.net.http.SslCertificate
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.torbelix.android.ui.theme.ASBTheme

/**
 * SSL spinner menu content lambda builder
 *
 * @param certificates The certificates to list, if any
 * @param onCertificateSelected Callback invoked with the chosen certificate
 * @param selectedCertificate State holding the chosen certificate
 * @return Dropdown menu content with one item per certificate
 */
internal fun SpinnerMenuContent(certificates: Array<SslCertificate>?,
                       onCertificateSelected: (SslCertificate) -> Unit,
                       selectedCertificate: MutableState<SslCertificate?>
)
:  @Composable ColumnScope.() -> Unit
{
    return {
        // A null array gives an empty menu, and an empty array also adds no items.
        certificates?.forEach { certificate ->
            DropdownMenuItem(
                onClick = {
                    selectedCertificate.value = certificate
                    onCertificateSelected(certificate)
                },
                content = {
                    Row(
                        modifier = Modifier
                            .defaultMinSize(
                                minHeight = ASBTheme.dimensions.min_touch_size
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When the issued-to common name is null, the row shows no text. This
                        // leaves a blank item of minimum touch height that can still be clicked.
                        certificate.issuedTo.cName?.also { cName ->
                            Text(
                                text = cName,
                                color = ASBTheme.colors.onBackground,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            )
        }
    }
}
