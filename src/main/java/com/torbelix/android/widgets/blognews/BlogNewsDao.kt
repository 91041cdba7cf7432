/*
 * Room data access for the blog_news table. Callers observe rows through a Flow over
 * blog_news_view and write with upserts or by clearing the table. A row can also be updated by its
 * unique title through a wrapper that turns non-cancellation failures into a row count of 0.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package com.torbelix.android.widgets.blognews

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.cancellation.CancellationException

@Dao
abstract class BlogNewsDao {
    @Query("SELECT * FROM blog_news_view")
    abstract fun getAll(): Flow<List<BlogNewsView>>

    @Query("DELETE FROM blog_news")
    abstract fun delete()

    @Upsert
    abstract suspend fun insertAll(blogNews: List<BlogNewsEntity>)

    @Upsert
    abstract suspend fun insert(entity: BlogNewsEntity): Long

    @Query("SELECT COUNT(*) FROM blog_news")
    abstract fun count(): Int

    /**
     * Matches on title, which the unique index allows to hit at most one row, and also overwrites
     * _id. An _id already held by another row breaks the primary key and makes the call fail.
     */
    @Query(
        """
        UPDATE blog_news 
            SET _id = :id, 
                click_url = :clickUrl, 
                image_url = :imageUrl,
                description =:description 
            WHERE title = :title"""
    )
    @Transaction
    @JvmName("update\$widgets_api_gaAvgRelease")
    internal abstract suspend fun update(
        id: Long,
        title: String,
        clickUrl: String,
        imageUrl: String,
        description: String
    ): Int

    // Returns the number of updated rows, or 0 if the update failed.
    suspend fun update(entity: BlogNewsEntity): Int {
        // Any failure except cancellation returns 0, the same result as when no row has this
        // title. CancellationException is rethrown so coroutine cancellation still propagates.
        return try {
            update(
                entity.id,
                entity.title,
                entity.clickUrl,
                entity.imageUrl,
                entity.description
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            0
        }
    }
}
