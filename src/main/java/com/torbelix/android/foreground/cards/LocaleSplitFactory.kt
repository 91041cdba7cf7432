package com.torbelix.android.foreground.cards

import android.content.Context
import com.torbelix.android.client.model.retrieveClientManager
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.apache.commons.lang3.ArrayUtils

/**
 * selects the split that matches current device locale (if corresponds to a server' split key) or falls back to the split of the
 * device language, then to the predefined 'default' split key; if none is found, gives null
 */
class LocaleSplitFactory : SplitFactory<Locale> {

    override fun getSplitKey(context: Context, data: Locale?): String {
        // A null locale falls back to US, so the key becomes "en-US".
        val locale = data ?: Locale.US
        return locale.toLanguageTag()
    }

    override fun getActiveSplit(context: Context, splits: ArrayList<Split>): Split? {
        val locale = Locale.getDefault()
        val splitKey = getSplitKey(context, locale)
        val fallbackLanguage = locale.language
        { "split key to match is " + splitKey + " (" + fallbackLanguage + ")" } // specific log spy
        var fallbackSplit: Split? = null
        var defaultSplit: Split? = null
        for (split in splits.filterNotNull()) {
            { "checking " + splitKey + " in " + Arrays.toString(split.splitKeys) } // specific log spy
            try {
                // An exact tag match such as "en-US" wins at once, even over a language or default
                // split seen earlier in the list.
                if (ArrayUtils.contains(split.splitKeys, splitKey)) return split // this is the precise one -> take it & leave
                if (ArrayUtils.contains(split.splitKeys, "default")) defaultSplit = split // default split
                // Later matches overwrite earlier ones, so the last matching split wins; a
                // language match still beats "default" whatever the order.
                if (ArrayUtils.contains(split.splitKeys, fallbackLanguage)) fallbackSplit = split // generic language split (e.x. 'en')
            } catch (e: Exception) {
                { e } // specific log spy
            }
        }
        return fallbackSplit ?: defaultSplit // may return null anyway
    }

    override fun loadActiveSplit(context: Context, splits: ArrayList<Split>):Flow<Split?> {
        val clientFlow = retrieveClientManager().clientFlow
        // The locale is re-read on every client emission, so a locale change shows up at the next
        // emission. distinctUntilChanged drops repeats of the same split.
        return clientFlow.map {
            val locale = Locale.getDefault()
            val splitKey = getSplitKey(context, locale)
            val fallbackLanguage = locale.language
            { "split key to match is " + splitKey + " (" + fallbackLanguage + ")" } // specific log spy
            var fallbackSplit: Split? = null
            var defaultSplit: Split? = null
            for (split in splits.filterNotNull()) {
                { "checking " + splitKey + " in " + Arrays.toString(split.splitKeys) } // specific log spy
                try {
                    if (ArrayUtils.contains(split.splitKeys, splitKey)) {
                        // The exact match is stored here so that the elvis below returns it ahead
                        // of the default.
                        fallbackSplit = split
                        break // this is the precise one -> take it & leave
                    }
                    if (ArrayUtils.contains(split.splitKeys, "default")) defaultSplit = split // default split
                    if (ArrayUtils.contains(split.splitKeys, fallbackLanguage)) fallbackSplit = split // generic language split (e.x. 'en')
                } catch (e: Exception) {
                    { e } // specific log spy
                }
            }
            fallbackSplit ?: defaultSplit // may return null anyway
        }.distinctUntilChanged()
    }

}
