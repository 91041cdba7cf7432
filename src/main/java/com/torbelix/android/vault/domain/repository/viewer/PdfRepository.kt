/*
 * Keeps at most one open read stream for the PDF viewer in a state flow. loadStream closes the
 * stream the flow holds, then waits for MetaFS to be ready before opening the vault and publishing
 * a new stream for the path with its root trimmed. Callers watch getReadStream and release the
 * stream with closeStream.
 */
package com.torbelix.android.vault.domain.repository.viewer

import android.content.Context
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.metafs.util.MetaFsReadStream
import com.torbelix.android.repo.logic.AppManager
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.utils.PathUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PdfRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val metaFsManager: MetaFsManager,
) {

    /**
     * Only this class writes the stream, and readStreamFlow exposes the same object read-only.
     */
    private val readStreamState: MutableStateFlow<MetaFsReadStream?> = MutableStateFlow(null)
    private val readStreamFlow: StateFlow<MetaFsReadStream?> = readStreamState

    fun closeStream() {
        readStreamFlow.value?.close()
    }

    fun getReadStream(): StateFlow<MetaFsReadStream?> {
        return readStreamFlow
    }

    internal fun loadStream(path: String) {
        // The previous stream is closed before a new one replaces it in the flow.
        closeStream()
        AppManager.onMetaFsReady {
            try {
                val vaultSystem = metaFsManager.vaultHelper.open(context)
                // If opening the vault returns null, the flow keeps its previous value.
                if (vaultSystem != null) {
                    readStreamState.value = MetaFsReadStream(vaultSystem, PathUtil.trimPathRoot(path))
                }
            } catch (t: Exception) {
                // An exception from opening the vault or building the stream is logged, and the
                // flow is left unchanged.
                Logger.VAULT.et { t }
            }
        }
    }
}
