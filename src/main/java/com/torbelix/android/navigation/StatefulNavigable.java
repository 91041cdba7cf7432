/*
 * Adds per-destination lifecycle states to guarded navigation. A controller writes one of four
 * byte states under "TDestState." plus the destination ID in that destination's back-stack
 * SavedStateHandle. registerForStateChanges observes that key and forwards Byte values to
 * onDestinationStateChanged. The direction constants tell the writer whether a move goes forward,
 * back or stays in place.
 */
package com.torbelix.android.navigation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface StatefulNavigable extends Navigable {

    /**
     * The states are 127 down to 124 (Byte.MAX_VALUE minus 0 to 3), so isActiveDestination can
     * split active from inactive with one comparison.
     */
    final byte NAVIGATED_TO = Byte.MAX_VALUE;
    final byte POPPED_TO = NAVIGATED_TO - 1;
    final byte NAVIGATING_AWAY = NAVIGATED_TO - 2;
    final byte POPPING = NAVIGATED_TO - 3;

    final byte DIR_STANDBY = 0;
    final byte DIR_FORTH = 1;
    final byte DIR_BACK = -1;

    /**
     * Source-only marker annotations that document which byte parameters take the state or
     * direction constants; nothing checks them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DestinationState {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface NavigationType {
    }

    /**
     * Needs this destination's back-stack entry to exist: getBackStackEntry throws otherwise, the
     * exception is swallowed and no observer is registered. Values that are not a Byte, such as
     * null from an unset key, are ignored.
     */
    default void registerForStateChanges(final LifecycleOwner lifecycleOwner) {
        if (!shouldTrackDestinationChange()) {
            return;
        }
        try {
            getNavController().getBackStackEntry(getCurrentDestinationId())
                    .getSavedStateHandle().getLiveData("TDestState." + getCurrentDestinationId())
                    .observe(lifecycleOwner, new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            if (o instanceof Byte) {
                                onDestinationStateChanged((byte) o);
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    default String destStateString(@DestinationState byte flag) {
        switch (flag) {
            case NAVIGATED_TO:
                return "NAVIGATED_TO [active]";
            case POPPED_TO:
                return "POPPED_TO [active]";
            case NAVIGATING_AWAY:
                return "NAVIGATING_AWAY [inactive]";
            case POPPING:
                return "POPPING [inactive]";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * True for NAVIGATED_TO (127) and POPPED_TO (126); NAVIGATING_AWAY (125), POPPING (124) and
     * any lower byte count as inactive.
     */
    default boolean isActiveDestination(@DestinationState byte flag) {
        return flag >= POPPED_TO;
    }

    default void onDestinationStateChanged(final @DestinationState byte state) {
    }

    /**
     * Returning false skips registering the state observer.
     */
    default boolean shouldTrackDestinationChange() {
        return true;
    }
}
