/*
 * Subclasses the host controller so that forward navigations and the two-argument pop record
 * destination states for StatefulNavigable observers. Each wrapped call takes the top back-stack
 * entry, marks it inactive, runs the library navigation, then marks the new top entry active,
 * writing to each entry's own SavedStateHandle. On forward moves the new entry also gets
 * "TPrevId." plus its ID set to the destination it came from, which NavForResult reads to find the
 * entry a result goes to.
 */
package com.torbelix.android.navigation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.torbelix.android.core.R;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Callable;

public class TNavController extends NavHostController {

    public TNavController(Context context) {
        super(context);
    }

    /**
     * Copies the controller's current back stack, so peeking the last entry before and after a
     * call compares two separate snapshots.
     */
    public Deque<NavBackStackEntry> getBackStack() {
        return new ArrayDeque<>(getCurrentBackStack().getValue());
    }

    private void deactivate(final NavBackStackEntry entry,
                            @StatefulNavigable.NavigationType final byte dir) {
        // Nested graph entries are skipped; only leaf destinations get a state key. DIR_BACK marks
        // the leaving entry POPPING, any other direction NAVIGATING_AWAY.
        if (entry != null && !(entry.getDestination() instanceof NavGraph)) {
            boolean isBack = dir == StatefulNavigable.DIR_BACK;
            entry.getSavedStateHandle().set("TDestState." + entry.getDestination().getId(),
                    isBack ? StatefulNavigable.POPPING : StatefulNavigable.NAVIGATING_AWAY);
        }
    }

    private void activate(final NavBackStackEntry entry, final int prevDestId,
                          @StatefulNavigable.NavigationType final byte dir) {
        if (entry != null && !(entry.getDestination() instanceof NavGraph)) {
            SavedStateHandle handle = entry.getSavedStateHandle();
            int destId = entry.getDestination().getId();
            boolean isBack = dir == StatefulNavigable.DIR_BACK;
            handle.set("TDestState." + destId,
                    isBack ? StatefulNavigable.POPPED_TO : StatefulNavigable.NAVIGATED_TO);
            // prevDestId 0 stands for no current destination, so a first navigation records no
            // predecessor.
            if (prevDestId != 0 && dir == StatefulNavigable.DIR_FORTH) {
                //Save previous destination id
                handle.set("TPrevId." + destId, prevDestId);
            }
        }
    }

    /**
     * Used by the void navigate overloads: no result is checked, so the new top is always
     * activated. Example: going from A to B sets A to NAVIGATING_AWAY, B to NAVIGATED_TO and
     * TPrevId for B to A. With DIR_STANDBY the old top keeps its state, and the top gets
     * NAVIGATED_TO without TPrevId.
     */
    private void handleNavigation(final @StatefulNavigable.NavigationType byte dir, final int prevDestId,
                                  final Runnable runnable) {

        //First set the state of the last destination in the stack to DEACTIVE, unless there is no
        // destination or the navigation stays in place.
        NavBackStackEntry currLast = getBackStack().peekLast();
        if (currLast != null && dir != StatefulNavigable.DIR_STANDBY) {
            deactivate(currLast, dir);
        }

        runnable.run();

        NavBackStackEntry newLast = getBackStack().peekLast();
        if (newLast != null) {
            activate(newLast, prevDestId, dir);
        }
    }

    /**
     * Used by the boolean pop: the top is deactivated first, but its earlier state is kept so it
     * can be put back if the call moves nothing.
     */
    private <T> T handleNavigation(final @StatefulNavigable.NavigationType byte dir,
                                   final int prevDestId, final Callable<T> runnable)
            throws Exception {

        NavBackStackEntry currLast = getBackStack().peekLast();
        Object prevState = currLast == null ? null : currLast.getSavedStateHandle()
                .get("TDestState." + currLast.getDestination().getId());
        if (currLast != null) {
            deactivate(currLast, dir);
        }


        T result = runnable.call();

        NavBackStackEntry newLast = getBackStack().peekLast();

        // On a true pop result, whatever is now on top is activated; with DIR_BACK that writes
        // POPPED_TO and no TPrevId. On false with a changed top, nothing more is written.
        if (((result instanceof Void) || result == Boolean.TRUE)
                && newLast != null) {
            activate(newLast, prevDestId, dir);
        } else if (newLast != null && newLast == currLast) {
            // Nothing moved: the still-visible top gets back its earlier state.
            if (prevState != null) {
                newLast.getSavedStateHandle().set("TDestState." + newLast.getDestination().getId(),
                        prevState);
            } else {
                // With no earlier state stored, the entry gets the active state for this
                // direction, POPPED_TO for a pop.
                activate(newLast, 0, dir);
            }
        }

        return result;
    }

    @Override
    public void navigate(int resId,
                         Bundle args,
                         NavOptions navOptions,
                         Navigator.Extras navigatorExtras) {

        // A null current destination becomes 0, which activate treats as no predecessor.
        // Navigating to the destination already shown counts as DIR_STANDBY, so the top is not
        // marked inactive.
        int currentDestId = getCurrentDestination() == null ? 0 : getCurrentDestination().getId();
        boolean isOtherDest = currentDestId != resId;
        @StatefulNavigable.NavigationType byte dir = isOtherDest ?
                StatefulNavigable.DIR_FORTH : StatefulNavigable.DIR_STANDBY;
        handleNavigation(dir, currentDestId,
                () -> super.navigate(resId, args, navOptions, navigatorExtras));

    }

    @Override
    public void navigate(Uri deepLink,
                         NavOptions navOptions,
                         Navigator.Extras navigatorExtras) {
        int currentDestId = getCurrentDestination() == null ? 0 : getCurrentDestination().getId();
        // Deep links count as forward unless the current destination is R.id.nav_main, in which
        // case the top is neither deactivated nor given TPrevId.
        boolean isOtherDest = currentDestId != R.id.nav_main;
        @StatefulNavigable.NavigationType byte dir = isOtherDest ?
                StatefulNavigable.DIR_FORTH : StatefulNavigable.DIR_STANDBY;
        handleNavigation(dir, currentDestId,
                () -> super.navigate(deepLink, navOptions, navigatorExtras));
    }

    @Override
    public boolean popBackStack() {
        getCurrentBackStackEntry();
        return super.popBackStack();
    }

    @Override
    public boolean popBackStack(int destinationId, boolean inclusive) {
        // Any exception from the state writes or the pop falls back to a plain library pop with no
        // bookkeeping, so the caller still gets a boolean.
        try {
            return handleNavigation(StatefulNavigable.DIR_BACK,
                    getCurrentDestination() == null ? 0 : getCurrentDestination().getId(),
                    () -> super.popBackStack(destinationId, inclusive));
        } catch (Exception e) {
            return super.popBackStack(destinationId, inclusive);
        }
    }
}
