/*
 * Pulls news items out of an RSS document with a streaming XML parser. Child tags are read only
 * between an item start tag and its end tag. At each item start the four text fields are reset,
 * and the title, link and description children fill them. The matching end tag then appends one
 * BlogNewsItem to rssItems. Because the description holds HTML, Jsoup extracts its first image and
 * first paragraph.
 */
package com.torbelix.android.widgets.blognews.data

import com.torbelix.android.widgets.blognews.BlogNewsItem
import org.jsoup.Jsoup
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.InputStream

class BlogNewsParser {

    /**
     * This list is never cleared, so a second parse call on the same instance also returns the
     * earlier items. BlogNewsFetcher creates a new parser for each feed.
     */
    private val rssItems: MutableList<BlogNewsItem> = arrayListOf()
    private lateinit var title: String
    private lateinit var description: String
    private lateinit var imageUrl: String
    private lateinit var link: String

    fun parse(inputStream: InputStream): List<BlogNewsItem> {
        try {
            val pullParserFactory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
            pullParserFactory.isNamespaceAware = true
            val parser: XmlPullParser = pullParserFactory.newPullParser()
            parser.setInput(inputStream, null)
            var eventType = parser.eventType
            var insideItem = false

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    when {
                        // ignoreCase is true, so tags such as Item or ITEM match too.
                        parser.name.equals("item", true) -> {
                            insideItem = true
                            title = ""
                            description = ""
                            imageUrl = ""
                            link = ""
                        }
                        // insideItem stops the channel's own title and link from being taken for
                        // an item's.
                        insideItem && parser.name.equals("title", true) -> title = parser.nextText()
                        insideItem && parser.name.equals("link", true) -> link = parser.nextText()
                        insideItem && parser.name.equals("description", true) -> {
                            val descriptionParsed = Jsoup.parse(parser.nextText())
                            // A missing img or p element falls back to "". For example, a
                            // description of bare text with no p gives an empty imageUrl and an
                            // empty description.
                            imageUrl = descriptionParsed.select("img").first()?.attr("src") ?: ""
                            description = descriptionParsed.select("p").first()?.text() ?: ""
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.name.equals("item", true)) {
                    // An item with no title, link or description child keeps the empty string it
                    // was given at its start tag.
                    rssItems.add(BlogNewsItem(title, description, imageUrl, link))
                    insideItem = false
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return rssItems
    }

}
