/*
 * Maintains one ongoing, low-priority status-bar notification for the VPN, driven by state changes
 * and byte counters. updateState and updateStats each return early when nothing changed, store the
 * new values, then call update. update either hides the notification or rebuilds and reposts it
 * under an id taken from the MIMIC channel id's hash, so each post replaces the previous one. The
 * connection start time survives other state changes until DISCONNECTED clears it, so the
 * chronometer keeps counting meanwhile.
 */
package com.torbelix.android.logic.system;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.torbelix.android.logic.R;
import com.torbelix.android.mimic.MimicState;
import com.torbelix.android.mimic.SimpleVPNState;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.utils.TentaUtils;

public class MimicNotification {
	private final NotificationManager notificationManager;
	
	/**
	 * Last state seen; hide resets it to MimicState.UNKNOWN, so the next updateState call is not
	 * taken as a repeat unless it passes UNKNOWN itself.
	 */
	private byte state;
	private long bytesIn, bytesOut;
	/**
	 * Wall-clock millis of the first CONNECTED since the last DISCONNECTED; 0 means no start time,
	 * which turns the chronometer off.
	 */
	private long connectedSince;
	
	public MimicNotification(final NotificationManager notificationManager) {
		this.notificationManager = notificationManager;
	}
	
	public void updateState(final Context context, final Zone vpnZone, final byte state) {
		// Nothing to do?
		if(this.state == state) return;
		
		// Otherwise, act per state
		this.state = state;
		switch (state) {
			// disabled: clear stats
			case MimicState.DISCONNECTED:
				this.bytesIn = this.bytesOut = this.connectedSince = 0;
				break;
			
			// connected: track our uptime
			case MimicState.CONNECTED:
				// Only the first CONNECTED sets the time, so reconnecting without an intervening
				// DISCONNECTED keeps the original start.
				if(this.connectedSince == 0) this.connectedSince = System.currentTimeMillis();
				break;
		}
		
		// Update notification
		update(context, vpnZone);
	}
	
	/**
	 * Counters are absolute totals that overwrite the stored pair; e.g. (100, 50) followed by
	 * (100, 50) returns without reposting.
	 */
	public void updateStats(final Context context, final Zone vpnZone, final long bytesIn, final long bytesOut) {
		// No change?
		if(this.bytesIn == bytesIn && this.bytesOut == bytesOut) return;
		
		// Otherwise, log it
		this.bytesIn = bytesIn;
		this.bytesOut = bytesOut;
		
		// And act
		update(context, vpnZone);
	}
	
	
	private void update(final Context context, final Zone vpnZone) {
		// Not supported?
		if (notificationManager == null) return;
		
		// Constants
		final NotificationCenter notif = NotificationCenter.MIMIC;
		
		// VPN not active (or disabled)? Clear and quit
		if (vpnZone == null || !vpnZone.isVpnOn() || state == MimicState.DISCONNECTED) {
			// hide also resets state, so after a null zone or VPN-off, pushing the same state
			// again rebuilds the notification.
			hide();
			return;
		}
		
		// The text resource comes from mapping the mimic state to a simple VPN state, formatted
		// with the zone's city and short country.
		final String zoneName = context.getString(
				SimpleVPNState.Companion.forState(SimpleVPNState.Companion.fromMimicState(state)).descriptionRes,
				vpnZone.getCity(), vpnZone.getCountryShort());
		
		// Otherwise, build notification
		final NotificationCompat.Builder builder = NotificationCenter.MIMIC.create(context, notificationManager);
		builder.setContentTitle(context.getString(R.string.notification_mimic_title));
		builder.setContentText(zoneName);
		builder.setOnlyAlertOnce(true);
		builder.setOngoing(true);
		builder.setAutoCancel(false);
		builder.setDefaults(0);
		builder.setSmallIcon(R.drawable.ic_vpn_lock);
		builder.setPriority(NotificationCompat.PRIORITY_LOW);
		builder.setColor(
				context.getResources().getColor(R.color.color_accent)
		);

		builder.setCategory(NotificationCompat.CATEGORY_STATUS);
		// The when-time is set only for a known start; the chronometer then shows time elapsed
		// since it.
		if (connectedSince > 0) builder.setWhen(connectedSince);
		builder.setUsesChronometer(connectedSince > 0);
		builder.setLocalOnly(true);
		
		// update the stats?
		if(bytesIn + bytesOut > 0) {
			// bytesOut is passed before bytesIn; e.g. bytesOut 2048 with bytesIn 0 still shows,
			// since only the sum must be positive.
			final String stats = context.getString(
					R.string.notification_mimic_transferred,
					TentaUtils.formatFileSize(bytesOut), TentaUtils.formatFileSize(bytesIn)
			);
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(zoneName + "\n" + stats));
		}
		
		// And try to set it up
		final Notification postedNotification = builder.build();
		
		// Set the notification
		final int notificationName = notif.channelId.hashCode();
		// Same id that hide cancels, so each post replaces the last.
		notificationManager.notify(notificationName, postedNotification);
	}
	
	public void hide() {
		if (notificationManager != null)
			notificationManager.cancel(NotificationCenter.MIMIC.channelId.hashCode());
		state = MimicState.UNKNOWN;
	}
}
