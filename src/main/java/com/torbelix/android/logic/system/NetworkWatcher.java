package com.torbelix.android.logic.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import com.torbelix.android.utils.AppExecutor;

import java.util.HashSet;
import java.util.Set;

/**
 * Connected while at least one watched network is available. Every callback hops to the main
 * thread, so the set and NetworkInfoVM are only touched there.
 */
final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
	
	private static NetworkWatcher instance;
	
	private final Set<Network> availableNetworks = new HashSet<>();
	private ConnectivityManager connectivityManager;
	
	private NetworkWatcher() {}
	
	@Override
	public void onAvailable(final Network network) {
		// add it, and track the state
		AppExecutor.mainThread().execute(() -> {
			availableNetworks.add(network);
			NetworkInfoVM.setConnected(true);
		});
	}
	
	@Override
	public void onLosing(final Network network, final int maxMsToLive) {}
	
	@Override
	public void onLost(final Network network) {
		// remove it, track the state
		AppExecutor.mainThread().execute(() -> {
			availableNetworks.remove(network);
			// For example, with Wi-Fi and cellular both up, losing Wi-Fi keeps connected true.
			NetworkInfoVM.setConnected(!availableNetworks.isEmpty());
		});
	}
	
	/*
	 * Forward capability changes of the watched networks
	 */
	@Override
	public void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
		// Only the active network's capabilities are reported, not those of another network up beside it.
		if (connectivityManager != null && !network.equals(connectivityManager.getActiveNetwork())) return;
		AppExecutor.mainThread().execute(() -> NetworkInfoVM.setCapabilities(networkCapabilities));
	}
	
	@Override
	public void onLinkPropertiesChanged(final Network network, final LinkProperties linkProperties) {
		AppExecutor.mainThread().execute(() -> NetworkInfoVM.setLinkProperties(linkProperties));
	}

	private void unregister(@NonNull final ConnectivityManager cm) {
		try { cm.unregisterNetworkCallback(this); } catch(Exception ignored) {}
		// Networks from the old registration get no further lost events, so forget them
		AppExecutor.mainThread().execute(() -> {
			availableNetworks.clear();
			NetworkInfoVM.setConnected(false);
		});
	}
	
	/**
	 * Clear the network monitor from the associated connectivity-manager module.
	 */
	void tearDown(final Context context) {
		// Unregisters the shared instance, whichever watcher this is called on.
		if(instance == null) return;
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) instance.unregister(cm);
	}
	
	
	/**
	 * Sets the observation process
	 */
	static NetworkWatcher warmup(final Context context) {
		// Try to inspect the device's network status
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Callers get null when no ConnectivityManager is available.
		if (cm == null) return null;
		
		// Register for the updates
		if(instance != null) instance.unregister(cm);
		else instance = new NetworkWatcher();
		instance.connectivityManager = cm;
		// The request uses the builder's default capabilities.
		cm.registerNetworkCallback(new NetworkRequest.Builder().build(), instance);
		
		// Consider this as our entry point for the VPN: NetworkCenter's warmup makes the one refresh
		NetworkCenter.INSTANCE.warmup(context);
		
		return instance;
	}

}
