/*
 * Turns MotionLayout's single transition listener into a list. The layout registers itself as that
 * listener at construction and forwards each transition callback to every listener added through
 * addTransitionListener or the redirected setTransitionListener. Listeners stay registered until
 * they are removed one by one, or all at once by cleanup.
 */
package com.torbelix.android.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

public class ListenableMotionLayout extends MotionLayout implements MotionLayout.TransitionListener {
	private final ArrayList<MotionLayout.TransitionListener> listeners = new ArrayList<>();

	public ListenableMotionLayout(final Context context) {
		this(context, null);
	}

	public ListenableMotionLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListenableMotionLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Calls super directly, because this class's own setTransitionListener adds to the list
		// instead.
		super.setTransitionListener(this);
	}

	@Deprecated
	@Override
	public void setTransitionListener(final TransitionListener listener) {
		// This is now deprecated by using a local listener dispatcher and using
		// this very listener to manage incoming calls. The original intent set
		// - now deprecated - is being replaced by a MotionLayout mechanism who
		// may be used like that:
		//         motionLayout.addTransitionListener(listener);
		//                    ... as needed
		//         motionLayout.removeTransitionListener(listener);
		if (null != listener) {
			// Adding the listener, rather than replacing, keeps this layout as the one registered
			// dispatcher.
			addTransitionListener(listener);
		}
	}

	@Override
	public void onTransitionStarted(final MotionLayout motionLayout, final int startId, final int endId) {
		synchronized (this.listeners) {
			for (final TransitionListener listener : this.listeners) {
				listener.onTransitionStarted(motionLayout, startId, endId);
			}
		}
	}

	@Override
	public void onTransitionChange(final MotionLayout motionLayout, final int startId, final int endId, final float progress) {
		synchronized (this.listeners) {
			for (final TransitionListener listener : this.listeners) {
				listener.onTransitionChange(motionLayout, startId, endId, progress);
			}
		}
	}

	@Override
	public void onTransitionCompleted(final MotionLayout motionLayout, final int currentId) {
		synchronized (this.listeners) {
			// Iterates over a copy, so a listener may remove itself or others when a transition
			// completes without disturbing this loop.
			for (final TransitionListener listener : new ArrayList<>(this.listeners)) {
				if (null != listener) { listener.onTransitionCompleted(motionLayout, currentId); }
			}
		}
	}

	@Override
	public void onTransitionTrigger(final MotionLayout motionLayout, final int triggerId, final boolean positive, final float progress) {
		synchronized (this.listeners) {
			for (final TransitionListener listener : this.listeners) {
				listener.onTransitionTrigger(motionLayout, triggerId, positive, progress);
			}
		}
	}

	public void addTransitionListener(final TransitionListener listener) {
		// A listener already present is not added twice, so each one gets one call per event.
		if (!this.listeners.contains(listener)) { this.listeners.add(listener); }
	}

	public boolean removeTransitionListener(final TransitionListener listener) {
		return this.listeners.remove(listener);
	}

	public void cleanup() {
		synchronized (this.listeners) {
			this.listeners.clear();
		}
	}

}
