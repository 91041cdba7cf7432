/*
 * Feeds the blog news list in a home screen widget. onGetViewFactory builds one BlogNewsFactory
 * per bound intent, which reads the widget id and layout id from the extras the configurator put
 * there. The factory collects the cached news flow, skipping empty and unchanged lists, copies
 * each new list into news under a lock, and tells the widget manager that the list view's data
 * changed. The host then calls getViewAt for each row, which reads news under the same lock, loads
 * the favicon with Glide and fills in title, description and the click fill-in intent.
 */
package com.torbelix.android.widgets.blognews

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.torbelix.android.utils.R as AppResources
import com.torbelix.android.widgets.impl.R
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class BlogNewsRemoteViewService: RemoteViewsService() {
    class BlogNewsFactory(val context: Context, intent: Intent?): RemoteViewsFactory {

        /**
         * A missing intent gives 0, while a missing extra gives INVALID_APPWIDGET_ID.
         */
        private val appWidgetId = intent?.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0
        /**
         * 0 means no layout was passed, and getViewAt then returns null for every row.
         */
        private val layoutId = intent?.getIntExtra(BlogNewsWidgetConfigurator.LAYOUT_ID, 0) ?: 0

        /**
         * Shared between the collector coroutine and the row callbacks, so every read and write of
         * its contents goes through synchronized(news).
         */
        private val news = mutableListOf<BlogNewsView>()
        /**
         * shareIn keeps the latest list (replay 1) while the onEach collector is subscribed. The
         * collection itself runs on the main dispatcher in its own Job, so onDestroy can cancel
         * it.
         */
        private val getAllCachedJob = retrieveAppWidgetManager(context).allCachedBlogNews.cancellable()
            .filterNot { it.isEmpty() }
            .distinctUntilChanged()
            .shareIn(CoroutineScope(Dispatchers.IO), SharingStarted.WhileSubscribed(), 1)
            .onEach {
                synchronized(news) {
                    news.clear()
                    news.addAll(it)
                }
                // Triggers onDataSetChanged and a fresh round of getViewAt calls for the list
                // view.
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.list)
            }
            .launchIn(CoroutineScope(Dispatchers.Main + Job()))

        override fun onCreate() {
            getAllCachedJob.start()
        }

        override fun onDataSetChanged() {
            getAllCachedJob.start()
        }

        /**
         * Cancelling stops the collector, and WhileSubscribed then stops the upstream sharing
         * because no subscribers are left.
         */
        override fun onDestroy() = getAllCachedJob.cancel()

        override fun getCount(): Int {
            // The row count is fixed, and rows with no matching news item fall back to
            // loadingView.
            return 10
        }

        override fun getViewAt(position: Int): RemoteViews? {
            if (layoutId == 0) {
                { "No layout! Closing." }
                return null
            }
            // Read outside the lock as a fast path. The getOrNull below rechecks under the lock
            // because the list may be replaced between the two reads.
            if (position >= news.size) {
                return loadingView
            }

            val views = RemoteViews(context.packageName, R.layout.blog_news_item)
            val blogNews = synchronized(news) { news.getOrNull(position) } ?: return loadingView

            val uri = blogNews.faviconUrl?.let { Uri.parse(it) }
            // get() blocks the calling thread until Glide finishes the 300x300 bitmap, cropped to
            // the centre with 20-pixel rounded corners. The row is returned only after the image
            // or the fallback has been applied.
            Glide.with(context)
                .asBitmap()
                .transform(CenterCrop(), RoundedCorners(20))
                .load(uri)
                .submit(300, 300)
                .let {
                    try {
                        val bitmap = it.get()

                        views.setImageViewBitmap(R.id.blog_item_image, bitmap)
                    } catch (e: Exception) {
                        { "Error loading blog news image: $e" }

                        // On any failure the image view gets the empty_shape drawable as its
                        // background instead of a bitmap.
                        views.setInt(R.id.blog_item_image, "setBackgroundResource", AppResources.drawable.empty_shape)
                    }
                }

            views.setTextViewText(R.id.blog_item_title, blogNews.title)
            views.setTextViewText(R.id.blog_item_description, blogNews.description)
            // The list merges this fill-in intent into the PendingIntent template set in
            // BlogNewsWidgetConfigurator. It carries the item's click URL under content_data.
            val intent = Intent().also {
                it.flags  = Intent.FLAG_ACTIVITY_NEW_TASK
                val bundle = Bundle().also {
                    it.putString("content_data", blogNews.clickUrl)
                }
                it.putExtras(bundle)
            }
            views.setOnClickFillInIntent(R.id.blog_news_item, intent)
            return views
        }

        override fun getLoadingView(): RemoteViews? {

            // You can create a custom loading view (for instance when getViewAt() is slow.) If you
            // return null here, you will get the default loading view.
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are just positions, so a row slot keeps its id even when the news item behind it
         * changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // The application context is used because the factory keeps the context for its whole
        // lifetime.
        return BlogNewsFactory(applicationContext, intent)
    }
}
