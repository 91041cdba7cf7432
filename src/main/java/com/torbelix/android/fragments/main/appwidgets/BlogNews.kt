/*
 * Binds the inherited blog news widget provider to the blog_news_widget layout by overriding
 * layoutId only.
 */
package com.torbelix.android.fragments.main.appwidgets

import com.torbelix.android.widgets.blognews.BlogNewsWidgetProvider
import com.torbelix.android.widgets.impl.R

class BlogNews : BlogNewsWidgetProvider() {

    override val layoutId = R.layout.blog_news_widget

}
