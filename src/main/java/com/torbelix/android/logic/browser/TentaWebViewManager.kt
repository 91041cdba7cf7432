package com.torbelix.android.logic.browser

import android.content.Context

/**
 * Maximum number of WebView instances to be held in memory at any given time.
 */
private const val MAX_WEBVIEW_INSTANCES = 10

object TentaWebViewManager {
    /**
     * Access order (true) moves an entry to the end on every get or put, including getWebView, so
     * iteration starts at the least recently used view.
     */
    private val views = LinkedHashMap<Pair<Long, Long>, TentaWebView>(
        MAX_WEBVIEW_INSTANCES, 0.75F, true
    )

    private fun destroyWebViewInternal(zoneId: Long, tabId: Long) {
        val zoneTabPair = Pair(zoneId, tabId)
        views[zoneTabPair]?.onDestroy()
        views.entries.removeIf { (k, _) -> k == zoneTabPair }
    }

    fun createWebView(context: Context, zoneId: Long, tabId: Long): TentaWebView {
        // Destroys any view already held for this key, then evicts and destroys the oldest view
        // before adding if still at capacity.
        destroyWebViewInternal(zoneId, tabId)
        if (views.size == MAX_WEBVIEW_INSTANCES) {
            val lru = views.entries.iterator().next()
            destroyWebViewInternal(lru.key.first, lru.key.second)
        }
        val wv = TentaWebView(context, zoneId, tabId)
        views[Pair(zoneId, tabId)] = wv
        return wv
    }

    fun destroyAllWebViews() {
        val iter = views.entries.iterator()
        while (iter.hasNext()) {
            val (_, v) = iter.next()
            v.onDestroy()
            iter.remove()
        }
    }

    fun destroyWebView(zoneId: Long, tabId: Long) {
        destroyWebViewInternal(zoneId, tabId)
    }

    fun destroyWebViewIfNeeded(zoneId: Long, tabId: Long) {
        if (views.size >= MAX_WEBVIEW_INSTANCES) {
            destroyWebViewInternal(zoneId, tabId)
        }
    }

    fun getWebView(zoneId: Long, tabId: Long): TentaWebView? {
        return views[Pair(zoneId, tabId)]
    }
}
