/*
 * Handles a download request from the browser view. It first works out a file name, then either
 * downloads at once when the current tab's zone has the download-without-asking preference set, or
 * opens a confirm dialog whose checkbox can set that preference. The name comes from the extended
 * filename* parameter of Content-Disposition when present, otherwise from URLUtil.guessFileName,
 * and it gets an extension from the MIME type when it has none. BrowserBridge supplies the tab and
 * the dialog, and BrowserDownloadService performs the transfer.
 */
package com.torbelix.android.logic.browser;

import android.content.Context;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.logic.R;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.xwalk.refactor.XWalkDownloadListener;

import java.net.URLDecoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrowserDownloadListener extends XWalkDownloadListener {
    /**
     * Captures the charset before the first quote and the encoded name after the second quote, up
     * to a semicolon or newline; the language tag between the quotes is skipped.
     */
    private static final Pattern CONTENT_DISPOSITION_EXT_FILENAME_PATTERN =
            Pattern.compile("filename\\*\\s*=\\s*([^']+?)'[^']*?'([^;\\n]+)", Pattern.CASE_INSENSITIVE);

    private final Context context;
    private final BrowserBridge browserBridge;
    private final BrowserDownloadService browserDownloadService;

    public BrowserDownloadListener(Context context, BrowserBridge browserBridge, BrowserDownloadService browserDownloadService) {
        super(context);
        this.context = context;
        this.browserBridge = browserBridge;
        this.browserDownloadService = browserDownloadService;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        final String fileName = getFileName(url, contentDisposition, mimeType);

        if (canDownloadWithoutAsking()) {
            browserDownloadService.download(url, fileName);
            return;
        }

        BrowserDialogListener browserDownloadDialogListener = new BrowserDialogListener() {
            private CheckBox cbDownloadWithoutAsking;

            @Override
            public void setupContent(View root) {
                // Must run before the button callbacks, because they read this checkbox.
                cbDownloadWithoutAsking = root.findViewById(R.id.cb_download_without_asking);
            }

            @Override
            public void onPositiveClicked(@NonNull DialogFragment dialog) {
                browserDownloadService.download(url, fileName);
                if (cbDownloadWithoutAsking.isChecked()) {
                    enableDownloadWithoutAsking();
                }
                dialog.dismiss();
            }

            @Override
            public void onNegativeClicked(@NonNull DialogFragment dialog) {
                // A refusal never turns on downloading without asking, ticked box or not.
                dialog.dismiss();
            }

            @Override
            public void onDismissed(@NonNull DialogFragment dialog) {

            }
        };
        browserBridge.openBrowserDialog(browserDownloadDialogListener, context.getString(R.string.download_confirm_title, fileName),
                R.layout.browser_download_confirm,
                R.string.no,
                R.string.yes
        );
    }

    private String getFileName(String url, String contentDisposition, String mimeType) {
        // The extended filename* value wins. If it is absent, cannot be decoded or is empty,
        // URLUtil.guessFileName works from the URL, the header and the MIME type.
        String fileName = contentDisposition != null ? getExtFileName(contentDisposition) : null;
        if (fileName == null || fileName.isEmpty()) {
            fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        }

        int lastDotIndex = fileName.lastIndexOf(".");
        // An index below 1 covers both no dot and a leading dot. For example, "report" with
        // application/pdf becomes "report.pdf", and ".config" is also treated as having no
        // extension. If MimeTypeMap knows no extension, the name is kept.
        if (lastDotIndex < 1 || lastDotIndex >= fileName.length()) {
            //Add extension
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (extension != null) fileName += "." + extension;
        }
        return fileName;
    }

    // Reads the extended "filename*" parameter of a Content-Disposition header
    private String getExtFileName(String contentDisposition) {
        try {
            String fileName = null;

            Matcher extMather = CONTENT_DISPOSITION_EXT_FILENAME_PATTERN.matcher(contentDisposition);
            if (extMather.find()) {
                String encoding = extMather.group(1);
                String fileNameEnc = extMather.group(2);
                // Example: filename*=UTF-8''my%20file.pdf decodes with UTF-8 to "my file.pdf". An
                // unknown charset throws, which returns null and falls back to guessing.
                fileName = URLDecoder.decode(fileNameEnc, encoding);
                if (fileName != null) {
                    // Keeps only the part after the last slash, so "a/b.txt" becomes "b.txt".
                    int lastIndexOf = fileName.lastIndexOf('/') + 1;
                    if (lastIndexOf > 0) fileName = fileName.substring(lastIndexOf);
                }
            }
            return fileName;
        } catch (Exception e) {
            return null;
        }
    }

    private boolean canDownloadWithoutAsking() {
        // The key is per zone, so zone 7 reads "zone.7.download_without_asking". Locale.US keeps
        // the digits ASCII, and enableDownloadWithoutAsking must build the identical key.
        return Prefs.getBool(String.format(Locale.US, "zone.%1$d.download_without_asking", browserBridge.getTab().getZoneId()), false);
    }

    private void enableDownloadWithoutAsking() {
        Prefs.set(String.format(Locale.US, "zone.%1$d.download_without_asking", browserBridge.getTab().getZoneId()), true);
    }


    public interface BrowserBridge extends BrowserDialogSupplier {
        TabModel getTab();
    }

    public interface BrowserDownloadService {
        void download(String url, String fileName);
    }
}
