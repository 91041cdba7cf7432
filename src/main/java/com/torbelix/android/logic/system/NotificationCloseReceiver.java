package com.torbelix.android.logic.system;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torbelix.android.repo.main.CardsBridge;

/**
 * A receiver able to consume events from a notification: the notification is wired to send an
 * Intent to this when it "closes".
 */
public class NotificationCloseReceiver extends BroadcastReceiver {
	
	/** An action indicating something was just dismissed */
	private static final String ACTION_NOTIFICATION_CLOSE = "com.torbelix.android.NOTIFICATION_CLOSE";
	
	/** Add to the intent through putExtra(id) and considered on receiving action */
	private static final String KEY_NOTIFICATION_ID = "com.torbelix.android.notificationId";
	
	/** Add to the intent through putExtra(url) and considered on receiving action */
	private static final String KEY_NOTIFICATION_URL = "com.torbelix.android.notificationUrl";
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Only the close action from createPendingIntent is handled.
		if(intent == null || !ACTION_NOTIFICATION_CLOSE.equals(intent.getAction()))
			return;
		
		// Ok, consume this notification close event (the id is stored as a long)
		final int id = (int) intent.getLongExtra(KEY_NOTIFICATION_ID, 0L);
		final String url = intent.getStringExtra(KEY_NOTIFICATION_URL);
		// Without a URL nothing happens and the card is not marked read.
		if(url != null) {
			CardsBridge.setRead(id, true);
			final Intent i = new Intent();
			i.setData(Uri.parse(url));
			// Required because a receiver context is not an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
	
	// Will use requestId as the id of this pending intent action
	public static PendingIntent createPendingIntent(final Context context, final long notificationId, final String url) {
		final Intent i = new Intent(context, NotificationCloseReceiver.class);
		i.setAction(ACTION_NOTIFICATION_CLOSE);
		i.putExtra(KEY_NOTIFICATION_ID, notificationId);
		if(url != null) i.putExtra(KEY_NOTIFICATION_URL, url);
		
		// All intents without a URL share request code 0, so FLAG_UPDATE_CURRENT merges them and
		// the latest extras win. With a URL, ids that cast to the same int also share one
		// PendingIntent.
		return PendingIntent.getBroadcast(
				context.getApplicationContext(),
				url == null ? 0 : (int) notificationId,  // getBroadcast acts based on request-code
				i,
				PendingIntent.FLAG_UPDATE_CURRENT  // "...but replace its extra data with what is specified in this new intent."
		);
	}
	
}
