/*
 * Holds the device's network state in static fields and mirrors it into LiveData for observers,
 * fed by package-level setters. Plain getters read the fields directly; the LiveData accessors
 * derive a fresh LiveData from each backing one. setConnected notifies every listener on each call
 * but posts LiveData and refreshes widgets only when the value flips. setCapabilities derives the
 * unmetered and VPN flags, posted only on change. Setters call setValue, so they must run on the
 * main thread, and init must have run before the connected value flips.
 */
package com.torbelix.android.logic.system;

import android.app.Application;
import android.content.Context;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torbelix.android.data.SafeOps;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class NetworkInfoVM extends
		                   AndroidViewModel implements
                                                       SafeOps {
	/**
	 * Shared instance set by init through the factory and cleared in onCleared; setConnected reads
	 * its application for widget refreshes.
	 */
	private static NetworkInfoVM instance;

	/* Keep a simple list of all network listeners */
	private static volatile ArrayList<NetworkListener> listeners = new ArrayList<>();
	
	/* Current state */
	private static boolean connected, unmetered, vpn;
	private static NetworkCapabilities capabilities;
	private static LinkProperties linkProperties;
	
	/* Live-data of network state */
	private final static MutableLiveData<Boolean> connectedLD = new MutableLiveData<>();
	private final static MutableLiveData<Boolean> unmeteredLD = new MutableLiveData<>();
	private final static MutableLiveData<Boolean> vpnLD = new MutableLiveData<>();
	private final static MutableLiveData<NetworkCapabilities> capabilitiesLD = new MutableLiveData<>();
	private final static MutableLiveData<LinkProperties> linkPropertiesLD = new MutableLiveData<>();

	public NetworkInfoVM(@NonNull final Application application) {
		super(application);
	}
	
	@Override
	protected void onCleared() {
		super.onCleared();
		// Clearing lets the next factory create call build a fresh instance instead of returning
		// the cleared one.
		instance = null;
	}
	
	/**
	 * Creates the shared instance of this view-model
	 */
	public static void init(final Application application) {
		// The factory returns any existing instance, so repeated init calls keep the same
		// view-model.
		instance = new NetworkInfoVMFactory(application).create(NetworkInfoVM.class);
	}
	
	/* Getters */
	
	public static boolean isConnected() { return connected; }
	
	public static boolean isUnmetered() { return unmetered; }
	
	public static boolean isVpn() { return vpn; }
	
	/**
	 * switchMap maps each source value to a one-off LiveData holding it, with null mapped to
	 * false; until the source is first set, nothing is emitted.
	 */
	public static LiveData<Boolean> isConnectedLiveData() {
		return Transformations.switchMap(connectedLD, new Function1<Boolean, LiveData<Boolean>>() {
			@Override
			public LiveData<Boolean> invoke(final Boolean input) {
				MutableLiveData<Boolean> liveData = new MutableLiveData<>();
				liveData.setValue(input == null ? false : input);
				return liveData;
			}
		});
	}
	
	public static LiveData<Boolean> isUnmeteredLiveData() {
		return Transformations.switchMap(unmeteredLD, new Function1<Boolean, LiveData<Boolean>>() {
			@Override
			public LiveData<Boolean> invoke(final Boolean input) {
				MutableLiveData<Boolean> liveData = new MutableLiveData<>();
				liveData.setValue(input == null ? false : input);
				return liveData;
			}
		});
	}
	
	public static LiveData<Boolean> isVpnLiveData() {
		return Transformations.switchMap(vpnLD, new Function1<Boolean, LiveData<Boolean>>() {
			@Override
			public LiveData<Boolean> invoke(final Boolean input) {
				MutableLiveData<Boolean> liveData = new MutableLiveData<>();
				liveData.setValue(input == null ? false : input);
				return liveData;
			}
		});
	}

	/**
	 * Passes capabilities through unchanged, null included, re-emitting each value set by
	 * setCapabilities.
	 */
	public static LiveData<NetworkCapabilities> getCapabilities() {
		return Transformations.switchMap(capabilitiesLD, new Function1<NetworkCapabilities, LiveData<NetworkCapabilities>>() {
			@Override
			public LiveData<NetworkCapabilities> invoke(final NetworkCapabilities input) {
				MutableLiveData<NetworkCapabilities> liveData = new MutableLiveData<>();
				liveData.setValue(input);
				return liveData;
			}
		});
	}

	public static LiveData<LinkProperties> getLinkProperties() {
		return Transformations.switchMap(linkPropertiesLD, new Function1<LinkProperties, LiveData<LinkProperties>>() {
			@Override
			public LiveData<LinkProperties> invoke(final LinkProperties input) {
				MutableLiveData<LinkProperties> liveData = new MutableLiveData<>();
				liveData.setValue(input);
				return liveData;
			}
		});
	}


	/* Setters - package-private since should only be available to NetworkCallback! */

	static void setConnected(final boolean isOn) {
		// Compared before assigning, so the flip is still known after listeners run.
		final boolean stateChanged = connected != isOn;
		connected = isOn;
		
		// Invoke all watchers
		for (final NetworkListener listener : listeners) {
			// Listeners hear every call, even a repeat of the current value, e.g. another network
			// becoming available while already connected.
			listener.onNetworkChanged(isOn);
		}
		
		if (stateChanged) {
			// LiveData and widgets react only to real transitions: true followed by true updates
			// neither.
			connectedLD.setValue(connected);
			// instance supplies the application context, so init must have run before this point.
			AppWidgetManager.updateAppWidgets(instance.getApplication());
		}
	}
	
	/**
	 * The new capabilities are dereferenced below, so null must not be passed.
	 */
	static void setCapabilities(final NetworkCapabilities caps) {
		capabilities = caps;
		NetworkInfoVM.capabilitiesLD.setValue(caps);
		setIsUnmetered(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED));
		// VPN is inferred from the absence of NOT_VPN; capabilities lacking it set vpn to true.
		setIsVpn(!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN));
	}

	/**
	 * Stored for asString and pushed on every call, with no change check.
	 */
	static void setLinkProperties(final LinkProperties lp) {
		linkProperties = lp;
		NetworkInfoVM.linkPropertiesLD.setValue(linkProperties);
	}
	
	
	/* General maintenance */
	
	private static void setIsUnmetered(final boolean meteredCapability) {
		// Only transitions reach observers.
		if (unmetered != meteredCapability) {
			unmetered = meteredCapability;
			unmeteredLD.setValue(unmetered);
		}
	}
	
	private static void setIsVpn(final boolean vpnCapability) {
		if (vpn != vpnCapability) {
			vpn = vpnCapability;
			vpnLD.setValue(vpn);
		}
	}
	
	/* Handle listeners */

	public static void registerNetworkListener(final NetworkListener listener) {
		// No duplicate check: a listener added twice is called twice per setConnected and needs
		// two unregister calls to be fully removed.
		listeners.add(listener);
	}
	
	public static void unregisterNetworkListener(final NetworkListener listener) {
		listeners.remove(listener);
	}

	/* Debug */
	
	public static String asString() {
		// Summarizes the cached fields, e.g. "network connected, unmetered, not vpn, addresses:
		// [...]"; addresses print as null! before the first link-properties update.
		return String.format(
				Locale.US,
				"network %sconnected, %smetered, %svpn, addresses: %s",
				connected ? "" : "not ",
				unmetered ? "un" : "",
				vpn ? "" : "not ",
				linkProperties == null ? "null!" : Arrays.toString(linkProperties.getLinkAddresses().toArray())
		);
	}



	/*
		Inners
	 */
	
	public interface NetworkListener {
		void onNetworkChanged(final boolean connected);
	}

	// Factory returning the shared NetworkInfoVM instance
	public static class NetworkInfoVMFactory implements ViewModelProvider.Factory {
		@NonNull private final Application application;

		/**
		 * Accepts any context and resolves its Application through TentaUtils.requireApplication.
		 */
		NetworkInfoVMFactory(@NonNull final Context context) {
			application = TentaUtils.requireApplication(context);
		}

		@NonNull @Override
		public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
			// Ignores modelClass and returns the one shared NetworkInfoVM, creating it on first
			// use; the unchecked cast assumes callers ask for NetworkInfoVM.
			if (instance == null)
				instance = new NetworkInfoVM(application);
			//noinspection unchecked
			return (T)instance;
		}
	}

}
