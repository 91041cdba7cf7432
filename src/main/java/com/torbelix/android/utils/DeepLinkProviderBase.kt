/*
 * Builds Intents and PendingIntents that open the fixed MainActivity class with a deep-link Uri as
 * their data. The companion helpers work as a chain: createUri fills a host template with
 * arguments, tryToCreateIntent wraps the Uri in an ACTION_MAIN intent with optional extras, and
 * the PendingIntent builders set NEW_TASK and wrap that intent. Instances hold one prepared
 * intent, which they return as is or turn into a PendingIntent. The scheme is read once from
 * LinkManager.current() when the companion is first used.
 */
package com.torbelix.android.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import kotlin.jvm.JvmOverloads

open class DeepLinkProviderBase(val context: Context, val intent: Intent?) {

    companion object {

        /**
         * From Android S on, every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
         * added there; on older versions 0 leaves the or-ed flags unchanged.
         */
        private val MUTABILITY_FLAG =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)

        @JvmStatic
        val deeplinks: Map<Int, String> = mutableMapOf()

        @JvmStatic
        val scheme = LinkManager.current().deeplinkScheme

        @JvmStatic
        fun createUri(path: String?, vararg args: Any?): Uri {
            return Uri.parse(String.format(path!!, *(Array(args.size) { args[it].toString() })))
        }

        fun tryToCreateIntent(
            context: Context,
            deepLinkHost: String,
            args: Bundle?,
            vararg params: Any
        ): Intent =
            tryToCreateIntent(context, createUri("$scheme$deepLinkHost", *params), args)

        fun tryToCreateIntent(context: Context, deepLinkUri: Uri, args: Bundle?): Intent =
            Intent(Intent.ACTION_MAIN).apply {
                setClassName(context, "com.torbelix.android.activities.MainActivity")
                try {
                    data = deepLinkUri

                    // Starting an activity from a non-Activity context needs NEW_TASK. The
                    // assignment replaces any earlier flags rather than adding to them.
                    if (context !is Activity) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }

                    args?.let { putExtras(it) }
                } catch (e: Exception) {
                    // the intent is still returned, without the failed parts
                }
            }

        @Throws(Exception::class)
        fun createPendingIntent(context: Context, requestCode: Int, deepLink: String?): PendingIntent {
            val uri: Uri = Uri.parse(deepLink)
            // The flags are overwritten with NEW_TASK whatever the context is, because the
            // PendingIntent may be sent from outside any task.
            val deepLinkIntent = tryToCreateIntent(context, uri, null).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return PendingIntent.getActivity(
                context,
                requestCode,
                deepLinkIntent,
                MUTABILITY_FLAG or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        fun tryToCreatePendingIntent(
            context: Context,
            requestCode: Int,
            deepLinkHost: String,
            args: Bundle?,
            vararg params: Any
        ): PendingIntent {
            val deepLinkIntent = tryToCreateIntent(context, deepLinkHost, args, *params)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

            return PendingIntent.getActivity(
                context,
                requestCode,
                deepLinkIntent,
                MUTABILITY_FLAG or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    @JvmOverloads
    fun asPending(requestCode: Int = 0): PendingIntent? {
        // This sets NEW_TASK on the held intent itself, so a later asIntent returns the changed
        // intent. A null intent gives null. With FLAG_UPDATE_CURRENT, a matching existing
        // PendingIntent for the same requestCode gets its extras replaced.
        return intent?.run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            PendingIntent.getActivity(
                context,
                requestCode,
                this,
                MUTABILITY_FLAG or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    fun asIntent(): Intent? = intent
}
