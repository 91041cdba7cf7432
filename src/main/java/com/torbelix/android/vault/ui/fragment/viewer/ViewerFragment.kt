/*
 * Shows the vault viewer in a Compose view inside the fragment's layout and shares files by
 * decrypting them into the share directory. The view model and the composition's view model store
 * owner both come from the activity, so Compose and the fragment use one store. Sharing writes the
 * decrypted bytes first and shares only after that succeeds.
 */
package com.torbelix.android.vault.ui.fragment.viewer

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.mediavault.impl.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.ui.compose.screens.ViewerScreen
import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel
import com.torbelix.android.vault.utils.PathUtil
import com.torbelix.android.vault.utils.ShareUtil
import java.io.File
import java.io.FileOutputStream

class ViewerFragment : AMainFragment() {

    override fun getScreen(): TrackedScreen = TrackedScreen.MediaVaultPdfViewer
    override fun getLayoutResource(): Int = R.layout.fr_vault_viewer
    override fun getCurrentDestinationId(): Int = R.id.viewer
    /**
     * Scoped to the activity, the same store the composition below is given.
     */
    private val viewModel: ViewerViewModel by activityViewModels()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = super.createView(inflater, container)
        v.findViewById<ComposeView>(R.id.compose_view_vault_viewer).setContent {
            // No provider exists for this local, so current falls back to its default, the
            // activity.
            val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> { requireActivity() }
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides viewModelStoreOwner.current) {
                ASBTheme {
                    // The screen is composed only while the fragment still has a view.
                    if (this.view != null) {
                        ViewerScreen(
                            onDetails =
                            { mediaFile -> shareFile(mediaFile) },
                            onBackPressed = { onBackPressed() },
                        )
                    }
                }
            }
        }
        return v
    }

    /** Decrypts the file into the share directory and shares it. */
    private fun shareFile(mediaFile: MediaFile) {
        // Joins share dir, separator and file name; for example, share dir /x/share with a.jpg
        // gives /x/share/a.jpg, and an existing file there is overwritten.
        val sharePaths = arrayOf<String?>(
            "${ShareUtil.getShareDir(requireContext()).path}${File.separator}${mediaFile.fileInfo.name}"
        )
        val shareFile = sharePaths[0]?.let { File(it) }
        try {
            // use closes the stream even when decryption or writing throws.
            FileOutputStream(shareFile).use { fos ->
                val uri = Uri.parse(PathUtil.trimPathRoot(mediaFile.fileInfo.path))
                val image = viewModel.decryptImage(requireContext(), uri)
                // Writes only the first image.size bytes of imageData.
                fos.write(image.imageData, 0, image.size)
            }
        } catch (ex: Exception) {
            // Nothing is shared if decryption or writing failed
            return
        }

        ShareUtil.share(requireContext(), sharePaths)
    }

    /** On back pressed. */
    override fun onBackPressed() {
        // Ends the view model's pending operations
        viewModel.endHangingOperations()
        // Pending operations are ended before the base back handling runs.
        super.onBackPressed()
    }
}
