/*
 * Shows the security part of a browser dialog: an insecure message when the certificate chain is
 * null or empty, otherwise a secure message and a tappable accent-colored link that opens a
 * certificate details dialog. A remembered flag ties the link to the dialog: the tap sets it, and
 * dismissing the dialog clears it. A certificate picked inside the details dialog is passed
 * unchanged to the caller through currentCertificateChanged. The caller therefore decides which
 * certificate, serial, dates and fingerprints are shown on the next recomposition.
 */
package com.torbelix.android.composables.browser

import android.net.http.SslCertificate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.browserDialogType

/**
 * The der* strings are displayed as given and are never derived from derCertificate here, so the
 * caller must keep them consistent with that certificate.
 */
@Composable
fun BrowserDialogSecuritySecure(
  certificates: Array<SslCertificate>?,
  derCertificate: SslCertificate?,
  derSerial: String?,
  derValidFrom: String?,
  derValidTo: String?,
  derSha256: String?,
  derSha1: String?,
  currentCertificateChanged: (SslCertificate) -> Unit
) {
  val certificate = derCertificate
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(ASBTheme.colors.background),
    verticalArrangement = Arrangement.Top
  ) {
    // The flag is remembered before the branch, so it keeps its value across recompositions and
    // starts false, which hides the details dialog when the section first appears.
    val showDetails = remember { mutableStateOf(false) }
    // A null chain and an empty array both take the insecure branch, and derCertificate and the
    // der* strings are then ignored.
    if (certificates.isNullOrEmpty()) {
      Text(
        text = stringResource(id = AppResources.string.security_insecure_description),
        color = ASBTheme.colors.onBackground,
        style = browserDialogType.body1
      )
    } else {
      // -----------------------------------------------------------------------------------------
      // Certificate info
      // -----------------------------------------------------------------------------------------

      Text(
        text = stringResource(id = AppResources.string.security_secure_description),
        color = ASBTheme.colors.onBackground,
        style = browserDialogType.body1
      )
      // Passing a null indication removes the tap ripple. Tapping again while the dialog is open
      // leaves the flag true and changes nothing.
      Text(
        text = stringResource(id = AppResources.string.security_cert_info),
        modifier = Modifier
          .padding(top = dimensionResource(id = AppResources.dimen.bdialog_content_gap))
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
              showDetails.value = true
            }
          ),
        color = ASBTheme.colors.accent,
        style = browserDialogType.body1
      )
      // The dialog needs a selected certificate. If it is null, a tap sets the flag but shows
      // nothing. A null serial, date or fingerprint is passed as an empty string.
      if (showDetails.value && certificate != null) {
        // The certificates argument is non-null here because the isNullOrEmpty check in the
        // enclosing branch smart-casts it.
        CertDetailsAlertDialog(
          certificates = certificates,
          certificate = certificate,
          serialNumber = derSerial ?: "",
          issuedOn = derValidFrom ?: "",
          expiresOn = derValidTo ?: "",
          fingerprintSha256 = derSha256 ?: "",
          fingerprintSha1 = derSha1 ?: "",
          onDismissAlertDialog = {
            showDetails.value = false
          },
          selectCertificate = currentCertificateChanged
        )
      }
    }
  }
}
