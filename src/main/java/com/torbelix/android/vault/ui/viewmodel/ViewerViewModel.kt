/*
 * Backs the vault's file viewer by exposing repository state (bitmap, PDF stream, ExoPlayer,
 * operation feedback) and routing open requests to the image, player or PDF repository by file
 * type. The image path must start with initImageViewer, which stores the unfiltered source list,
 * derives a filtered list without soft-deleted items and builds the image cache once from its
 * first non-empty value. Soft deletion only sets a flag on the shared MediaFile objects.
 * deleteImage then removes every flagged file and calls the stored refresh callback, while
 * undoDeleteImages clears the flags. endHangingOperations resets the pager index and releases the
 * PDF stream and player items.
 */
package com.torbelix.android.vault.ui.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.OptIn
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.domain.repository.FileManagerRepository
import com.torbelix.android.vault.domain.repository.viewer.ExoRepository
import com.torbelix.android.vault.domain.repository.viewer.ImageRepository
import com.torbelix.android.vault.domain.repository.viewer.PdfRepository
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.ui.compose.appbar.FileOperationFeedback
import com.torbelix.android.vault.utils.ImageData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@OptIn(markerClass = [UnstableApi::class])
@HiltViewModel
class ViewerViewModel @OptIn(markerClass = [UnstableApi::class]) @Inject constructor(
    private val pdfRepository: PdfRepository,
    private val imageRepository: ImageRepository,
    private val exoRepository: ExoRepository,
    private val fileManagerRepository: FileManagerRepository,
) : ViewModel() {

    val bitmap: StateFlow<Bitmap?> = imageRepository.bitmap
    val fileOperationFeedback: StateFlow<FileOperationFeedback?> =
        fileManagerRepository.fileOperationFeedback
    val inputStream: StateFlow<InputStream?> = pdfRepository.getReadStream()
    /**
     * -1 means no pager page is selected; endHangingOperations puts it back to -1, and
     * openPagedMediaFile sets it before loading.
     */
    private val _pagerIndexFlow: MutableStateFlow<Int> = MutableStateFlow(-1)
    var pagerIndex: StateFlow<Int> = _pagerIndexFlow

    /**
     * Set by initExoViewer, initImageViewer and openMediaFile; openPagedMediaFile reads it and
     * throws if none of these has run first.
     */
    lateinit var mediaFile: MediaFile
    private var updateFileList: (() -> Unit)? = null
    /**
     * Assigned only in initImageViewer, so softDeleteImage, deleteImage and undoDeleteImages throw
     * before that call.
     */
    lateinit var imageFileList: StateFlow<List<MediaFile>>
    private lateinit var sourceImageFileList: StateFlow<List<MediaFile>>

    val player: ExoPlayer = exoRepository.player

    /**
     * Read from the unfiltered source list, so flagged items are found even after the source
     * list emits again and the viewer filter drops them.
     */
    private fun getSoftDeletedImages(): List<MediaFile> =
        sourceImageFileList.value.filter { it.isSoftDeleted }

    /**
     * Frees the shared player when the ViewModel's scope ends.
     */
    override fun onCleared() {
        exoRepository.releasePlayer()
    }

    fun clearFileOperationFeedback() {
        fileManagerRepository.clearFileOperationFeedback()
    }

    fun decryptImage(context: Context, data: Uri): ImageData = imageRepository.decryptImage(context, data)

    fun deleteImage() {
        // Collects the FileInfo of every flagged item in the source list and passes the refresh
        // callback, so the owner can reload the list.
        fileManagerRepository.deleteFiles(getSoftDeletedImages().map { it.fileInfo }) {
            updateFileList?.invoke()
        }
    }

    fun renameImage(mediaFile: MediaFile, newName: String) {
        fileManagerRepository.renameFile(mediaFile.fileInfo, newName)
    }

    fun softDeleteImage(index: Int) {
        // The index points into the filtered list, which matches the pager's positions; an
        // out-of-range index flags nothing.
        imageFileList.value.getOrNull(index)?.let {
            Logger.VAULT_IMAGE.i { "soft deleting image at index $index" }
            it.isSoftDeleted = true
        }
        fileManagerRepository.emitDeleteSuccessfulFeedback(1)
    }

    fun undoDeleteImages() {
        // Clears every flagged item at once, not just the most recent one.
        getSoftDeletedImages().forEach {
            it.isSoftDeleted = false
        }
    }

    fun endHangingOperations() {
        _pagerIndexFlow.value = -1
        pdfRepository.closeStream()
        exoRepository.clearPlayerItems()
    }

    fun initExoViewer(mediaFile: MediaFile, videoFileList: List<MediaFile>) {
        this.mediaFile = mediaFile
        exoRepository.setFileList(videoFileList)
    }


    fun initImageViewer(
        mediaFile: MediaFile,
        imageFileListStateFlow: StateFlow<List<MediaFile>>,
        updateFileList: () -> Unit,
    ) {
        Logger.VAULT_IMAGE.d { "CACHE: initializing cache" }
        this.mediaFile = mediaFile
        this.updateFileList = updateFileList
        // Keeps the unfiltered flow, which getSoftDeletedImages needs to find items the filtered
        // list has dropped.
        this.sourceImageFileList = imageFileListStateFlow
        // Only images that are not soft-deleted are exposed to the viewer
        this.imageFileList = imageFileListStateFlow
            .map { list ->
                list.filter { !it.isSoftDeleted }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                imageFileListStateFlow.value.filterNot { it.isSoftDeleted }
            )
        // Only the first non-empty list builds the repository's image cache; later emissions
        // don't update it.
        viewModelScope.launch {
            // The stateIn seed is filtered from the source's current value, so this flow has a
            // usable value at once; with WhileSubscribed it only follows the source while
            // collected.
            imageFileList
                .filter { it.isNotEmpty() }
                .take(1)
                .collect { list ->
                    Logger.VAULT_IMAGE.d { "CACHE: collected image list of size ${list.size}" }
                    list
                        .indexOfFirst { media ->
                            mediaFile.fileInfo == media.fileInfo
                        }
                        .also { startIndex ->
                            Logger.VAULT_IMAGE.d { "CACHE: initial load cache, starting index = $startIndex" }
                            // indexOfFirst gives -1 when the opened file is not in the list, so
                            // maxOf clamps it to 0. For example, a file at position 3 starts the
                            // cache at 3, and a missing file starts it at 0.
                            imageRepository.initialiseImageCache(maxOf(startIndex, 0), list)
                        }
                }
        }
    }

    fun openMediaFile(mediaFile: MediaFile) {
        this.mediaFile = mediaFile
        viewModelScope.launch {
            // Video and audio both go through playExo, and any other type does nothing.
            when (this@ViewerViewModel.mediaFile.fileInfo.type) {
                // For images this uses the current pager index, which may still be -1 if
                // openPagedMediaFile has not run since the last reset.
                FileInfo.Type.IMAGE_FILE -> imageRepository.loadBitmap(_pagerIndexFlow.value)
                FileInfo.Type.VIDEO_FILE -> exoRepository.playExo(this@ViewerViewModel.mediaFile)
                FileInfo.Type.AUDIO_FILE -> exoRepository.playExo(this@ViewerViewModel.mediaFile)
                FileInfo.Type.PDF_FILE -> pdfRepository.loadStream(this@ViewerViewModel.mediaFile.fileInfo.path)
                else -> { /* NO-OP */
                }
            }
        }
    }

    fun openPagedMediaFile(index: Int) {
        // Set before launching so loadBitmap reads the new index. The type is taken from the last
        // opened mediaFile, not from the item at this index.
        _pagerIndexFlow.value = index
        viewModelScope.launch {
            when (mediaFile.fileInfo.type) {
                FileInfo.Type.IMAGE_FILE -> imageRepository.loadBitmap(_pagerIndexFlow.value)
                FileInfo.Type.VIDEO_FILE -> exoRepository.playExo(mediaFile)
                FileInfo.Type.AUDIO_FILE -> exoRepository.playExo(mediaFile)
                FileInfo.Type.PDF_FILE -> pdfRepository.loadStream(mediaFile.fileInfo.path)
                else -> { /* NO-OP */
                }
            }
        }
    }

}
