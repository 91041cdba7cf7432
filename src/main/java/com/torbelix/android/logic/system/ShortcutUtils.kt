/*
 * Builds, reports and disables launcher shortcuts tied to a zone, each either a zone home or one
 * tab's URL. Every shortcut id has the form brand id, "-shortcut/", zone id, "/", then the encoded
 * URL or "home". Reporting and pinning derive ids through buildShortcutId, and disabling matches
 * pinned ids by the zone prefix of that same form, so all three must agree on it. A null context
 * falls back to App.getInstance(), and exceptions end each call without effect.
 */
package com.torbelix.android.logic.system

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.torbelix.android.feature.CustomModeManager
import com.torbelix.android.logic.R
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.utils.App
import com.torbelix.android.utils.Brand
import com.torbelix.android.utils.LinkManager
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.bitmap.FaviconUtils

object ShortcutUtils {
	fun reportShortcutUsed(ctx: Context?, shortcutId: String?) {
		try {
			val context = ctx ?: App.getInstance() ?: return
			val sm = context.getSystemService(ShortcutManager::class.java) ?: return
			if (!sm.isRequestPinShortcutSupported) return
			// Message supplier; nothing consumes it here.
			val message = { "reporting shortcut usage: $shortcutId" }
			sm.reportShortcutUsed(shortcutId)
		} catch (e: Exception) {
			val failure = { e }
		}
	}

	fun reportShortcutUsed(ctx: Context?, zoneId: Long, url: String?) {
		// Zone id 0 counts as invalid, so nothing is reported for it.
		if (zoneId == 0L) {
			val message = { "can't report shortcut usage on an invalid zone (id 0)  :: $url" }
			return
		}
		reportShortcutUsed(ctx, buildShortcutId(zoneId, url))
	}

	fun buildShortcutId(zoneId: Long, url: String?): String {
		return Brand.invoke().id
			.toString() + "-shortcut/" + zoneId + "/" + if (url.isNullOrBlank()) "home" else Uri.encode(url)
	}

	fun disableShortcuts(ctx: Context?, zoneId: Long) {
		try {
			val context = ctx ?: App.getInstance() ?: return

			val sm = context.getSystemService(ShortcutManager::class.java) ?: return
			if (!sm.isRequestPinShortcutSupported) return
			// The trailing slash keeps zone 1 from matching ids of zone 12.
			val base = Brand.invoke().id.toString() + "-shortcut/" + zoneId + "/"
			val ids: MutableList<String> = ArrayList<String>()
			// Only pinned shortcuts are scanned, so dynamic ones are left alone.
			for (si in sm.pinnedShortcuts) {
				val id = si.id
				if (!id.isBlank() && id.startsWith(base)) {
					ids.add(id)
				}
			}
			val message = { "disabling shortcuts\n" + TentaUtils.arrayToString(ids.toTypedArray(), "\n") }
			// The string is shown if the user taps a disabled shortcut.
			sm.disableShortcuts(ids, context.getString(R.string.snack_shortcut_disabled))
		} catch (e: Exception) {
			val failure = { e }
		}
	}

	fun pinShortcut(ctx: Context?, zone: ZoneModel?, tab: Tab?) {
		try {
			val context = ctx ?: App.getInstance() ?: return
			if (zone == null) return
			if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
				return
			}
			val home =
				(tab == null) || (tab.id == 0L) || (tab.url.isNullOrBlank())
			val protocol = LinkManager.current().deeplinkScheme
			// With home false, tab is non-null, so tab!! holds. An example path is "://openurl/5/"
			// followed by the encoded URL.
			val path = if (home) "://home/" + zone.id else "://openurl/" + zone.id + "/" + Uri.encode(tab!!.url)
			val shortcutIntent =
				Intent(Intent.ACTION_VIEW, Uri.parse(protocol + path))
					.addFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK or
								Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					)
			val label = if (home) zone.getDisplayName(context, CustomModeManager.available) else tab!!.getDisplayTitle(context)
			// Passing null for home shortcuts makes the id end in "home", matching the id that
			// reporting builds.
			val url = if (home) null else tab!!.url
			val shortcutId = buildShortcutId(zone.id, url)
			val builder: ShortcutInfoCompat.Builder =
				ShortcutInfoCompat.Builder(context, shortcutId)
					.setShortLabel(label)
					.setLongLabel(label)
					.setIntent(shortcutIntent)
			// Uses the tab's favicon bitmap when one loads, otherwise the zone preset's icon.
			var icon: IconCompat? = null
			if (!home) {
				if (tab!!.favicon != null) {
					val bmp = FaviconUtils.get(context, tab.favicon)
					if (bmp != null) {
						icon = IconCompat.createWithBitmap(bmp)
					}
				}
			}
			if (icon == null) icon = IconCompat.createWithResource(context, zone.preset.presetIcon)
			val shortcut = builder.setIcon(icon).build()
			val callback = ShortcutManagerCompat.createShortcutResultIntent(context, shortcut)
			val intent = PendingIntent.getBroadcast(
				context, 0, callback,
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
			)
			// This returns whether the pin request was sent. The broadcast fires only after the
			// launcher pins the shortcut.
			val requested =
				ShortcutManagerCompat.requestPinShortcut(context, shortcut, intent.intentSender)
			val message = {
				(if (requested) "" else "NOT ") +
						"pinning shortcut '" + shortcutId + "' / " + zone + " :: " + tab
			}
		} catch (e: Exception) {
			val failure = { e }
		}
	}
}
