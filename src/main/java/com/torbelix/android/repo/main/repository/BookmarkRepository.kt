/*
 * Wraps BookmarkDao for bookmark and folder reads and writes, and serves as the
 * BookmarkSyncRepository used by account sync. Suspend writers move onto the injected IO
 * dispatcher, while the plain functions run on the caller's thread. The mobile bookmarks folder id
 * is cached in a field: it is seeded from PrefPropsRepository at construction, then kept current
 * by a process-lifetime collector of the same preference and by setMobileBookmarksFolderId.
 */
package com.torbelix.android.repo.main.repository

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.main.dao.BookmarkDao
import com.torbelix.android.repo.main.models.BookmarkFolderWithContent
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.sync.entities.BookmarkEntity
import com.torbelix.android.sync.models.Bookmark
import com.torbelix.android.sync.repo.BookmarkSyncRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID

@Singleton
class BookmarkRepository @Inject constructor(
    val dao: BookmarkDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val prefPropsRepository: PrefPropsRepository
) : BookmarkSyncRepository {
    companion object {
        private const val MOBILE_BOOKMARKS_FOLDER_ID_PREF = "Tenta.Mobile.Bookmarks.Folder.Id"
        /**
         * Used both as the stored default and when getLong yields null, so the field is never
         * null.
         */
        private const val MOBILE_BOOKMARKS_FOLDER_ID_DEFAULT = 1L
    }

    /**
     * Cached copy of the stored preference, read at construction and updated by
     * setMobileBookmarksFolderId and the flow collector.
     */
    override var mobileBookmarksFolderId: Long = prefPropsRepository
        .getLong(MOBILE_BOOKMARKS_FOLDER_ID_PREF, MOBILE_BOOKMARKS_FOLDER_ID_DEFAULT) ?: MOBILE_BOOKMARKS_FOLDER_ID_DEFAULT
        private set


    init {
        val mobileBookmarksFolderIdFlow = prefPropsRepository
            .loadLong(MOBILE_BOOKMARKS_FOLDER_ID_PREF, MOBILE_BOOKMARKS_FOLDER_ID_DEFAULT)

        // listen to preferences in background
        val mainLifecycleOwner = ProcessLifecycleOwner.get()
        val mainScope = mainLifecycleOwner.lifecycleScope

        // Runs in the process lifecycle scope, so the collector lives as long as the process and
        // is not tied to any screen.
        mainScope.launch {
            // Collection stops whenever the process drops below STARTED and begins again each time
            // it reaches STARTED.
            mainLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mobileBookmarksFolderIdFlow.cancellable().collect { value ->
                    value?.let {
                        // Null emissions are skipped, so the last known id is kept.
                        mobileBookmarksFolderId = value
                    }
                }
            }
        }
    }

    fun loadFolderContent(id: Long) : Flow<BookmarkFolderWithContent?> {

        val rootId = dao.getRootId()
        // The DAO resolves the requested id against the root id before the flow is opened, unlike
        // getFolderContent, which does no such check.
        val dbId = dao.getExistingFolderIdOrFallback(id, rootId)

        return dao.loadFolderContent(dbId)
    }

    fun getFolderContent(id: Long) : BookmarkFolderWithContent? {

        val rootId = dao.getRootId()
        // Any id of zero or below reads the root folder, so getFolderContent(0) returns the root's
        // content. A positive id goes to the DAO unchanged.
        val dbId = if (id > 0) id else rootId

        return dao.getFolderContent(dbId)
    }

    fun getRootId(): Long? {
        return dao.getRootId()
    }

    /*
     * Account sync: BookmarkSyncRepository implementation
     */

    override suspend fun setMobileBookmarksFolderId(id: Long) {
        prefPropsRepository.set(MOBILE_BOOKMARKS_FOLDER_ID_PREF, id)
        // The preference is written first, then the cache, so a reader of the field sees the new
        // id without waiting for the flow collector.
        mobileBookmarksFolderId = id
    }

    override fun getUncachedFavicons(): List<FaviconEntity> {
        // 10 * 60 * 1,000 = 600,000 ms, so the cutoff passed to the DAO is the current time minus
        // ten minutes.
        val tenMinutes = 10 * 60 * 1_000L
        return dao.getUncachedFavicons(System.currentTimeMillis() - tenMinutes)
    }

    override fun idStringToId(idString: String): Long? {
        return dao.idStringToId(idString)
    }

    /*
     * Bookmark view and edit
     */

    fun getBookmark(id: Long) : BookmarkModel? {
        return dao.getBookmark(id)
    }

    /**
     * Returns whatever dao.insertSync returns for the entity built by createLocalBookmark.
     */
    suspend fun insertBookmark(bookmark: Bookmark) : Long = withContext(ioDispatcher){
        val input = BookmarkEntity.createLocalBookmark(
            parentId = bookmark.parentId,
            url = bookmark.url,
            title = bookmark.title,
            faviconId = bookmark.faviconId
        )

        dao.insertSync(input)
    }

    suspend fun updateBookmark(bookmark: BookmarkModel): Unit = withContext(ioDispatcher) {
        dao.updateBookmark(
            id = bookmark.id,
            title = bookmark.title,
            url = bookmark.url,
            faviconId = bookmark.faviconId,
        )
    }

    /**
     * Like updateTitle, this runs on the caller's thread with no dispatcher switch.
     */
    fun setInitialTitle(bookmarkId: Long, title: String) {
        dao.setInitialTitle(
            id = bookmarkId,
            title = title,
        )
    }

    fun updateTitle(bookmarkId: Long, title: String) {
        dao.updateTitle(
            id = bookmarkId,
            title = title,
        )
    }

    suspend fun deleteAllBookmarks(): Unit = withContext(ioDispatcher) {
        val currentRootId = dao.getRootId()
        // A root id of exactly 1 takes the wipeBookmarks path. Any other root id, including null,
        // is passed to deleteAllBookmarks.
        if(currentRootId == 1L) {
            dao.wipeBookmarks()
        } else {
            dao.deleteAllBookmarks(currentRootId)
        }
    }

    suspend fun deleteBookmark(id: Long): Unit = withContext(ioDispatcher) {
        dao.deleteBookmark(id)
    }

    /*
     * Folder view, create and edit
     */

    suspend fun insertBookmarkFolder(name: String, parentId: Long) : Long = withContext(ioDispatcher) {
        // Each new folder gets a fresh random UUID string as its syncId and the current time as
        // its date.
        dao.addBookmarkFolder(
            syncId = UUID.randomUUID().toString(),
            name = name,
            parentId = parentId,
            date = Date(),
        )
    }
}
