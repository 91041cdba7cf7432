package com.torbelix.android.mimic;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.logic.R;
import com.torbelix.android.logic.ServiceManager;
import com.torbelix.android.logic.system.AppWidgetManager;
import com.torbelix.android.logic.system.NotificationCenter;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.MimicSetup;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.TentaUtils;

import interfacing.AndroidTunDevice;
import interfacing.AndroidTunListener;
import interfacing.AndroidTunStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.torbelix.android.mimic.MimicVpnService.VpnState.CONNECTED;
import static com.torbelix.android.mimic.MimicVpnService.VpnState.CONNECTING;
import static com.torbelix.android.mimic.MimicVpnService.VpnState.DISCONNECTED;
import static com.torbelix.android.mimic.MimicVpnService.VpnState.LOCATION_DOWN;
import static com.torbelix.android.mimic.MimicVpnService.VpnState.NO_NETWORK;

/** A device wide vpn service routing the selected apps through a mimic server.<br/> */
public class MimicVpnService extends Hilt_MimicVpnService
		implements AndroidTunListener
{

	private static final String EXTRA_SOURCE = "MimicVpnService.Source";
	private static final String EXTRA_FOREGROUND = "MimicVpnService.Foreground";

	private static final String ACTION_REFRESH_VPN = "MimicVpnService.RefreshVpn";
	private static final String ACTION_TURN_OFF_VPN = "MimicVpnService.TurnOffVpn";
	private static final String ACTION_LOCATION_DOWN = "MimicVpnService.LocationDown";

	/** Time in nanos to wait for the connection to the server before timing out. */
	private static final long TUN_CONNECT_TIMEOUT = 10 * 1000 * 1000 * 1000L;
	/** Initial delay before first reconnection attempt. */
	private static final long TUN_RECONNECT_DELAY = 2 * 1000 * 1000 * 1000L;
	/** Randomization range applied to <code>reconnectDelay</code> variable. */
	private static final long TUN_RECONNECT_DELAY_RND = 0L;
	/** Maximum reconnection delay. */
	private static final long TUN_RECONNECT_DELAY_MAX = 0;
	/** The factor used to adjust the reconnection delay with each failed attempt. */
	private static final double TUN_RECONNECT_DELAY_FACTOR = 1;
	/** The max number of connection attempts to perform. */
	private static final long TUN_CONNECT_ATTEMPTS = 0L;
	/** Tun device log level. */
	private static final long TUN_LOG_LEVEL = 4;

	/**
	 * In milliseconds, as used by postDelayed: 40 seconds.
	 */
	private static final int VPN_DOWN_TIMEOUT = 40 * 1000;


	private static IntentProvider intentProvider = new IntentProvider.NotificationIntentProviderImpl();

	/** The current vpn service state. Meant to be observed. */
	private static final MutableLiveData<VpnState> stateLd = new MutableLiveData<>(DISCONNECTED);
	/** True if the vpn service is running. */
	public static boolean running;
	/** The android connectivity manager. */
	private ConnectivityManager connectivityManager;
	/** Network callback to track network changes. */
	private MyNetworkCallback networkCallback;
	/** The android notification manager. */
	private NotificationManager notificationManager;
	/** The id of the last notification channel published. */
	private String lastNotificationChannelId;
	/** The active location instance if activation was triggered. */
	private Location activeLocation;
	/** The active tun device, if there is one. */
	private AndroidTunDevice activeTunDevice;
	private final Status status = new Status();
	/** The toast notification last shown. */
	private Toast lastToast;
	/** Mark for turning device wide on upon current disconnection end. */
	private boolean refreshOnDisconnect = false;

	private final DownHandler downHandler = new DownHandler(this);

	/** Sets the intent provider used for the notification and configuration intents.
	 *
	 * @param provider the intent provider (not null)
	 */
	public static void setIntentProvider(@NonNull final IntentProvider provider)
	{
		MimicVpnService.intentProvider = provider;
	}

	/** Starts a vpn service instance with the particular command for connection refresh.
	 *
	 * @param context the context to use for activating the service.
	 * @param source the origin of the action request.
	 */
	public static void refreshVpn(@NonNull final Context context,
								  @Nullable final String source)
	{
		// Only the widget source starts the service in the foreground.
		startService(context, ACTION_REFRESH_VPN,
				source != null && source.equals("dw-widget"), source);
	}

	/** Starts a vpn service instance with the particular command for full disconnection.
	 *
	 * @param context the context to use for activating the service
	 * @param source the origin of the action request.
	 */
	public static void turnOffVpn(@NonNull final Context context,
								  @Nullable final String source)
	{
		startService(context, ACTION_TURN_OFF_VPN, false, source);
	}

	/** Starts a vpn service instance with the command to deactivate the active location.
	 *
	 * @param context the context to use for activating the service.
	 */
	public static void locationDown(@NonNull final Context context)
	{
		startService(context, ACTION_LOCATION_DOWN, false, null);
	}

	/** Boot completed handler for device wide vpn.
	 *
	 * @param context the hosting context
	 */
	public static void bootDeviceWideVpn(@NonNull final Context context)
	{
		if (isVPNAutoconnect(context))
		{
			startService(context, ACTION_REFRESH_VPN, true, "bootDeviceWideVpn");
		}
	}

	/** Returns the vpn current state.
	 *
	 * @return the current state.
	 */
	@NonNull
	public static LiveData<VpnState> getState()
	{
		return stateLd;
	}

	/** Turns off the vpn service if running.
	 *
	 * @param context the hosting context
	 */
	public static void powerOff(@NonNull final Context context)
	{
		// postValue is used so this can be called off the main thread. The state is published
		// before the service stops.
		stateLd.postValue(DISCONNECTED);
		AppWidgetManager.updateAppWidgets(context);
		context.stopService(new Intent(context, MimicVpnService.class));
	}

	private static void startService(@NonNull final Context context,
									 @NonNull final String action,
									 final boolean foreground,
									 @Nullable final String source)
	{
		final Intent intent = new Intent(context, MimicVpnService.class);
		intent.setAction(action);
		if (source != null) intent.putExtra(EXTRA_SOURCE, source);
		intent.putExtra(EXTRA_FOREGROUND, foreground);

		// A foreground start obliges the service to call startForeground soon after, which
		// refreshVpn(true) does.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && foreground)
		{
			context.startForegroundService(intent);
		}
		else
		{
			ServiceManager.startService(context, intent);
		}
	}

	@Override
	public int onStartCommand(@Nullable final Intent intent,
							  final int flags,
							  final int startId)
	{
		// A null intent, as on a sticky restart, is treated as a non foreground refresh.
		String action = ACTION_REFRESH_VPN;
		boolean foreground = false;

		if (intent != null)
		{
			action = intent.getAction();
			foreground = intent.getBooleanExtra(EXTRA_FOREGROUND, false);
		}

		if (ACTION_REFRESH_VPN.equals(action))
		{
			refreshVpn(foreground);
		}
		else if (ACTION_TURN_OFF_VPN.equals(action))
		{
			turnOffVpn();
		}
		else if (ACTION_LOCATION_DOWN.equals(action))
		{
			locationDown();
		}
		return START_STICKY;
	}

	/** Triggers the vpn connection depending on the current vpn settings. */
	private void refreshVpn(final boolean... foregroundExtra)
	{
		final boolean foreground = foregroundExtra != null && foregroundExtra.length > 0 &&
				foregroundExtra[0];

		final Location prevLoc = activeLocation;
		final Location loc = isVpnOn(this) ? getActiveLocation(this) : null;

		final boolean prevLocOn = prevLoc != null;
		final boolean locOn = loc != null;

		// A change counts as a switch when the location id differs or when the location flips
		// between up (state 1) and down. Either case needs a full disconnect and reconnect.
		final boolean locChanged = prevLocOn && locOn && (prevLoc.getId() != loc.getId()
				|| (prevLoc.getState() == 1) !=
				(loc.getState() == 1));

		final boolean connect = locChanged || (locOn && !prevLocOn);
		final boolean disconnect = locChanged || (!locOn && prevLocOn);

		if (disconnect) disconnect();
		// The else binds to the inner if. When a running location must be replaced, the connect is
		// postponed: disconnect() has just turned the vpn setting off, and onStatusChanged turns
		// it back on and refreshes once the tunnel reports STOPPED.
		if (connect) if (disconnect) refreshOnDisconnect = true;
			else connect(loc);

		if (foreground)
		{
			// A foreground start must reach startForeground even when no notification follows.
			final NotificationCenter startCenter = NotificationCenter.VPN_STATUS;
			startForeground(startCenter.channelId.hashCode(),
					startCenter.create(this, notificationManager)
							.setContentTitle(getString(R.string.dw_title))
							.setSmallIcon(R.drawable.ic_vpn_lock).build());
			lastNotificationChannelId = startCenter.channelId;
			updateNotification();
		}
	}

	@NonNull
	protected Intent getDisconnectIntent()
	{
		final Intent intent = new Intent(this, MimicVpnService.class);
		intent.setAction(MimicVpnService.ACTION_TURN_OFF_VPN);
		intent.putExtra(MimicVpnService.EXTRA_SOURCE, "notification disconnect");
		return intent;
	}

	private void turnOffVpn()
	{
		setVpnOn(MimicVpnService.this, false);
		refreshVpn();
	}

	private void updateDownHandler()
	{
		// Only CONNECTING arms the 40 second timer. LOCATION_DOWN is not listed, so it leaves a
		// pending timer as it is.
		switch (status.state)
		{
			case CONNECTING:
				downHandler.start();
				break;

			case NO_NETWORK:
			case CONNECTED:
			case DISCONNECTED:
				downHandler.stop();
				break;
		}
	}

	private void locationDown()
	{
		if (activeLocation == null) return;
		VpnCenterBridge.activateLocation(activeLocation.getId(), false);
		refreshVpn();
	}

	@Override
    public void onCreate()
	{
		running = true;
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		activeLocation = null;
		// The callback must exist before forceStatusUpdate, which dereferences it.
		networkCallback = new MyNetworkCallback();
		connectivityManager.registerNetworkCallback(
				new NetworkRequest.Builder().build(), networkCallback);

		forceStatusUpdate();
	}

	@Override
	public void onDestroy()
	{
		// Must run before the callback is unregistered, because disconnect may force a status
		// update that uses networkCallback.
		disconnect();
		connectivityManager.unregisterNetworkCallback(networkCallback);
		running = false;
	}

	/** Connects the vpn to the specified location.
	 *
	 * @param loc the location to connect to.
	 */
	private void connect(@NonNull final Location loc)
	{
		// A location that is down is still kept as active but without a tunnel, so the status
		// reports LOCATION_DOWN rather than DISCONNECTED.
		if (loc.getState() != 1)
		{
			activeLocation = loc;
			activeTunDevice = null;
			forceStatusUpdate();
			return;
		}

		// Without permission the service stops. The permission screen reports back through
		// onPermissionChecked, which starts the service again.
		if (!checkPermission())
		{
			stopSelf();
			return;
		}

		final MimicSetup openMimic =
				FastestManager.getFastestMimic(loc.getId(), 6L);
		final String address = openMimic.getIpAddress().toAddr().getHostAddress();
		final String port = Integer.toString(openMimic.getPort());

		// Establish VPN configuration
		final Builder builder = new Builder()
				.setMtu(1480)
				.addAddress("172.16.16.1", 24)
				.setConfigureIntent(intentProvider.getDWConfigureIntent(this));
		if ( openMimic.getDns() != null ) {
			Dns dns = openMimic.getDns();
			if( !dns.getIpv4_1().isEmpty() )
				builder.addDnsServer(dns.getIpv4_1());
			if( !dns.getIpv4_2().isEmpty() )
				builder.addDnsServer(dns.getIpv4_2());
		}

		excludeIp(builder, address);
		applySelectedApps(builder, Prefs.getList("dw.apps"));

		// A null descriptor means the vpn could not be established, so the setting is switched off
		// rather than left on with no tunnel.
		final ParcelFileDescriptor descriptor = builder.establish();
		if (descriptor == null)
		{
			setVpnOn(MimicVpnService.this, false);
			forceStatusUpdate();
			return;
		}

		final int fd = descriptor.detachFd();
		final AndroidTunDevice device =
				new AndroidTunDevice(fd, 1480L);
		try
		{
			device.startController(address, port, VPNConfig.getCA(),
					null, null, null,
					TUN_CONNECT_TIMEOUT, TUN_CONNECT_ATTEMPTS,
					TUN_RECONNECT_DELAY, TUN_RECONNECT_DELAY_FACTOR,
					TUN_RECONNECT_DELAY_RND, TUN_RECONNECT_DELAY_MAX, TUN_LOG_LEVEL, this);
		}
		catch (final Exception e)
		{
			try
			{
				ParcelFileDescriptor.adoptFd(fd).close();
			}
			catch (IOException ignored)
			{
			}
			setVpnOn(MimicVpnService.this, false);
			forceStatusUpdate();
			return;
		}

		activeLocation = loc;
		activeTunDevice = device;
	}

	private void disconnect()
	{
		boolean stopping = false;
		if (activeTunDevice != null)
		{
			try
			{
				activeTunDevice.stopController(3000L);
			}
			catch (Exception e)
			{
			}
			activeTunDevice = null;
			stopping = true;
		}

		if (activeLocation != null)
		{
			activeLocation = null;
			setVpnOn(this, false);
		}

		// When a tun device was stopped, the status is updated by the native STOPPED callback.
		// Only when there was no device is the update forced here.
		if (!stopping) forceStatusUpdate();
	}

	/** Routes every address except the given one through the vpn, by adding the complementary
	 * prefix routes around this ip address.
	 *
	 * @param builder the vpn builder to add the routes to.
	 * @param address the ip address to exclude.
	 */
	private static void excludeIp(@NonNull final Builder builder,
								  final String address)
	{
		try
		{
			final byte[] addr = InetAddress.getByName(address).getAddress();
			int prefix = addr.length * 8;
			for (int idx = addr.length - 1; idx >= 0; idx--)
			{
				for (int bit = 0; bit < 8; bit++)
				{
					addr[idx] ^= 1 << bit;

					// Clears the bit inverted in the previous step, which is one position lower
					// and may sit in the next byte. It is skipped only on the very first bit.
					int newIdx = idx;
					int newBit = bit - 1;

					if (newBit < 0)
					{
						newIdx++;
						newBit = 7;
					}

					if (newIdx < addr.length)
						addr[newIdx] &= ~(1 << newBit);

					builder.addRoute(InetAddress.getByAddress(addr).getHostAddress(), prefix--);
				}
			}
		}
		catch (UnknownHostException e)
		{
			throw new RuntimeException(e);
		}
	}

	private void applySelectedApps(@NonNull final Builder builder,
								   @Nullable final List<String> selectedApps)
	{
		// With no app selection, every app except the named package is routed. Otherwise only the
		// listed apps are routed, and this app's own package is skipped. If no listed app can be
		// added, the builder has no allowed apps and all apps are routed.
		if (selectedApps == null || selectedApps.isEmpty())
		{
			try
			{
				builder.addDisallowedApplication("com.torbelix.android");
			}
			catch (PackageManager.NameNotFoundException ignored)
			{
			}
			return;
		}

		for (String pack : selectedApps)
		{
			try
			{
				if (!getPackageName().equals(pack))
				{
					builder.addAllowedApplication(pack);
				}
			}
			catch (PackageManager.NameNotFoundException ignored)
			{

			}
		}
	}


	@Nullable
	public static Location getActiveLocation(@NonNull final Context context)
	{
		return VpnCenterBridge.getLocation(getLocationID(context));
	}

	public static boolean isVPNAutoconnect(@NonNull final Context context)
	{
		return DataManager.of(PrefLiterals.Backing.DATABASE, context).getBoolean("dw.autoconnect",
				PrefLiterals.DW_AUTOCONNECT_DEFAULT);
	}

	/** Returns true if the vpn service is on globally for this app. (Active location could still
	 * be null).
	 *
	 * @param context the vpn service context.
	 * @return the value.
	 */
	public static boolean isVpnOn(@NonNull final Context context)
	{
		return MimicVpnEntryPointKt.retrieveMimicVpnRepository(context).isVpnOn();
	}

	/** Turns on/off the vpn.
	 *
	 * @param context the execution context
	 * @param value the value to set.
	 * @return true if the operation was successful.
	 */
	public static boolean setVpnOn(@NonNull final Context context, @NonNull final Boolean value)
	{
		// Turning off is always allowed. Turning on needs a pro client, otherwise nothing is
		// stored and the subscribe screen is opened.
		final boolean allowed = !value || ClientVM.getClient().isPro();
		if (allowed)
		{
			MimicVpnEntryPointKt.retrieveMimicVpnRepository(context).setDwOn(value);
		}
		else
		{
			final Intent intent = intentProvider.getSubscribeToProIntent(context, null);
			TaskStackBuilder.create(context).addNextIntentWithParentStack(intent).startActivities();
		}

		return allowed;
	}

	/** Returns the region id of the selected device wide location set by the user.
	 *
	 * @param context the calling context.
	 * @return the location id value.
	 */
	public static long getLocationID(@NonNull final Context context)
	{
		// A stored id of zero or less falls back to the fastest or first location (persisted when positive).
		return MimicVpnEntryPointKt.retrieveMimicVpnRepository(context).getActiveLocationId();
	}

	/** Sets the active device wide region id.
	 *
	 * @param context the calling context.
	 * @param locationId the location id.
	 */
	public static void setLocationID(@NonNull final Context context,
									 final long locationId)
	{
		MimicVpnEntryPointKt.retrieveMimicVpnRepository(context).setActiveLocationId(locationId);
	}

	protected void updateNotification()
	{
		final VpnState state = status.state;
		if (activeLocation == null || state == DISCONNECTED)
		{
			stopForeground(true);
			return;
		}

		final NotificationCenter notCenter =
				state == CONNECTED && !TentaUtils.runningOnAndroidTV(this) ?
						NotificationCenter.VPN_ONGOING :
						NotificationCenter.VPN_STATUS;
		final NotificationCompat.Builder builder = notCenter.create(this, notificationManager);

		int priority = 0;
		switch (notCenter)
		{
			case VPN_ONGOING:
				builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
				priority = NotificationCompat.PRIORITY_MIN;
				break;
		}

		String message = getString(R.string.dw_title) + " " +
				activeLocation.getCity() + ", " + activeLocation.getCountryShort();
		final String title = getString(state.textResource, message);
		if (state == CONNECTED)
		{
			message = getProtectionSummary(state);
		}
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setOnlyAlertOnce(true);
		builder.setOngoing(true);
		builder.setAutoCancel(false);
		builder.setDefaults(0);
		builder.setSmallIcon(R.drawable.ic_vpn_lock);
		builder.setContentIntent(intentProvider.getDWConfigureIntent(this));
		builder.setPriority(priority);
		builder.setUsesChronometer(priority == NotificationCompat.PRIORITY_MIN);
		builder.setColor(getResources().getColor(R.color.color_accent));
		builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
		builder.setLocalOnly(true);

		final AndroidTunDevice device = activeTunDevice;
		// Uptime is in nanoseconds. For example, 90,000,000,000 ns becomes 90,000 ms, so the
		// chronometer starts at now minus 90 s.
		if (device != null && priority == NotificationCompat.PRIORITY_MIN)
		{
			final long now = System.currentTimeMillis();
			final AndroidTunStats stats = device.stats();
			builder.setWhen(now - stats.getUptimeNano() / 1000000);
		}

		final PendingIntent disconnectIntent = PendingIntent
				.getService(this, 0, getDisconnectIntent(), 0);
		builder.addAction(android.R.drawable.ic_menu_close_clear_cancel,
				getString(priority < 0 ? R.string.disconnect : android.R.string.cancel),
				disconnectIntent);

		final Notification notification = builder.build();
		// The notification id is derived from the channel, so switching between the ongoing and
		// status channels posts a second notification. The previous one is cancelled below, after
		// the new one is shown.
		final int notId = notCenter.channelId.hashCode();
		notificationManager.notify(notId, notification);
		startForeground(notId, notification);

		if (lastNotificationChannelId != null &&
				!notCenter.channelId.equals(lastNotificationChannelId)) cancelNotification();
		lastNotificationChannelId = notCenter.channelId;


		// On TV the status channel is also echoed as a toast, replacing the previous toast.
		if (TentaUtils.runningOnAndroidTV(this) && priority >= 0)
		{
			final String finalMessage = message;
			AppExecutor.mainThread().execute(() ->
			{
				if (lastToast != null) lastToast.cancel();
				final String text = String.format(Locale.getDefault(), "%s %s",
						title, finalMessage);
				lastToast = Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT);
				lastToast.show();
			});
		}
	}

	private void cancelNotification()
	{
		if (lastNotificationChannelId != null)
		{
			notificationManager.cancel(lastNotificationChannelId.hashCode());
		}
	}

	/** Calls the static prepare method and displays the vpn permission intent if necessary.
	 *
	 * @return true if the vpn permission is already granted.
	 */
	private boolean checkPermission()
	{
		if (prepare(this) != null)
		{
			final Intent intent = new Intent(this, VpnPermissionActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return false;
		}
		return true;
	}

	/** Receives the user permission result for the vpn service.
	 *
	 * @param context the calling context.
	 * @param result the result received.
	 * @param data the result data.
	 */
	public static void onPermissionChecked(@NonNull final Context context,
										   final int result,
										   final Intent data)
	{
		if (result == Activity.RESULT_OK)
		{
			refreshVpn(context, "permission granted");
		}
		else if (result == Activity.RESULT_CANCELED)
		{
			turnOffVpn(context, "permission rejected");
		}
	}

	@Override
	public void onStatusChanged(final long value, final String message)
	{
		// Native callbacks are hopped onto the main thread, so status, network callback state and
		// the down handler are only touched from one thread. The status must be updated before it
		// is published to widgets, LiveData and the notification.
		AppExecutor.mainThread().execute(() ->
		{
			// The native value is used as an ordinal, so the order of MimicState constants must
			// match the native status codes. A value outside the range throws.
			final MimicState mimicState = MimicState.get((int) value);

			status.setMimicState(mimicState, message);
			networkCallback.handleMimicState(mimicState);
			AppWidgetManager.updateAppWidgets(this);
			stateLd.setValue(status.state);
			updateNotification();
			updateDownHandler();

			// Second half of the deferred reconnect set up in refreshVpn. If the user is not pro,
			// setVpnOn refuses and opens the subscribe screen, so no refresh follows.
			if (mimicState == MimicState.STOPPED && refreshOnDisconnect)
			{
				refreshOnDisconnect = false;
				final boolean modified = setVpnOn(this, true);
				if (modified) refreshVpn();
			}
		});
	}

	private void forceStatusUpdate()
	{
		networkCallback.forceUpdate();

		final AndroidTunDevice device = activeTunDevice;
		final long value = device != null ?
				device.status() :
				MimicState.STOPPED.ordinal();
		onStatusChanged(value, "");
	}

	/** Returns a descriptive text of the apps protected by the vpn, ready to be presented
	 * in the UI.
	 *
	 * @param state the current vpn state.
	 * @return the descriptive text.
	 */
	protected String getProtectionSummary(@NonNull final VpnState state)
	{
		// Any state other than connected maps to an empty mode and so to the zone text.
		String appsMode = state.isConnected() ?
				Prefs.getString("dw.apps_logic", "all") :
				"";
		if (appsMode == null) return getResources().getString(R.string.notification_vpn_zone);

		switch (appsMode)
		{
			case "all":
				return getResources().getString(R.string.notification_vpn_dw_all);
			case "some":
				return getResources().getString(R.string.notification_vpn_dw_some);
			default:
				return getResources().getString(R.string.notification_vpn_zone);
		}
	}

	/** The vpn state enumerator defining all possible situations the vpn could be at any moment.
	 */
	public enum VpnState
	{
		NO_NETWORK(R.string.locstate_nonetwork),
		CONNECTING(R.string.locstate_connecting),
		CONNECTED(R.string.locstate_connected),
		DISCONNECTED(R.string.locstate_disconnected),
		LOCATION_DOWN(R.string.locstate_down);

		public final int textResource;

		VpnState(int textResource)
		{
			this.textResource = textResource;
		}

		public static VpnState get(final int value)
		{
			// Uses the ordinal, so reordering the constants changes what stored or passed values
			// mean.
			return VpnState.values()[value];
		}

		public final boolean isConnected()
		{
			return equals(CONNECTED);
		}
	}

	/** The native tun service status enumerator.
	 */
	private enum MimicState
	{
		STOPPED,
		STARTING,
		STARTED,
		RECONNECTING,
		SLEEPING,
		STOPPING;

		public static MimicState get(final int value)
		{
			return MimicState.values()[value];
		}
	}

	private final class Status
	{

		private static final String STATUS_STRING = "%1$s (net: %2$s : vpn: %3$s)";

		/** The last status received from the native layer. */
		private MimicState mimicState = MimicState.STOPPED;
		/** Whether at least one network is available. */
		private boolean networkConnected;
		/** The last translated enum value from the server status. */
		protected VpnState state = DISCONNECTED;

		void setNetworkConnected(final boolean value)
		{
			networkConnected = value;
			setState(calculate(), value ? "net-connected" : "net-disconnected");
		}

		private void setMimicState(@NonNull final MimicState service, final String message)
		{
			mimicState = service;
			String statusString = mimicState.toString();
			if (!message.isEmpty())
			{
				statusString = String.format("%s (reason: %s)", statusString, message);
			}
			setState(calculate(), statusString);
		}

		private void setState(@NonNull final VpnState value, final String reason)
		{
			state = value;
		}

		@NonNull
		private VpnState calculate()
		{
			if (activeLocation == null) return DISCONNECTED;
			if (activeLocation.getState() != 1) return LOCATION_DOWN;

			if (!networkConnected) return NO_NETWORK;

			switch (mimicState)
			{
				case STARTING:
				case RECONNECTING:
				case SLEEPING:
					return CONNECTING;

				case STOPPED:
				case STOPPING:
					return DISCONNECTED;

				case STARTED:
					return CONNECTED;

				default:
					throw new RuntimeException("Unhandled state: " + mimicState);
			}
		}

		@Override
		public String toString()
		{
			return String.format(STATUS_STRING, state, networkConnected, mimicState);
		}
	}

	class MyNetworkCallback
			extends ConnectivityManager.NetworkCallback
	{

		private final Set<Network> activeNetworks = new LinkedHashSet<>();
		/** The network the tunnel was started on (the last active one). */
		private Network mimicNetwork;

		void handleMimicState(@NonNull final MimicState mimicState)
		{
			switch (mimicState)
			{
				case STARTING:
				case RECONNECTING:
					// Activity in the LinkedHashSet is ordered by insertion, so this loop leaves
					// the most recently added network as the one the tunnel runs on.
					mimicNetwork = null;
					for (Network network : activeNetworks)
					{
						mimicNetwork = network;
					}
					break;

				case STOPPING:
					mimicNetwork = null;
					break;
			}
		}

		void forceUpdate()
		{
			onNetworkChanged();
		}

		@Override
		public void onAvailable(final Network network)
		{
			AppExecutor.mainThread().execute(() ->
			{
				activeNetworks.add(network);
				onNetworkChanged();
			});

		}

		@Override
		public void onLosing(@NonNull final Network network,
							 final int maxMsToLive)
		{
			AppExecutor.mainThread().execute(() -> onLosingCommon(network));

		}

		@Override
		public void onLost(final Network network)
		{
			AppExecutor.mainThread().execute(() ->
			{
				activeNetworks.remove(network);

				onLosingCommon(network);

				onNetworkChanged();
			});
		}

		private void onLosingCommon(final Network network)
		{
			// Only losing the network the tunnel was started on makes the controller reconnect.
			if (network.equals(mimicNetwork) && activeTunDevice != null)
			{
				activeTunDevice.bounceController();
			}
		}

		private void onNetworkChanged()
		{
			status.setNetworkConnected(!activeNetworks.isEmpty());
			updateDownHandler();
		}
	}

	private static class DownHandler
			extends Handler implements Runnable
	{
		private final Context context;
		private boolean running;

		private DownHandler(final Context context)
		{
			this.context = context;
			running = false;
		}

		private void start()
		{
			// Repeated CONNECTING updates do not restart the timer, so the 40 seconds count from
			// the first one.
			if (running) return;
			running = true;
			postDelayed(this, VPN_DOWN_TIMEOUT);
		}

		private void stop()
		{
			if (!running) return;
			running = false;
			removeCallbacksAndMessages(null);
		}

		@Override
		public void run()
		{
			running = false;
			// A tunnel stuck connecting for VPN_DOWN_TIMEOUT is treated as a dead location and
			// deactivated.
			MimicVpnService.locationDown(context);
		}
	}
}
