/*
 * Shows an SSL certificate's details in an alert dialog, with a dropdown for switching among the
 * supplied certificates. CertDetailsAlertDialog takes the current certificate plus serial, dates
 * and fingerprints already formatted as strings by the caller. It puts a Spinner and a CertDetails
 * grid together in the dialog's title slot. Picking a Spinner entry only calls selectCertificate,
 * so the dialog shows new values only once the caller recomposes it with a different certificate
 * and strings. CertDetails lays the fields out as a two-column lazy grid through two LazyGridScope
 * helpers: full-width header rows, and label cells each followed by their value cell.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.browser

import android.net.http.SslCertificate
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.repo.main.R as MainRI
import com.torbelix.android.ui.R as AppResources

@Composable
fun CertDetailsAlertDialog(
    certificates: Array<SslCertificate>?,
    certificate: SslCertificate,
    serialNumber: String,
    issuedOn: String,
    expiresOn: String,
    fingerprintSha256: String,
    fingerprintSha1: String,
    onDismissAlertDialog: () -> Unit,
    selectCertificate: (SslCertificate) -> Unit
) {
    // GreenRippleTheme reaches every ripple inside the dialog, including the OK button and the
    // dropdown items.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // Tapping outside, pressing back and pressing OK all go to the same onDismissAlertDialog
        // callback.
        AlertDialog(
            onDismissRequest = onDismissAlertDialog,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(AppResources.dimen.bdialog_content_gap)),
            confirmButton = {
                TextButton(onClick = onDismissAlertDialog) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = {
                Column {
                    // The spinner's visible text is the common name of the certificate currently
                    // shown, not of any entry chosen in the menu.
                    Spinner(
                        certificates = certificates,
                        input = certificate.issuedTo.cName,
                        selectCertificate = selectCertificate
                    )
                    // Subject fields come from issuedTo and issuer fields from issuedBy of the
                    // same certificate, while serial, dates and fingerprints arrive preformatted
                    // from the caller.
                    CertDetails(
                        serialNumber = serialNumber,
                        commonName = certificate.issuedTo.cName,
                        organization = certificate.issuedTo.oName,
                        organizationUnit = certificate.issuedTo.uName,
                        issuerCommonName = certificate.issuedBy.cName,
                        issuerOrganization = certificate.issuedBy.oName,
                        issuerOrganizationUnit = certificate.issuedBy.uName,
                        issuedOn = issuedOn,
                        expiresOn = expiresOn,
                        fingerprintSha256 = fingerprintSha256,
                        fingerprintSha1 = fingerprintSha1
                    )
                }
            },
            backgroundColor = ASBTheme.colors.background
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Spinner(
    certificates: Array<SslCertificate>?,
    input: String,
    selectCertificate: (SslCertificate) -> Unit
) {
    // Open or closed state survives recomposition through remember and starts closed each time
    // Spinner enters the composition.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = remember<(Boolean) -> Unit> {
            {
                expanded.value = !expanded.value
            }
        }
    ) {
        // SpinnerInput's own click handler is empty, so opening the menu depends on
        // ExposedDropdownMenuBox calling onExpandedChange.
        SpinnerInput(
            input = input,
            onClick = {}
        )
        // Dismissing the menu, for example by tapping outside it, closes it without calling
        // selectCertificate.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember { { expanded.value = false } },
            modifier = Modifier
                .background(ASBTheme.colors.background)
        ) {
            // A null array gives an empty menu, and the certificate already shown is listed again
            // like any other.
            certificates?.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        selectCertificate(item)
                        expanded.value = false
                    }
                ) {
                    // Entries are labelled by common name only, so two certificates with the same
                    // common name look identical in the menu.
                    Text(text = item.issuedTo.cName)
                }
            }
        }
    }
}

@Composable
private fun CertDetails(
    serialNumber: String,
    commonName: String,
    organization: String,
    organizationUnit: String,
    issuerCommonName: String,
    issuerOrganization: String,
    issuerOrganizationUnit: String,
    issuedOn: String,
    expiresOn: String,
    fingerprintSha256: String,
    fingerprintSha1: String
) {
    // The content lambda is remembered with all eleven strings as keys, so the grid's item list is
    // rebuilt only when one of them changes.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        content = remember(
            serialNumber,
            commonName,
            organization,
            organizationUnit,
            issuerCommonName,
            issuerOrganization,
            issuerOrganizationUnit,
            issuedOn,
            expiresOn,
            fingerprintSha256,
            fingerprintSha1
        ) {
            {
                // Two columns: a label cell followed by its value cell
                securityAlertDialogHeader(MainRI.string.issued_to)
                // Order matters: each label cell must be followed directly by its value cell, or
                // every later value lands under the wrong label or in the wrong column.
                securityAlertDialogItem(MainRI.string.serial_number)
                securityAlertDialogItem(text = serialNumber)
                securityAlertDialogItem(MainRI.string.common_name)
                securityAlertDialogItem(text = commonName)
                securityAlertDialogItem(MainRI.string.organization)
                securityAlertDialogItem(text = organization)
                securityAlertDialogItem(MainRI.string.organizational_unit)
                securityAlertDialogItem(text = organizationUnit)
                // A header spans the full row, so the label and value pairing restarts at the left
                // column after each section.
                securityAlertDialogHeader(MainRI.string.issued_by)
                securityAlertDialogItem(MainRI.string.common_name)
                securityAlertDialogItem(text = issuerCommonName)
                securityAlertDialogItem(MainRI.string.organization)
                securityAlertDialogItem(text = issuerOrganization)
                securityAlertDialogItem(MainRI.string.organizational_unit)
                securityAlertDialogItem(text = issuerOrganizationUnit)
                securityAlertDialogHeader(MainRI.string.validity)
                securityAlertDialogItem(MainRI.string.issued_on)
                securityAlertDialogItem(text = issuedOn)
                securityAlertDialogItem(MainRI.string.expires_on)
                securityAlertDialogItem(text = expiresOn)
                securityAlertDialogHeader(MainRI.string.fingerprints)
                securityAlertDialogItem(MainRI.string.sha_256_fingerprint)
                securityAlertDialogItem(text = fingerprintSha256)
                securityAlertDialogItem(MainRI.string.sha_1_fingerprint)
                securityAlertDialogItem(text = fingerprintSha1)
            }
        }
    )
}

@Composable
internal fun SpinnerInput(
    input: String,
    onClick: () -> Unit
) {
    // The interaction source is remembered so the same instance serves every recomposition; with
    // indication null, tapping the text shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Two references let the text and the arrow be placed independently inside the full-width
        // layout.
        val (inputText, arrow) = createRefs()
        Text(
            text = input,
            modifier = Modifier
                .constrainAs(inputText) {
                    // The text is pinned to the start edge and centred vertically by linking both
                    // its top and bottom to the parent.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
        )
        // The arrow is decorative, so contentDescription is null and screen readers skip it.
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.constrainAs(arrow) {
                // The arrow is pinned to the end edge and centred vertically the same way as the
                // text.
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

// Header cell spanning the whole grid row
private fun LazyGridScope.securityAlertDialogHeader(
    @StringRes textId: Int
) {
    // maxLineSpan equals the column count, 2 in CertDetails, so a header takes a whole row by
    // itself.
    item(span = { GridItemSpan(maxLineSpan) }) {
        Text(text = stringResource(textId))
    }
}

/**
 * Label cells pass textId and value cells pass text; if neither is given, the MainRI.string.empty
 * resource is used.
 */
private fun LazyGridScope.securityAlertDialogItem(
    @StringRes textId: Int = MainRI.string.empty,
    text: String? = null
) {
    item {
        // A non-null text always wins, so an empty value string is shown as a blank cell instead
        // of falling back to textId.
        Text(text = text ?: stringResource(textId))
    }
}
