package com.torbelix.android.widgets.favsites

import android.content.Context
import android.graphics.Bitmap

import com.torbelix.android.metafs.bitmap.BitmapLoader
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.utils.DomainUtils
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.R
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager

import java.util.Locale

/**
 * Utils to help retrieve favicons.
 */
class RemoteFaviconUtils(
    val context: Context,
) {

  /**
   * Null or blank input gives null; otherwise the first character is uppercased with the default
   * locale, so "example" gives "E".
   */
  private fun getFirstLetter(title: String?): String? {
    if (title == null || title.isBlank()) {
      return null
    } else {
      return title.substring(0, 1).uppercase(Locale.getDefault())
    }
  }

  /**
   * Tries to generate a fallback icon from the first letter of the url's main domain, or else of
   * the page title. Returns null if the url is missing or no letter could be found.
   */
  fun getFallbackIcon(url: String?, title: String?): Bitmap? {
    if (url.isNullOrEmpty()) {
      return null
    }
    // The domain's letter wins; the title is used only when the domain yields none.
    val firstLetter = this.getFirstLetter(DomainUtils.getMainDomain(url)) ?:
        this.getFirstLetter(title)
    return firstLetter?.let {
      // Any failure while sizing or generating the icon is swallowed and reported as null.
      return try {
        val sizeInPixels = context.resources.getDimensionPixelSize(R.dimen.card_icon_size)
        retrieveAppWidgetManager(context).getGeneratedFavicon(it, false, sizeInPixels)
      } catch (e: Exception) {
        // No fallback icon could be generated
        null
      }
    }
  }

  /**
   * Loads all the favicons for the list in the background. When everything completes, it notifies
   * the app widget when it is ready to fully update itself.
   */
  fun loadAll(
      favoriteSites: List<SpeedDial>,
      iconCache: MutableMap<String, Bitmap>,
      notifyFaviconsFinishedLoading: () -> Unit,
  ) {
    // Counts sites whose icon is settled (cached, loaded or failed); the callback runs when this
    // count reaches the list size.
    var faviconDownloadHandled = 0

    if (favoriteSites.isEmpty()) {
      notifyFaviconsFinishedLoading()
    }

    // Load favicons async
    for (favoriteSite in favoriteSites) {
      if (iconCache.contains(favoriteSite.url)) {
        faviconDownloadHandled++

        if (faviconDownloadHandled == favoriteSites.size) {
          notifyFaviconsFinishedLoading()
        }

        Logger.APPWIDGET.d {
          "We already have an icon in cache for ${favoriteSite.name}"
        }
      } else if (favoriteSite.faviconPath?.isNotEmpty() == true) {
        BitmapLoader.loadLocal(context, favoriteSite.faviconPath!!, 1,
            object : BitmapLoader.BitmapLoadedListener {
              override fun onBitmapLoaded(url: String, bitmap: Bitmap) {
                Logger.APPWIDGET.d {
                  "Loaded bitmap for ${favoriteSite.name} successfully."
                }
                // Failed loads are not cached, so a later call tries them again.
                iconCache[favoriteSite.url] = bitmap
                faviconDownloadHandled++

                if (faviconDownloadHandled == favoriteSites.size) {
                  notifyFaviconsFinishedLoading()
                }
              }

              override fun onBitmapFailed(url: String?) {
                faviconDownloadHandled++

                if (faviconDownloadHandled == favoriteSites.size) {
                  notifyFaviconsFinishedLoading()
                }
              }
            })
      } else {
        faviconDownloadHandled++

        if (faviconDownloadHandled == favoriteSites.size) {
          notifyFaviconsFinishedLoading()
        }
      }
    }
  }
}
