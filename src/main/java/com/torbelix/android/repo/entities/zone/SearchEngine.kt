package com.torbelix.android.repo.entities.zone

import android.os.Parcelable
import androidx.room.ColumnInfo
import com.torbelix.android.R
import com.torbelix.android.repo.data.IModel
import com.torbelix.android.utils.Brand
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Simple class for Search Engines.
 *
 * @property id Primary identifier for Search Engine entry
 * @property name Search Engine name, typically used as identifier / title
 * @property searchUrl Search Engine url to access the search entries. Typically this url will contain
 * a "Query" placeholder (%s). Eg: https://www.google.com/search?q=%s
 * @property iconUrl Url where the icon can be found for this search engine
 * @property isSecure True if the search engine is marked as secure
 */
@Parcelize
class SearchEngine(
    @ColumnInfo(name = "_id")
    override val id: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "search_url")
    val searchUrl: String,
    @ColumnInfo(name = "icon_url")
    val iconUrl: String,
    @ColumnInfo(name = "secure", defaultValue = "0")
    val isSecure: Boolean)
  : IModel, Parcelable {

  /**
   * Basic methods that formats the urls for the searches
   * @param query The search query
   * @param vpnOn Whether Vpn is currently on (triggers special case for Bing)
   */
  fun getUrl(query: String, vpnOn: Boolean): String {
    // String.format puts the query in place of %s without URL-encoding it. If searchUrl has no %s,
    // the query is dropped. A second specifier throws MissingFormatArgumentException.
    var resultUrl = searchUrl.format(query)
    // Special case for Bing
    if (id == BING.id) {
      val pc: String
      val form: String
      // Bing gets different pc and form codes depending on whether the VPN is on.
      if (vpnOn) {
        pc = "PARTNER_CODE_VPN"
        form = "FORM_CODE_VPN"
      } else {
        pc = "PARTNER_CODE"
        form = "FORM_CODE"
      }
      val ptag = ""
      // ptag is blank here, so optionalPtag is always empty and nothing is appended for it.
      val optionalPtag = if (ptag.isNotBlank()) "&ptag=" else ""
      resultUrl = "$resultUrl$optionalPtag&pc=$pc&form=$form"
    }
    return resultUrl
  }

    companion object {

        /**
         * Ids 1 to 14 are fixed. getUrl and getIconResource match engines by these ids, so
         * changing one breaks both lookups.
         */
        val GOOGLE = SearchEngine(1, "Google", "https://www.google.com/search?q=%s", "placeholder", false)
        /**
         * This URL is built once, when the companion object is first loaded. The random UUID and
         * the yyMMdd date therefore stay the same for the whole process. Locale.US keeps the date
         * digits ASCII.
         */
        val YAHOO = SearchEngine(2, "Yahoo!",
                "https://search.yahoo.com/yhs/search?hspart=${Brand().id}&hsimp=yhs-sampleapp&type=21001&param1=${UUID.randomUUID()}&param2=" +
                        "${SimpleDateFormat("yyMMdd", Locale.US).format(Date())}&param3=Sample App|8.1.0&param4=1|xx|0|0&p=%s",
                "placeholder", false)
        val BING = SearchEngine(3, "Bing", "https://www.bing.com/search?q=%s", "placeholder", false)
        val DUCKDUCKGO = SearchEngine(4, "DuckDuckGo", "https://duckduckgo.com/?q=%s", "placeholder", true)
        val AMAZON = SearchEngine(5, "Amazon", "https://www.amazon.com/s?k=%s", "placeholder", false)
        val EBAY = SearchEngine(6,"eBay", "https://www.ebay.com/sch/i.html?_nkw=%s", "placeholder", false)
        val VIMEO = SearchEngine(7,"Vimeo", "https://vimeo.com/search?q=%s", "placeholder", false)
        val IMDB = SearchEngine(8,"IMDb", "https://www.imdb.com/find?q=%s", "placeholder", false)
        val WIKIPEDIA = SearchEngine(9,"Wikipedia", "https://en.wikipedia.org/wiki/Special:Search?search=%s", "placeholder", false)
        val YOUTUBE = SearchEngine(10,"YouTube", "https://www.youtube.com/results?search_query=%s", "placeholder", false)
        val ONESEARCH = SearchEngine(11,"OneSearch", "https://www.onesearch.com/yhs/search?p=%s", "placeholder", true)
        val STARTPAGE = SearchEngine(12,"StartPage","https://www.startpage.com/do/search?query=%s", "placeholder", true)
        val SEZNAM = SearchEngine(13,"Seznam","https://search.seznam.cz/?q=%s&sourceid=SOURCE_ID", "placeholder", true)
        val SEEKR = SearchEngine(14,"Seekr","https://www.seekr.com/search?query=%s", "placeholder", true)

        /**
         * Fetches the drawable resource for the Search engines (not to be confused with their favicon, in some cases they are the same)
         *
         * @param seId Search engine id
         * @param def (Optional) default resId to return if not found amongst the list, defaults to null
         *
         * @return resource id (can be null)
         */
        fun getIconResource(seId: Long?, def: Int? = null): Int? {
            // A null or unknown seId never matches and returns def, which is null unless given.
            var retVal = def
            if (seId == GOOGLE.id) {
                retVal = R.drawable.ic_google_placeholder
            } else if (seId == YAHOO.id) {
                retVal = R.drawable.ic_yahoo_placeholder
            } else if (seId == BING.id) {
                retVal = R.drawable.ic_bing_placeholder
            } else if (seId == DUCKDUCKGO.id) {
                retVal = R.drawable.ic_duckduckgo_placeholder
            } else if (seId == AMAZON.id) {
                retVal = R.drawable.ic_amazon_placeholder
            } else if (seId == EBAY.id) {
                retVal = R.drawable.ic_ebay_placeholder
            } else if (seId == VIMEO.id) {
                retVal = R.drawable.ic_vimeo_placeholder
            } else if (seId == IMDB.id) {
                retVal = R.drawable.ic_imdb_placeholder
            } else if (seId == WIKIPEDIA.id) {
                retVal = R.drawable.ic_wikipedia_placeholder
            } else if (seId == YOUTUBE.id) {
                retVal = R.drawable.ic_youtube_placeholder
            } else if (seId == ONESEARCH.id) {
                retVal = R.drawable.ic_onesearch_placeholder
            } else if (seId == STARTPAGE.id) {
                retVal = R.drawable.ic_startpage_placeholder
            } else if (seId == SEZNAM.id) {
                retVal = R.drawable.ic_seznam_placeholder
            } else if (seId == SEEKR.id) {
                retVal = R.drawable.ic_seekr_placeholder
            }
            return retVal
        }
    }
}
