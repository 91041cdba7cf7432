/*
 * Supplies error page assets to the shared net error helper. init reads images and CSS from raw
 * resources into two maps keyed by error code, then registers this object as the helper's resource
 * provider, and the helper calls the getters from then on. Codes without an entry resolve to empty
 * strings, never null.
 */
package com.torbelix.android.logic

import android.content.Context
import androidx.annotation.RawRes
import com.torbelix.android.repo.logic.R
import com.torbelix.android.utils.Brand
import com.torbelix.net.TentaNetErrorHelper
import java.io.IOException

object XWalkNetErrorHelper: TentaNetErrorHelper.ResourceProvider {
    /**
     * ATFixIt and ATDisable get no entries in init, so they resolve to an empty image and the
     * common CSS only.
     */
    object PageBlockType {
        /** AntiTracking - Fix it blocking anti-tracking flow  */
        const val ATFixIt = -21
        /** AntiTracking - Disable it blocking anti-tracking flow  */
        const val ATDisable = -23
        /** Web Shield blocked content  */
        const val WebShield = -22
    }

    private val errorImages = HashMap<Int, String>()
    private val errorCss = HashMap<Int, String>()

    @Throws(IOException::class)
    private fun readRawResource(c: Context, @RawRes resourceId: Int): String {
        // use closes the reader even if readText throws, and the IOException propagates to init.
        c.resources.openRawResource(resourceId)
                .bufferedReader()
                .use { return it.readText() }
    }

    override fun getAppBrand(): String {
        return Brand().browserBrand
    }

    /**
     * The common CSS under key 999 always comes first. For example, -109 gives the common CSS
     * followed by the connection CSS, and an unregistered code gives only the common CSS. Before
     * init both parts are empty.
     */
    override fun getErrorCss(errorCode: Int): String {
        return (errorCss[999] ?: "") +
                (errorCss[errorCode] ?: "")
    }

    override fun getErrorImage(errorCode: Int): String {
        return errorImages[errorCode] ?: ""
    }

    @Throws(IOException::class)
    fun init(context: Context) {
        errorImages[-105] = readRawResource(context, R.raw.error_name_not_resolved_light)
        errorImages[PageBlockType.WebShield] = readRawResource(context, R.raw.error_webshield_light)
        errorImages[-109] = readRawResource(context, R.raw.error_connection_light)
        errorImages[-207] = readRawResource(context, R.raw.error_bad_certificate_light)
        errorImages[-9] = readRawResource(context, R.raw.error_unexpected_light)

        errorCss[-105] = readRawResource(context, R.raw.error_name_not_resolved_light_css)
        errorCss[PageBlockType.WebShield] = readRawResource(context, R.raw.error_webshield_light_css)
        errorCss[-109] = readRawResource(context, R.raw.error_connection_light_css)
        errorCss[-207] = readRawResource(context, R.raw.error_bad_certificate_light_css)
        errorCss[-9] = readRawResource(context, R.raw.error_unexpected_light_css)
        // common styles, prepended to every error page's css
        errorCss[999] = readRawResource(context, R.raw.error_common_light_css)

        // Registration runs last, so if any resource read throws, this provider is never
        // installed.
        TentaNetErrorHelper.getInstance().setResourceProvider(this)
    }
}
