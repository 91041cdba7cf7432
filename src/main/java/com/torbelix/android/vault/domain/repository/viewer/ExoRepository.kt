/*
 * Plays a list of vault media files through the shared ExoPlayer and reads their content via
 * MetaFsManager's vault helper. setFileList must run first. It clears the player, sets repeat
 * behaviour from the first file's type, builds one progressive source for each file the helper can
 * open, and keeps fileList aligned with the player's playlist. playExo then maps a MediaFile to a
 * playlist index by name, seeks there and plays. The Player.Listener callback keeps currentIndex
 * in step when the player moves to another item on its own.
 */
package com.torbelix.android.vault.domain.repository.viewer

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.utils.PathUtil
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

@UnstableApi
@ViewModelScoped
class ExoRepository @Inject constructor(val metaFsManager: MetaFsManager,internal val player: ExoPlayer)
    : Player.Listener {

    /**
     * Compared with != in playExo. MediaFile does not override equals, so this is reference
     * identity.
     */
    var currentFile : MediaFile? = null
    /**
     * Index into both the player's playlist and fileList, which setFileList keeps the same length.
     */
    private var currentIndex:Int = 0
    private var fileList:List<MediaFile> = listOf()

    init {
        player.addListener(this)
    }

    private fun setupPlayerByType(type : FileInfo.Type){
        // Only the first file's type is checked. For any other type the repeat and pause settings
        // from an earlier list stay in effect.
        when(type) {
            FileInfo.Type.AUDIO_FILE -> {
                player.setRepeatMode(Player.REPEAT_MODE_ALL)
                player.setPauseAtEndOfMediaItems(false);
            }
            FileInfo.Type.VIDEO_FILE -> {
                player.setRepeatMode(Player.REPEAT_MODE_ONE)
                player.setPauseAtEndOfMediaItems(true);
            }
            else -> {
                //no-op
            }
        }
    }

    fun clearPlayerItems() {
        player.clearMediaItems()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        val oldIndex = oldPosition.mediaItemIndex
        val newIndex = newPosition.mediaItemIndex
        // Seeks within the same item are ignored. An automatic advance from item 2 to item 3 sets
        // currentIndex to 3.
        if (oldIndex != newIndex){
            currentIndex = newIndex
            Logger.VAULT_EXO.i{"exo changed from old index = $oldIndex to new index = $newIndex"}
        }
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    fun playExo(mediaFile: MediaFile) {
        // Passing the same instance again keeps currentIndex, which the listener may have moved,
        // so playback resumes on the item the player last reached.
        if (mediaFile != currentFile){
            Logger.VAULT_EXO.d{"playing new exo, for mediaFile = ${mediaFile.fileInfo.path}, old one = ${currentFile?.fileInfo?.path}"}
            currentFile = mediaFile
            // The first file with an equal name wins. If nothing matches, for example because the
            // file was dropped as unopenable or the list is empty, playback goes to index 0.
            val match = fileList.firstOrNull{it.fileInfo.name == mediaFile.fileInfo.name}
            currentIndex = if (match != null) {fileList.indexOf(match)} else 0
        }else {
            Logger.VAULT_EXO.d{"playing old exo, for mediaFile = ${mediaFile.fileInfo.path}, index = $currentIndex"}
        }
        // seekToDefaultPosition restarts the item from its default position even when the file is
        // unchanged.
        player.seekToDefaultPosition(currentIndex)
        player.play()
    }

    @OptIn(UnstableApi::class)
    fun releasePlayer() {
        player.release()
    }

    @OptIn(UnstableApi::class)
    fun setFileList(fileList: List<MediaFile>) {
        player.clearMediaItems()
        this.fileList = fileList
        val playableFiles = mutableListOf<MediaFile>()
        // The list must not be empty, because fileList[0] throws IndexOutOfBoundsException.
        setupPlayerByType(fileList[0].fileInfo.type)
        val mediaSources = mutableListOf<MediaSource>()

        for (mediaFile in fileList){
            val path = PathUtil.trimPathRoot(mediaFile.fileInfo.path)
            val playableUri = Uri.parse(path)
            Logger.VAULT_EXO.i{"preparing for playback: $playableUri"}

            // A file whose vault helper fails to open gets no media source. It is also left out of
            // fileList, so indexes match the player's list.
            val helper = metaFsManager.vaultHelper.open()
            val mediaSource = helper?.let {
                // Each file gets its own factory wrapping the helper opened for it.
                val factory = MetaFsDataSourceFactory(helper, metaFsManager.vaultHelper.blockSize)
                ProgressiveMediaSource.Factory(factory)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .createMediaSource(MediaItem.fromUri(playableUri))
            }

            mediaSource?.let{
                mediaSources.add(mediaSource)
                playableFiles.add(mediaFile)
            }
        }
        // Example: for 5 files where the third fails to open, 4 sources are added and index 2 now
        // means the original fourth file.
        this.fileList = playableFiles
        // Here fileList is the parameter, so the log shows the count before unopenable files were
        // dropped.
        Logger.VAULT_EXO.d{"adding MediaSource of size = ${mediaSources.size}, from MediaFile list of size = ${fileList.size}"}
        // prepare runs before the sources are added. Playback itself starts only when playExo
        // calls play.
        player.prepare()
        player.addMediaSources(mediaSources)
    }
}
