/*
 * Gives implementers guarded navigation: each default navigate, navigateUp and popBackStack
 * variant forwards to the NavController from getNavController only when that controller's current
 * destination has the ID returned by getCurrentDestinationId. A call made from a screen that is no
 * longer on top is therefore dropped. Implementers supply just the controller and their own
 * destination ID.
 */
package com.torbelix.android.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

public interface Navigable {

    NavController getNavController();

    int getCurrentDestinationId();

    /**
     * Does nothing when this implementer is not the current destination; the two overloads below
     * use the same guard.
     */
    default void navigate(NavDirections directions) {
        if (isCurrentDestination(getCurrentDestinationId())) {
            getNavController().navigate(directions);
        }
    }

    default void navigate(NavDirections directions, NavOptions navOptions) {
        if (isCurrentDestination(getCurrentDestinationId())) {
            getNavController().navigate(directions, navOptions);
        }
    }

    default void navigate(NavDirections directions, Navigator.Extras navigatorExtras) {
        if (isCurrentDestination(getCurrentDestinationId())) {
            getNavController().navigate(directions, navigatorExtras);
        }
    }

    /**
     * Returns false without touching the controller when the guard fails, and both popBackStack
     * variants do the same.
     */
    default boolean navigateUp() {
        if (isCurrentDestination(getCurrentDestinationId())) {
            return getNavController().navigateUp();
        }
        return false;
    }

    default boolean popBackStack() {
        if (isCurrentDestination(getCurrentDestinationId())) {
            return getNavController().popBackStack();
        }
        return false;
    }

    default boolean popBackStack(final int destinationId,
                                 boolean inclusive) {
        if (isCurrentDestination(getCurrentDestinationId())) {
            return getNavController().popBackStack(destinationId, inclusive);
        }
        return false;
    }

    /**
     * False when there is no controller or it has no current destination yet, so every guarded
     * call is a no-op in that case.
     */
    default boolean isCurrentDestination(final int destinationId) {
        NavController navController = getNavController();
        if (navController != null) {
            NavDestination destination = navController.getCurrentDestination();
            return destination != null && destination.getId() == destinationId;
        }
        return false;
    }
}
