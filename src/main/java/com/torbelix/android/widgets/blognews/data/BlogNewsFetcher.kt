/*
 * Downloads the blog's RSS feed and turns it into news items. getBlogNews picks a
 * language-specific feed URL and loads it through getResponse. On a non-200 status it falls back
 * to the root feed, then hands the body to a fresh BlogNewsParser. Any exception along the way
 * yields an empty list.
 */
package com.torbelix.android.widgets.blognews.data

import android.net.Uri
import com.torbelix.android.request.HttpMethod
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.request.RemoteResponse
import com.torbelix.android.widgets.blognews.BlogNewsItem
import java.io.ByteArrayInputStream
import java.net.URI
import java.util.Locale

object BlogNewsFetcher {

    private fun getResponse(link: String, requestManager: RemoteRequestManager): RemoteResponse {
        var uri = Uri.parse(link).buildUpon().build()
        var url = URI(uri.toString())
        // The five-argument URI constructor is given null as the fragment, so any #part is
        // dropped, and it quotes characters that are illegal in a URI.
        val sanitizedUri = URI(url.scheme, url.authority, url.path, url.query, null)
        return requestManager.load(sanitizedUri.toString(), null, HttpMethod.GET, mapOf(), null, null, false, false)
    }

    fun getBlogNews(requestManager: RemoteRequestManager): List<BlogNewsItem> {
        // For example, language "de" gives "/de", so the feed is <base>/de/rss.xml. English uses
        // the root feed, and the system property blog.api can replace the base.
        val languagePath = if (Locale.getDefault().language == "en") "" else "/${Locale.getDefault().language}"
        val blog = System.getProperty("blog.api", "https://blog.vendor.example")
        val blogNewsUrl = "$blog${languagePath}/rss.xml"

        return try {
            val blogNewsParser = BlogNewsParser()
            var response: RemoteResponse = getResponse(blogNewsUrl, requestManager);

            if (response.statusCode != 200) {
                // The fallback body is parsed whatever its status. For English this requests the
                // same URL again.
                response = getResponse("$blog/rss.xml", requestManager);
            }

            blogNewsParser.parse(ByteArrayInputStream(response.body))
        } catch (e: Exception) {
            listOf()
        }
    }

}
