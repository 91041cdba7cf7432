/*
 * Links the app's lifecycle to two side effects: each ON_START starts the close-detector service
 * through ServiceManager, and each ON_STOP tells the pin manager the app went to background.
 * Nothing happens until it is added as an observer to a Lifecycle.
 */
package com.torbelix.android.logic.system;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbelix.android.logic.ServiceManager;
import com.torbelix.android.pincode.PinModuleKt;

public class ForegroundBackgroundObserver implements LifecycleObserver {
	private final Context context;
	
	public ForegroundBackgroundObserver(final Context context) { this.context = context; }
	
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onMoveToForeground() {
		// App moved to foreground
		ServiceManager.startService(context, CloseDetectorService.class);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onMoveToBackground() {
		// App moved to background
		PinModuleKt.retrievePinManager(context).moveToBackground();
	}
}
