/*
 * Connects one blog news widget instance to its list adapter and click targets. updateRemoteViews
 * points the list view at BlogNewsRemoteViewService, passing the widget id and layout id as
 * extras. It then sets a broadcast PendingIntent back to the provider as the row click template,
 * asks the manager to refresh the list, and wires the header button through the base class
 * setupIntent.
 */
package com.torbelix.android.widgets.blognews

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetConfigurator
import com.torbelix.android.widgets.WidgetDeepLinkProvider
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.impl.R

class BlogNewsWidgetConfigurator constructor(
		context: Context,
		info: WidgetProvider,
		appWidgetManager: AppWidgetManager?,
		appWidgetId: Int
) : WidgetConfigurator(context, info, appWidgetManager, appWidgetId) {
	companion object {
		const val LAYOUT_ID = "layoutId"
	}

	/**
	 * The data URI holds the widget id, so each widget gets its own PendingIntent even though the
	 * request code is always 0. Intents that differ only in extras would otherwise share one.
	 */
	private fun setupBlogNewsIntent() = Intent(context, info::class.java).apply {
		action = WidgetAction.ACTION_OPEN_BLOGNEWS.action
		data = Uri.parse(WidgetDeepLinkProvider.getScheme() + "/appwidget/" + appWidgetId)
	}.run {
		PendingIntent.getBroadcast(
			context, 0, this,
			(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0) or
					PendingIntent.FLAG_UPDATE_CURRENT
		)
	}

	override fun updateRemoteViews(views: RemoteViews) {
		val serviceIntent = Intent(context, BlogNewsRemoteViewService::class.java)
				.also {
					it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
					it.putExtra(LAYOUT_ID, info.layoutId)

					// Intent equality ignores extras, so this per-widget URI keeps the system from
					// reusing one adapter binding for several widgets.
					it.data = Uri.parse(WidgetDeepLinkProvider.getScheme() + "/appwidget/" + appWidgetId)
				}

		views.setRemoteAdapter(appWidgetId, R.id.list, serviceIntent)

		setupBlogNewsIntent().let {
			views.setPendingIntentTemplate(R.id.list, it)

			// Skipped when no manager was passed in.
			appWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list)

			views.setOnClickPendingIntent(R.id.btn_blog_news_fantom, setupIntent(WidgetAction.ACTION_AVAST_BLOG))
		}
	}
}
