/*
 * Computes, on every read, a fixed mobile user agent whose brand token is the upper-cased first
 * word of the current link set's brand.
 */
package com.torbelix.android.legacy.api

import com.torbelix.android.utils.LinkManager

/**
 * Builds a Chrome-style mobile user agent carrying the upper-cased brand name.
 */
object UserAgentPatch {
	val userAgent: String
		get() {
			val chromeVersion = "126.0.6478.122"
			// For a brand of "Foo Bar", the token is "FOO".
			val upstreamHost = LinkManager.current().USER_AGENT_BRAND.substringBefore(" ")
				.uppercase()
			return "Mozilla/5.0 (Linux; Android 13; RFxXo1xCmo; U; en) AppleWebKit/537.36 " +
					"(KHTML, like Gecko) Chrome/%1\$s Mobile %2\$s/%3\$s Safari/537.36"
						.format(
							chromeVersion, upstreamHost, "8.1.0"
						).also { "Legacy UA: $it" }
		}
}
