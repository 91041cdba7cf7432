package com.torbelix.android.logic.system;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.IntDef;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.torbelix.android.logic.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Creates and maintains various notification frameworks */
public enum NotificationCenter {
	
	
	//
	// Values
	

	/** App's generic notification/alert/message center */
	NOTIFICATION(
			"Tenta.NotificationChannel.NOTIFICATION",
			R.string.notification_notif_title,
			NotificationManagerCompat.IMPORTANCE_DEFAULT),
	
	/** Vault notifications */
	VAULT(
			"Tenta.NotificationChannel.VAULT",
			R.string.mv_notification_title,
			NotificationManagerCompat.IMPORTANCE_LOW),
	
	/** Ongoing VPN notifications */
	VPN_ONGOING(
			"Tenta.NotificationChannel.VPN.Ongoing",
			R.string.notification_vpn_title,
			NotificationManagerCompat.IMPORTANCE_MIN),
	
	/** VPN status notifications */
	VPN_STATUS(
			"Tenta.NotificationChannel.VPN.Status",
			R.string.notification_vpn_title,
			NotificationManagerCompat.IMPORTANCE_LOW),
	
	/** Used as a way back to Tenta while inside a restricted environment */
	ATTENDANT(
			"Tenta.NotificationChannel.ATTENDANT",
			R.string.notification_attendant_title,
			NotificationManagerCompat.IMPORTANCE_LOW),
	
	/** Used while resetting */
	RESET(
			"Tenta.NotificationChannel.RESET",
			R.string.notification_resetting_title,
			NotificationManagerCompat.IMPORTANCE_LOW),
	
	/**
	 * A simple status bar indicator
	 */
	MIMIC(   // Mimic
			"Tenta.NotificationChannel.MIMIC",
			R.string.notification_mimic_title,
			NotificationManagerCompat.IMPORTANCE_LOW),
	
	/** Homescreen card notifications */
	HOMESCREEN_CARD(
			"Tenta.NotificationChannel.HOMESCREENCARD",
			R.string.notification_notif_title,
			NotificationManagerCompat.IMPORTANCE_HIGH);

	
	//
	// API

	/**
	 * Creates a NotificationCompat.Builder with this channel's id; on Android-O and higher
	 * the matching notification channel is created as well.
	 *
	 * @param context             Context for referencing system resources.
	 * @param notificationManager Possible static copy
	 * @return NotificationCompat.Builder instance to begin building an API Notification
	 * object.
	 */
	public NotificationCompat.Builder create(final Context context, NotificationManager notificationManager) {
		//Create builder with channelId
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		
		// Channels only exist from API 26 on. Below that, the channel id on the builder is
		// ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Falls back to the system service when no manager is passed.
			NotificationManager nm = (notificationManager == null) ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) : notificationManager;
			// Create new channel and set attributes
			final NotificationChannel nc = new NotificationChannel(channelId, context.getString(channelTitle), importance);
			nc.enableLights(true);
			nc.setLightColor(context.getResources().getColor(R.color.color_accent));
			nc.enableVibration(false);
			// Safe to repeat with the same id, so create() can be called before each notification.
			nm.createNotificationChannel(nc);
		}
		
		return builder;
	}
	
	/**
	 * Creates notification group out of the values of this notification channel-group.
	 * Available only for Android O on and has no effect on earlier versions.
	 *
	 * @param context             Context of activity
	 * @param notificationManager Possible static copy
	 * @return True when created, False if nothing happend
	 */
	public boolean createGroup(final Context context, NotificationManager notificationManager){
		// The group id is the same string as the channel id. Returns false before API 26 without
		// touching the manager.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (notificationManager == null) ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) : notificationManager;
			final String groupName = context.getString(channelTitle);

			final NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(channelId, groupName);
			nm.createNotificationChannelGroup(notificationChannelGroup);
			return true;
		}
		return false;
	}


	//
	// Properties
	
	/** An ID associated with this channel */
	public final String channelId;
	
	/** This channels's title/name */
	public final int channelTitle;
	
	/** The importance of this channel (how much the user values notifications from it) */
	public final int importance;

	
	//
	// Creation
	
	@IntDef({NotificationManagerCompat.IMPORTANCE_UNSPECIFIED, NotificationManagerCompat.IMPORTANCE_MIN, NotificationManagerCompat.IMPORTANCE_LOW, NotificationManagerCompat.IMPORTANCE_DEFAULT, NotificationManagerCompat.IMPORTANCE_HIGH} )
	@Retention(RetentionPolicy.SOURCE)
	private @interface Importance {}
	
	/**
	 * Notifications are advertised
	 *
	 * @param id         This notification channel's id
	 * @param title      This notification channel's localized user visible name
	 * @param importance The importance of this notification channel
	 */
	NotificationCenter(final String id, final int title, final @Importance int importance) {
		// title is a string resource id resolved on each create() call, so the channel name
		// follows the current locale.
		channelId = id;
		channelTitle = title;
		this.importance = importance;
	}
}
