/*
 * Decrypts vault images from the meta file system and publishes the image being viewed through a
 * StateFlow, while keeping its neighbours in an in-memory LRU cache. initialiseImageCache must run
 * before loadBitmap(index), because that method uses the lateinit cache. Each loadBitmap(index)
 * call cancels the shared coroutine context and clears the published bitmap. It then shows the
 * cached bitmap or falls back to a direct decode, and pre-caches both neighbours. Every stream
 * decode goes through the private loadBitmap, which waits until the file system is ready and
 * serialises reads with a mutex.
 */
package com.torbelix.android.vault.domain.repository.viewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.LruCache

import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.metafs.util.MetaFsReadStream
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.logic.AppManager
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.utils.ImageData

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@ViewModelScoped
class ImageRepository @Inject constructor(
    private val metaFsManager: MetaFsManager,
    @IoDispatcher private val ioDispatcher: CoroutineContext
) {
    // single context for all the bitmap loads -
    // we cancel this context every time a new bitmap load is requested
    @Volatile
    private var scopeContext = ioDispatcher + Job()

    // bitmap
    private val mutableBitmap = MutableStateFlow<Bitmap?>(null)
    val bitmap: StateFlow<Bitmap?> = mutableBitmap

    // image cache
    private lateinit var imageCache: ImageCache

    /**
     * Only one MetaFsReadStream is opened and decoded at a time, whether the load is a direct load
     * or a pre-cache load.
     */
    private val loadMutex = Mutex()

    /**
     * Reads the whole file into one array sized from the stream size. If the vault cannot be
     * opened, the result has size 0 and an empty array.
     */
    fun decryptImage(context: Context, data: Uri): ImageData {
        var fileSize = 0
        var bytes = ByteArray(0)
        try {
            val metaFs = metaFsManager.vaultHelper.open(context)
            if (metaFs != null) {
                val stream = MetaFsReadStream(metaFs, data.path ?: data.toString())
                try {
                    fileSize = stream.size.toInt()
                    bytes = ByteArray(fileSize)
                    var len = 0
                    // A read may return fewer bytes than requested, so the loop continues until
                    // the array is full or the stream ends (-1). For example, a 5000-byte file may
                    // arrive as 4096 bytes and then 904.
                    while (len < fileSize) {
                        val n = stream.read(bytes, len, fileSize - len)
                        if (n < 0) break
                        len += n
                    }
                    if (len != fileSize) {
                        throw Exception("File size and read size mismatch!")
                    }
                } finally {
                    stream.close()
                }
            }
        } catch (e: Exception) {
            Logger.VAULT.et { e }
        }
        return ImageData(fileSize, bytes)
    }

    // initialise the cache with the list of media files whose uris are loaded
    suspend fun initialiseImageCache(startingIndex: Int, imageMediaFileList: List<MediaFile>) {
        withContext(ioDispatcher) {
            imageCache = ImageCache(startingIndex, imageMediaFileList)
        }
    }

    // load the bitmap at a specific index
    // this loads the bitmap from cache if possible or
    // directly reads and decrypts it
    // then it pre-caches the neighbours -->
    // forwards and backwards
    fun loadBitmap(
        index: Int
    ) {
        Logger.VAULT_IMAGE.i { "opening image index = $index, list = $imageCache." }
        // Cleared first so the previous image is not shown while the new one loads.
        mutableBitmap.value = null
        // Cancelling the old context and installing the new one under the lock makes the swap
        // atomic for concurrent callers. Decodes still pending from the previous index are dropped
        // because they launched in the old context.
        val context = synchronized(this) {
            scopeContext.cancel()
            getNewCoroutineDispatcher().also { scopeContext = it }
        }
        CoroutineScope(context).launch {
            // The current image is shown before any neighbour is queued.
            imageCache.loadBitmap(index)
            imageCache.loadToCacheForIndex(index)
        }
    }

    private fun getNewCoroutineDispatcher(): CoroutineContext {
        return ioDispatcher + Job()
    }

    // reads and decodes the media file once the meta file system is ready
    private fun loadBitmap(mediaFile: MediaFile, callback: ((Bitmap?) -> Unit)?) {
        // The decode is deferred until the file system is ready. scopeContext is read at that
        // moment, so the decode belongs to whichever context is current then and is cancelled by
        // the next loadBitmap(index).
        AppManager.onMetaFsReady {
            CoroutineScope(scopeContext).launch {
                try {
                    metaFsManager.vaultHelper.open()?.let { metaFs ->
                        val uri = mediaFile.uri
                        loadMutex.withLock {
                            val reader = MetaFsReadStream(metaFs, uri.path ?: uri.toString())
                            val options = BitmapFactory.Options()
                            // downsample files larger than 2 MB
                            if (reader.size > 1024 * 1024 * 2) {
                                // For example, a 3 MB file decodes at half width and half height,
                                // which is about a quarter of the pixels.
                                options.inSampleSize = 2
                            } else {
                                options.inSampleSize = 1
                            }
                            val bitmap = BitmapFactory.decodeStream(reader, null, options)
                            // The callback, skipped once this load is cancelled, runs while the lock
                            // is still held and before the stream is closed.
                            if (isActive) callback?.invoke(bitmap)
                            reader.close()
                        }
                    }
                } catch (e: Exception) {
                    Logger.VAULT_IMAGE.et { e }
                }
            }
        }
    }

    inner class ImageCache(private val startingIndex: Int, private val mediaFiles: List<MediaFile>) {
        // an eighth of the available memory, in kilobytes
        private val cache = object : LruCache<Int, Bitmap>((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8) {
            override fun sizeOf(key: Int, bitmap: Bitmap): Int {
                return bitmap.byteCount / 1024
            }
        }

        /**
         * Holds the direct load started for an image that was not in the cache. It is cancelled
         * before the next uncached request.
         */
        var job: Job = Job()

        init {
            Logger.VAULT_IMAGE.i { "cache initialised, loading first set of images. Starting index = $startingIndex" }
            // Runs during initialiseImageCache, so the neighbours of the first image start loading
            // before any loadBitmap call.
            loadToCacheForIndex(startingIndex)
        }

        suspend fun loadBitmap(index: Int) {
            withContext(ioDispatcher) {
                // On a cache hit the bitmap is published at once. A miss or a negative index
                // publishes null and triggers the direct load below.
                mutableBitmap.update {
                    getFromCache(index)
                }
                Logger.VAULT_IMAGE.d { "CACHE: bitmap at $index from cache -> ${mutableBitmap.value}" }
                if (mutableBitmap.value == null) {
                    Logger.VAULT_IMAGE.e { "CACHE: bitmap not in cache...loading" }
                    // not in the cache: stop any direct load in progress and load this one directly
                    job.cancel()
                    job = CoroutineScope(ioDispatcher).launch {
                        // An index outside the list loads nothing, so the published bitmap stays
                        // null.
                        val mediaFile = mediaFiles.getOrNull(index)
                        if (mediaFile != null) {
                            this@ImageRepository.loadBitmap(mediaFile) { bitmap: Bitmap? ->
                                Logger.VAULT_IMAGE.e { "bitmap loaded directly!" }
                                mutableBitmap.update {
                                    bitmap
                                }
                            }
                        }
                    }
                    job.start()
                }
            }
        }

        // pre-cache both neighbours of the index
        fun loadToCacheForIndex(index: Int) {
            CoroutineScope(ioDispatcher).launch {
                // Neighbours are requested in the direction of travel first. For example, with
                // startingIndex 5, index 3 requests 2 then 4, and index 7 requests 8 then 6.
                if (index < startingIndex) {
                    loadToCache(listOf(index - 1, index + 1))
                } else {
                    loadToCache(listOf(index + 1, index - 1))
                }
            }
        }

        private fun loadToCache(indices: List<Int>) {
            CoroutineScope(ioDispatcher).launch {
                Logger.VAULT_IMAGE.i { "CACHE: starting load to cache for $indices" }
                indices.forEach { index ->
                    val mediaFile = mediaFiles.getOrNull(index)
                    if (mediaFile != null) {
                        this@ImageRepository.loadBitmap(mediaFile) { bitmap: Bitmap? ->
                            Logger.VAULT_IMAGE.d { "CACHE: adding to cache for $index, bitmap = $bitmap" }
                            addToCache(index, bitmap)
                        }
                    }
                }
            }
        }

        private fun addToCache(index: Int, bitmap: Bitmap?) {
            // A failed decode yields null and is not stored, so a later request for that index
            // decodes it again.
            if (bitmap != null) {
                // The put and the get share the cache object's lock, because callbacks add entries
                // from IO threads while lookups run elsewhere.
                synchronized(cache) {
                    Logger.VAULT_IMAGE.i { "SYNC: adding to cache for $index" }
                    cache.put(index, bitmap)
                }
            }
        }

        private fun getFromCache(index: Int): Bitmap? {
            // Negative indices return null without touching the cache.
            if (index < 0) {
                return null
            }
            synchronized(cache) {
                Logger.VAULT_IMAGE.i { "SYNC: getting from cache for $index" }
                return cache.get(index)
            }
        }
    }

    companion object
}
