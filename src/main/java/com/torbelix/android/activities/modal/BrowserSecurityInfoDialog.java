/*
 * Fills the browser's connection security dialog and the certificate details dialog opened from
 * it. open decides between secure and insecure from whether a certificate chain is present, and
 * asks a BrowserDialogSupplier to show a dialog with this object as listener. setupContent then
 * wires the details button or sets the insecure text. The details dialog lists each certificate of
 * the chain in a Spinner by common name, and selecting one refills the same view through
 * fillCertDetails. Each platform SslCertificate is converted to a java.security X509Certificate to
 * read its serial number and compute SHA-256 and SHA-1 fingerprints, shown as spaced lowercase
 * hex.
 */
package com.torbelix.android.activities.modal;

import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.components.widgets.Spinner;
import com.torbelix.android.core.R;
import com.torbelix.android.logic.browser.BrowserDialogListener;
import com.torbelix.android.logic.browser.BrowserDialogSupplier;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * BrowserSecurityInfoDialog is the browser connection's security information modal.
 *
 */
public class BrowserSecurityInfoDialog implements BrowserDialogListener, View.OnClickListener, DialogInterface.OnClickListener {
    private final Context context;
    /**
     * May be null or empty for an insecure connection. The order of this array is the order of the
     * Spinner entries.
     */
    private final android.net.http.SslCertificate[] certificateChain;

    private BrowserSecurityInfoDialog(final Context context, final android.net.http.SslCertificate[] certificateChain) {
        this.context = context;
        this.certificateChain = certificateChain;
    }

    /**
     * Open the security info dialog for the specified browser fragment.
     *
     * @param context The current context
     * @param bds The browser dialog supplier
     * @param certificateChain For secure connections, the X509 certificate chain.
     */
    public static void open(@NonNull final Context context, @NonNull final BrowserDialogSupplier bds, final android.net.http.SslCertificate[] certificateChain) {
        // A chain counts as secure only when it is non-null and holds at least one certificate;
        // both the title and the content layout follow from this.
        final boolean secure = certificateChain != null && certificateChain.length > 0;
        // The negative button reads "close" and the positive text id is 0, which
        // BrowserDialogFragment treats as no positive button.
        bds.openBrowserDialog(new BrowserSecurityInfoDialog(context, certificateChain),
                context.getString(secure ? R.string.security_secure_title : R.string.security_insecure_title),
                secure ? R.layout.browser_secure_dialog : R.layout.browser_dialog_textcontent,
                R.string.close,
                0
        );

    }

    @Override
    public void setupContent(@NonNull final View contentView) {
        // This repeats the test from open, so the secure layout is expected to hold the details
        // button and the text layout a tv_content view.
        if (certificateChain != null && certificateChain.length > 0) {
            final Button btn = contentView.findViewById(R.id.btn_cert_details);
            btn.setOnClickListener(this);
        } else {
            final TextView tv = contentView.findViewById(R.id.tv_content);
            tv.setText(R.string.security_insecure_description);
        }
    }

    @Override
    public void onPositiveClicked(final DialogFragment dialog) {
    }

    @Override
    public void onNegativeClicked(final DialogFragment dialog) {
        // Runs for the close button. The dialog's own dismiss applies, which in
        // BrowserDialogFragment animates the frame out first.
        dialog.dismiss();
    }

    @Override
    public void onDismissed(final DialogFragment fragment) {
        // nothing to do here
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_cert_details) {
            openCertDetails();
        }
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only the close button of the certificate details AlertDialog is registered with this
        // listener.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }

    /**
     * Prepares and opens the X509 Certificate details modal dialog.
     *
     * As multiple certificates are cumulated into a single instance (certificate chain),
     * the host (spinner) will allow the user to switch between the certificates in a single dialog view.
     */
    private void openCertDetails() {
        // Themed context for the certificate dialog.
        final ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.TentaTheme_Dialog);
        // Inflated with no parent because the AlertDialog supplies its own container through
        // setView.
        final View certDialogView = LayoutInflater.from(themedContext).inflate(R.layout.browser_certificate_dialog, null);
        final List<Spinner.SpinnerData> spinnerData = new ArrayList<Spinner.SpinnerData>();

