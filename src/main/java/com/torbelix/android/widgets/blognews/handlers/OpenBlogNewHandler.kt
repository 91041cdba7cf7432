/*
 * Turns a widget broadcast into an explicit main-activity launch with a blog URL as the intent
 * data, tracked under the blog-news screen; subclasses override handle to choose the URL.
 */
package com.torbelix.android.widgets.blognews.handlers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.widgets.WidgetBroadcastHandler

open class OpenBlogNewHandler : WidgetBroadcastHandler(TrackedScreen.BlogNews) {

    @SuppressLint("UnsafeImplicitIntentLaunch")
    internal fun createOpenBlogNewIntent(context: Context, url: String) = Intent(Intent.ACTION_MAIN).apply {
        setClassName(context, "com.torbelix.android.activities.MainActivity")
        data = Uri.parse(url)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    override fun handle(context: Context, intent: Bundle?) {
        val data = intent?.getString("content_data")
        // With a null bundle or no content_data key the launch still happens, just with empty
        // data.
        val newIntent = createOpenBlogNewIntent(context, data ?: "")
        track(context, "open_blog_item")
        context.startActivity(newIntent)
    }
}
