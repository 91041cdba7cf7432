package com.torbelix.android.logic.system;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers process-wide receivers through Context.registerReceiver, not the androidx local
 * broadcaster.
 */
public class LocalBroadcastManager {
	public static final String KEY_PHONE_UNLOCK = "Tenta.KEY.PhoneUnlock";
	
	private NetworkWatcher networkWatcher;
	private PhoneUnlockReceiver unlockReceiver;
	
	private static LocalBroadcastManager manager;
	
	// Prevent instantiation of this class
	private LocalBroadcastManager() {}
	
	/**
	 * Register the various receivers available in this package.
	 *
	 * @param context Context to register from
	 */
	public static void setup(final Context context) {
		// The single manager is reused across calls. Each call registers a fresh unlock receiver
		// and watcher.
		if (manager == null) manager = new LocalBroadcastManager();
		
		manager.registerUnlockReceiver(context);
		manager.registerNetworkWatcher(context);
	}
	
	/**
	 * Unregister the receivers registered in {@link #setup(Context)}, ignoring any failure.
	 *
	 * @param context Context to unregister from
	 */
	public static void tearDown(final Context context) {
		// networkWatcher is null when no ConnectivityManager was available. The try blocks absorb
		// that, along with receivers that were never registered.
		if (manager == null) return;
		
		//noinspection EmptyCatchBlock
		try { manager.networkWatcher.tearDown(context); } catch (Exception ignored) {}
		//noinspection EmptyCatchBlock
		try { context.unregisterReceiver(manager.unlockReceiver); } catch (Exception ignored) {}
	}
	
	
	//
	// Inners
	//
	
	private void registerNetworkWatcher(final Context context) {
		networkWatcher = NetworkWatcher.warmup(context);
	}
	
	/**
	 * Register for phone's off/on-ing
	 */
	private void registerUnlockReceiver(final Context context) {
		unlockReceiver = new PhoneUnlockReceiver(context);
		// One receiver gets the unlock event and both screen transitions.
		final IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		context.registerReceiver(unlockReceiver, filter);
	}
	
}
