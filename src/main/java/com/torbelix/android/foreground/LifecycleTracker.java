/*
 * Observes an activity or fragment lifecycle through annotated callbacks and builds a label that
 * identifies the owner. The constructor registers the tracker on the owner's Lifecycle, and
 * ON_DESTROY unregisters it, with the owner held only weakly in between.
 */
package com.torbelix.android.foreground;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

/**
 * UTIL for tracking the lifecycle of an activity or fragment.
 *
 */

public class LifecycleTracker implements LifecycleObserver {
    
    private static final String TAG = "lifecycle";
    
    /**
     * Weak so the observer does not keep a destroyed activity or fragment reachable.
     */
    private final WeakReference<LifecycleOwner> owner;
    private final String message;
    
    private LifecycleTracker(final LifecycleOwner owner) {
        super();
        // An activity yields "[A]" plus its class name and hash code in brackets; a tagged
        // fragment yields "[F]" plus class name, " - " and the tag, with the hash code used only
        // when there is no tag.
        this.message = (owner instanceof Activity ? "[A]" : "[F]") + owner.getClass().getSimpleName() +
                (owner instanceof Fragment && null != ((Fragment)owner).getTag()?
                        " - " + ((Fragment)owner).getTag() : " [" + owner.hashCode() + "]");
        owner.getLifecycle().addObserver(this);
        this.owner = new WeakReference<>(owner);
    }
    
    private void start() { }
    
    public static void startTracking(final LifecycleOwner owner) { }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() { }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() { }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() { }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() { }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() { }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        // The owner may already be collected, in which case there is nothing to unregister from.
        if(null != owner.get())
            owner.get().getLifecycle().removeObserver(this);
    }
    
}
