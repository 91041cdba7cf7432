package com.torbelix.android.widgets.blognews.data

import androidx.work.ListenableWorker.Result

import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.favicons.FaviconRepository
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.widgets.blognews.BlogNewsDao
import com.torbelix.android.widgets.blognews.BlogNewsEntity
import com.torbelix.android.widgets.blognews.BlogNewsItem
import com.torbelix.android.widgets.blognews.BlogNewsView

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

@Singleton
class BlogNewsRepository @Inject constructor(
    private val blogNewsDao: BlogNewsDao,
    private val faviconRepository: FaviconRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val requestManager: RemoteRequestManager
) {
    /**
     * Runs the DAO delete on the injected dispatcher rather than the caller's.
     */
    private suspend fun deleteOldNews() {
        withContext(ioDispatcher) { blogNewsDao.delete() }
    }

    /**
     * Returns failure if any lookup, favicon insert or the batch insert throws. Old news is
     * deleted and news rows are written only after the loop, so a failure mid-loop keeps the
     * cached news and stores no new rows.
     */
    private suspend fun persistAll(blogNewsList: List<BlogNewsItem>): Result {
        try {
            val entitiesToPersist = mutableListOf<BlogNewsEntity>()
            for (newsItem in blogNewsList) {
                val iconUrl = newsItem.imageUrl
                // Asked before the favicon for this item is looked up or inserted.
                val shouldCacheFavicon = faviconRepository.shouldCacheFavicon(iconUrl)
                val storedFaviconEntity = faviconRepository.get(iconUrl) ?: getFavicon(iconUrl)
                // An id of 0 is treated as not yet stored; the row id returned by insert is used
                // instead.
                val faviconDbId = if (storedFaviconEntity.id == 0L) {
                    faviconRepository.insert(storedFaviconEntity)
                } else {
                    storedFaviconEntity.id
                }
                entitiesToPersist.add(
                    BlogNewsEntity(
                        newsItem.title,
                        newsItem.description,
                        newsItem.clickUrl,
                        newsItem.imageUrl,
                        faviconDbId,
                        Date()
                    )
                )
                if (shouldCacheFavicon) faviconRepository.cacheFavicon(iconUrl)
            }
            if (entitiesToPersist.isNotEmpty()) {
                deleteOldNews()
            }
            blogNewsDao.insertAll(entitiesToPersist)
        } catch (ex: Exception) {
            return Result.failure()
        }
        return Result.success()
    }

    private fun getFavicon(iconUrl: String): FaviconEntity {
        val fullPath = TentaUtils.getMetaFsImageFullPath(iconUrl)
        return FaviconEntity(iconUrl, fullPath)
    }

    fun getAllCached(): Flow<List<BlogNewsView>> = blogNewsDao.getAll()

    suspend fun fetchBlogNews(): Result {
        return try {
            val freshNews = BlogNewsFetcher.getBlogNews(requestManager)
            // An empty fetch keeps the previously cached news, since persistAll deletes old news
            // only when it has rows to insert.
            // persistAll only ever returns success() or failure(), so its result is passed through
            // unchanged.
            if (persistAll(freshNews) == Result.success()) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (ex: Exception) {
            Result.failure()
        }
    }

}
