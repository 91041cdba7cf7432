package com.torbelix.android.fragments.main;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionSet;

/**
 * Shared-element transition between the zone cards and the main content: bounds, transform and
 * image changes run together.
 */
public class MainContentTransition extends TransitionSet {

	public MainContentTransition() {
		setOrdering(ORDERING_TOGETHER);
		addTransition(new ChangeBounds());
		addTransition(new ChangeTransform());
		addTransition(new ChangeImageTransform());
	}
}