        SslCertificate.DName issuedTo;
        // There is one Spinner entry per certificate, in chain order, so a Spinner position is
        // also an index into certificateChain. A certificate with no subject name is listed as
        // "?".
        for (SslCertificate cert : certificateChain) {
            issuedTo = cert.getIssuedTo();
            String cn = issuedTo != null ? issuedTo.getCName() : "?";
            spinnerData.add(new Spinner.SpinnerData(cn, 0));
        }

        final Spinner viewPagerSpinner = certDialogView.findViewById(R.id.sp_certificates);
        viewPagerSpinner.setSpinnerData(spinnerData);
        // Switching certificates refills the same inflated view rather than building a new one, so
        // every field must be rewritten or hidden on each fill.
        viewPagerSpinner.setItemSelectionListener((position, title) -> {
            fillCertDetails(certDialogView, certificateChain[position]);
        });

        // Index 0 exists here because the details button is wired only when the chain is
        // non-empty.
        fillCertDetails(certDialogView, certificateChain[0]); // by default, first certificate is selected

        new AlertDialog.Builder(themedContext)
                .setTitle(R.string.security_cert_info)
                .setView(certDialogView)
                .setNegativeButton(R.string.close, this)
                .show();
    }

    /**
     * Applies the certificate data to the UI,
     * @param certDialogView Target dialog view
     * @param cert X509 certificate source
     */
    private void fillCertDetails(View certDialogView, final android.net.http.SslCertificate cert) {
        View section;
        DateFormat dateFormat;

        final X509Certificate x509Certificate = getX509Certificate(cert);
        final SslCertificate.DName dname = cert.getIssuedTo();

        // Each section header is shown when at least one of its rows has a value. The call comes
        // before "|| shown" so every row is evaluated. With the operands swapped, an earlier true
        // would skip the later calls and leave values from the previously selected certificate on
        // screen.
        boolean shown;
        shown = fillCertInfo(certDialogView, R.id.lbl_issuedto_cname, R.id.tv_issuedto_cname, dname != null ? dname.getCName() : null);
        shown = fillCertInfo(certDialogView, R.id.lbl_issuedto_oname, R.id.tv_issuedto_oname, dname != null ? dname.getOName() : null) || shown;
        shown = fillCertInfo(certDialogView, R.id.lbl_issuedto_ouname, R.id.tv_issuedto_ouname, dname != null ? dname.getUName() : null) || shown;
        // A certificate that cannot be parsed yields an empty serial, which hides this row.
        shown = fillCertInfo(certDialogView, R.id.lbl_serialnumber, R.id.tv_serialnumber, getSerialNumber(x509Certificate)) || shown;
        section = certDialogView.findViewById(R.id.lbl_issuedto);
        section.setVisibility(shown ? View.VISIBLE : View.GONE);

        final SslCertificate.DName issuedBy = cert.getIssuedBy();
        shown = fillCertInfo(certDialogView, R.id.lbl_issuedby_cname, R.id.tv_issuedby_cname, issuedBy != null ? issuedBy.getCName() : null);
        shown = fillCertInfo(certDialogView, R.id.lbl_issuedby_oname, R.id.tv_issuedby_oname, issuedBy != null ? issuedBy.getOName() : null) || shown;
        shown = fillCertInfo(certDialogView, R.id.lbl_issuedby_ouname, R.id.tv_issuedby_ouname, issuedBy != null ? issuedBy.getUName() : null) || shown;
        section = certDialogView.findViewById(R.id.lbl_issuedby);
        section.setVisibility(shown ? View.VISIBLE : View.GONE);

        // Dates use the long date format of the view's context locale; a missing date leaves its
        // row hidden.
        dateFormat = android.text.format.DateFormat.getLongDateFormat(certDialogView.getContext());
        shown = fillCertInfo(certDialogView, R.id.lbl_issuedon, R.id.tv_issuedon, cert.getValidNotBeforeDate() != null ? dateFormat.format(cert.getValidNotBeforeDate()) : null);
        shown = fillCertInfo(certDialogView, R.id.lbl_expireson, R.id.tv_expireson, cert.getValidNotAfterDate() != null ? dateFormat.format(cert.getValidNotAfterDate()) : null) || shown;
        section = certDialogView.findViewById(R.id.lbl_validity);
        section.setVisibility(shown ? View.VISIBLE : View.GONE);

        // These digest names go to MessageDigest.getInstance. An unsupported name lands in
        // calcFingerprint's catch, which returns "" and so hides the row.
        shown = fillCertInfo(certDialogView, R.id.lbl_fingerprint_sha256, R.id.tv_fingerprint_sha256, calcFingerprint(x509Certificate, "SHA256"));
        shown = fillCertInfo(certDialogView, R.id.lbl_fingerprint_sha1, R.id.tv_fingerprint_sha1, calcFingerprint(x509Certificate, "SHA1")) || shown;
        section = certDialogView.findViewById(R.id.lbl_fingerprints);
        section.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies a property value to the corresponding ui group (a pair of TextViews,
     * one for the property name label and one for the property value).
     *
     * @param view Parent dialog view
     * @param lblRes Property name TextView resource id
     * @param tvRes Property value TextView resource id
     * @param value Certificate property value
     * @return true if the property was found and applied, false otherwise.
     */
    private boolean fillCertInfo(final View view, final int lblRes, final int tvRes, final String value) {
        // Null and "" both count as absent.
        boolean found = !(value == null || value.isEmpty());
        final TextView lbl = view.findViewById(lblRes);
        final TextView tv = view.findViewById(tvRes);
        lbl.setVisibility(found ? View.VISIBLE : View.GONE);
        tv.setVisibility(found ? View.VISIBLE : View.GONE);
        // The text is set even when the row is hidden, so a value left from an earlier certificate
        // is overwritten.
        tv.setText(value);
        return found;
    }

    private static X509Certificate getX509Certificate(final android.net.http.SslCertificate cert) {
        // saveState packs the certificate into a Bundle. The encoded X.509 bytes are read back
        // from it under the "x509-certificate" key and are absent when the certificate carries
        // none.
        final Bundle bundle = android.net.http.SslCertificate.saveState(cert);
        byte[] bytes = bundle.getByteArray("x509-certificate");

        if (bytes == null) {
            return null;
        }

        try {
            // Parses the encoded bytes into an X509Certificate. A parse failure returns null,
            // which every caller turns into an empty string.
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            Certificate cert1 = certFactory.generateCertificate(new ByteArrayInputStream(bytes));
            return (X509Certificate) cert1;
        } catch (CertificateException e) {
            return null;
        }
    }

    private static String getSerialNumber(final X509Certificate cert) {
        if (cert == null) {
            return "";
        } else {
            BigInteger serialNumber = cert.getSerialNumber();
            // toByteArray is big-endian two's complement, so a serial of 128 (0x80) becomes the
            // bytes 00 80 and is shown as "00 80".
            return serialNumber == null ? "" : formatBytes(serialNumber.toByteArray());
        }
    }

    private static String calcFingerprint (final X509Certificate cert, final String algo) {
        if (cert == null) {
            return "";
        }
        try {
            // The fingerprint is the digest of the whole encoded certificate; SHA-256 yields 32
            // bytes, shown as 32 hex pairs. Any exception, such as an encoding error, gives "".
            byte[] data = cert.getEncoded();
            MessageDigest md = MessageDigest.getInstance(algo);
            byte[] digest = md.digest(data);
            return formatBytes(digest);
        } catch (Exception e) {
            return "";
        }
    }

    private static String formatBytes(final byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // For a Byte argument, %x adds 256 to negative values, so -1 prints as "ff"; the bytes
            // {0x0a, 0xff} become "0a ff".
            sb.append(String.format("%02x", bytes[i]));
        }
        return sb.toString();
    }

}
