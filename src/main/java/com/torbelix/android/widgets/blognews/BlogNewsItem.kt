/*
 * Plain holder of a news entry's text and URLs, without Room annotations.
 */
package com.torbelix.android.widgets.blognews

data class BlogNewsItem(
    var title: String,
    var description: String,
    var imageUrl: String,
    var clickUrl: String
)
