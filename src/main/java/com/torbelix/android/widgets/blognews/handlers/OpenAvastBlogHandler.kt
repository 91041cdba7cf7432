/*
 * Opens a fixed blog address in the main activity when the widget broadcast arrives, reusing the
 * parent's explicit intent builder and logging its own tracking event before launch.
 */
package com.torbelix.android.widgets.blognews.handlers

import android.content.Context
import android.os.Bundle

class OpenAvastBlogHandler: OpenBlogNewHandler() {

    companion object {

        const val AVAST_BLOG_LINK = "https://blog.avast.com/"
    }

    override fun handle(context: Context, intent: Bundle?) {
        val newIntent = createOpenBlogNewIntent(context, AVAST_BLOG_LINK)
        track(context, "open_avast_blog")
        context.startActivity(newIntent)
    }
}
