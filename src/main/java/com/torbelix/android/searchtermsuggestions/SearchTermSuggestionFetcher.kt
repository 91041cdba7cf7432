/*
 * Fetches autocomplete suggestions for a typed query from one of several search engines and
 * returns them as a list of strings. getSearchTermSuggestions chooses an endpoint and a query
 * parameter name by engine id. It sends a GET through the given request manager and passes a 200
 * response to parseResponse, which reads the second element of a top-level JSON array. Blank
 * queries, other statuses, thrown exceptions and unparsable bodies all end in an empty list, so no
 * error reaches the caller.
 */
package com.torbelix.android.searchtermsuggestions

import android.net.Uri
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.IT
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.entities.zone.SecurityPresetDefaults
import com.torbelix.android.request.HttpMethod
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.request.RemoteResponse
import com.torbelix.android.utils.logd as d
import com.torbelix.android.utils.loge as e
import org.json.JSONArray
import java.net.URI
import java.nio.charset.StandardCharsets
import java.util.ArrayList

object SearchTermSuggestionFetcher {

    /**
     * Performs a request to the search engine and assuming the search engine provides a valid
     * response, parse the response to produce a list of parsed search term suggestions for the
     * [query] using the specified [seId]
     */
    fun getSearchTermSuggestions(
        seId: Long?,
        query: String?,
        requestManager: RemoteRequestManager,
        analyticsManager: AnalyticsManager,
    ): List<String> {
        // Null, empty or whitespace-only queries return before any URL is built or any request is
        // sent.
        if (query.isNullOrBlank()) {
            return emptyList()
        }

        return try {
            // A null or unrecognised id falls back to the Bing endpoint. The Yahoo and DuckDuckGo
            // bases already carry fixed parameters, and the builder appends to them.
            val baseUrl = when (seId) {
                SearchEngine.GOOGLE.id ->
                    "https://www.google.com/complete/search?"
                SearchEngine.YAHOO.id ->
                    "https://search.yahoo.com/sugg/chrome?output=fxjson&appid=crmas_sfp"
                SearchEngine.BING.id ->
                    "https://api.bing.com/osjson.aspx?"
                SearchEngine.DUCKDUCKGO.id ->
                    "https://duckduckgo.com/ac/?type=list"
                SearchEngine.SEZNAM.id ->
                    "https://suggest.seznam.cz/fulltext_ff?"
                else ->
                    "https://api.bing.com/osjson.aspx?" //default to Bing
            }
            val builder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            // Only Google gets client=chrome, and it is appended before the query so it comes
            // first in the URL.
            if (seId == SearchEngine.GOOGLE.id) {
                builder.appendQueryParameter("client", "chrome")
            }

            // Each engine has its own parameter name: Yahoo uses command, Bing uses query and
            // Seznam uses phrase. Every other id, including Google, DuckDuckGo and unknown ids,
            // uses q.
            when (seId) {
                SearchEngine.YAHOO.id ->
                    builder.appendQueryParameter("command", query)
                SearchEngine.BING.id ->
                    builder.appendQueryParameter("query", query)
                SearchEngine.SEZNAM.id ->
                    builder.appendQueryParameter("phrase", query)
                else ->
                    builder.appendQueryParameter("q", query)
            }

            // Parse the already encoded URL so that it is checked and encoded only once.
            val uri = URI(builder.toString())
            // The builder adds no fragment, so none is kept.
            val autocompleteRequestUrl = uri.toString()
            d { "sending request for search term suggestions to $autocompleteRequestUrl" }
            val response =
                requestManager.load(
                    autocompleteRequestUrl, method = HttpMethod.GET
                )
            d { "fetched search term suggestions response ${response.statusMessage}" }
            // Only a status of exactly 200 is parsed; any other status is logged below and yields
            // an empty list.
            if (response.statusCode == 200) return parseResponse(response, analyticsManager)
            e(NoSearchTermSuggestionsException(response)) {
                // If this message lambda runs and seId matches no entry in
                // AVAILABLE_SEARCH_ENGINES, first throws, and the catch below turns that into an
                // empty list.
                val engine = SecurityPresetDefaults.AVAILABLE_SEARCH_ENGINES.first {
                    it.id == seId
                }.name
                "error fetching search term suggestions for $engine :: '$query' from $autocompleteRequestUrl"
            }
            emptyList()
        } catch (ex: Exception) {
            // Reached on a URISyntaxException from the URI constructor or on anything thrown by
            // load; the error is logged and an empty list is returned.
            e(NoSearchTermSuggestionsException(ex.message.toString())) { " with error: $ex" }
            emptyList()
        }
    }

    /**
     * Decodes the body as UTF-8 and expects an array such as ["foo",["food","foot"]], returning
     * element 1, which here gives food and foot.
     */
    private fun parseResponse(response: RemoteResponse, analyticsManager: AnalyticsManager): List<String> {
        var sts = emptyList<String>()
        val responseStr = String(response.body, StandardCharsets.UTF_8)
        try {
            val json = JSONArray(responseStr)
            val questions = json.getJSONArray(1)
            val newQuestions = ArrayList<String>()
            for (i in 0 until questions.length()) {
                newQuestions.add(questions.getString(i))
            }
            // The list is assigned only after every element is read, so a failure partway through
            // returns an empty list rather than a partial one.
            sts = newQuestions
        } catch (ex: Exception) {
            d { "Loading search term suggestions for invalid JSONArray -- $responseStr" }
            // Only an empty object body is also recorded as an STS_FETCH analytics event with the
            // exception message; other invalid bodies are only logged.
            if (responseStr == "{}") {
                analyticsManager.record(IT.STS_FETCH, params = mapOf("message" to (ex.message ?: "no-message")))
            }
            e(NoSearchTermSuggestionsException()) { ":$ex" }
        }
        return sts
    }
}
