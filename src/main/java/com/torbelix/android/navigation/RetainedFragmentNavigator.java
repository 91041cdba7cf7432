package com.torbelix.android.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.torbelix.android.fragments.dialogs.OverlayFragment;

import java.util.ArrayDeque;
import java.util.Map;

/**
 * A custom navigator that keeps fragments alive when not visible, by attaching/detaching them
 * instead of destroying them.
 */
@Navigator.Name("retained_fragment")
public class RetainedFragmentNavigator extends FragmentNavigator {

    /* ********************************************************************************************
     * Constants
     * ********************************************************************************************
     */

    private static final String SS_BACKSTACK = "Key.SS.nav.backstack";

    /* ********************************************************************************************
     * Fields
     * ********************************************************************************************
     */

    /**
     * Context, used to retrieve a Fragment's classloader and to instantiate it.
     */
    private Context context;

    /**
     * FragmentManager to use.
     */
    private FragmentManager manager;

    /**
     * ID of the container to place the fragment in.
     */
    private int containerId;

    /**
     * Back stack which keeps track of fragment entries.
     */
    private ArrayDeque<Integer> backStack = new ArrayDeque<>();

    /* ********************************************************************************************
     * Public API
     * ********************************************************************************************
     */

    public RetainedFragmentNavigator(Context context,
                                     FragmentManager manager,
                                     int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public NavDestination navigate(FragmentNavigator.Destination destination,
                                   Bundle args,
                                   NavOptions navOptions,
                                   Navigator.Extras navigatorExtras) {

        // Target fragment's id as its tag
        final String tag = Integer.toString(destination.getId());

        // Committing a transaction after the FragmentManager has saved state throws, so navigation
        // is refused and null reports that nothing was navigated to.
        if (manager.isStateSaved()) {
            return null;
        }

        String className = destination.getClassName();
        // A class name starting with '.' is relative to the application package, which is
        // prepended.
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }
        final FragmentTransaction ft = manager.beginTransaction();

        // Setup any animations if they are present in the options
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;

        // -1 marks an unset animation. If any of the four is set, the unset ones become 0 (no
        // animation), because setCustomAnimations takes all four together.
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = enterAnim != -1 ? enterAnim : 0;
            exitAnim = exitAnim != -1 ? exitAnim : 0;
            popEnterAnim = popEnterAnim != -1 ? popEnterAnim : 0;
            popExitAnim = popExitAnim != -1 ? popExitAnim : 0;
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        // Check the primary navigation fragment and detach if required
        final Fragment primaryNavigationFragment = manager.getPrimaryNavigationFragment();

        // Find destination fragment by its tag
        Fragment destinationFragment = manager.findFragmentByTag(tag);

        // Only a retained fragment already found under this tag is reattached with its state;
        // otherwise a new instance is added under the same tag.
        if (destinationFragment != null && destinationFragment.getRetainInstance()) {
            ft.attach(destinationFragment);
        } else {
            destinationFragment = manager.getFragmentFactory().instantiate(
                    context.getClassLoader(),
                    className);
            ft.add(containerId, destinationFragment, tag);
        }

        // Detach primary navigation fragment if there is one, if it's not an overlay or the same as the destination
        final boolean isOverlayFragment = destinationFragment instanceof OverlayFragment;
        // An overlay leaves the previous fragment attached so it stays underneath. A fragment that
        // is itself the destination is never detached in the same transaction that attaches it.
        if (primaryNavigationFragment != null
                && primaryNavigationFragment != destinationFragment
                && !isOverlayFragment) {
            ft.detach(primaryNavigationFragment);
        }

        // Arguments are replaced on every navigation, including when a retained fragment is
        // reattached.
        destinationFragment.setArguments(args);
        ft.setPrimaryNavigationFragment(destinationFragment);

        // Keep track of backstack
        final int destId = destination.getId();
        // The first navigation is never put on the FragmentManager back stack, so there is no
        // transaction to pop below it.
        final boolean initialNavigation = backStack.isEmpty();

        // Launch singleTop handling
        Integer peekedId = backStack.peekLast();
        // peekedId cannot be null here, because the deque is non-empty whenever initialNavigation
        // is false.
        final boolean isSingleTopReplacement = navOptions != null && !initialNavigation
                && navOptions.shouldLaunchSingleTop()
                && peekedId == destId;

        // In order to satisfy pop behavior we add this transaction's fragment
        //  to the back stack
        if (!initialNavigation) {
            if (isSingleTopReplacement) {
                // With only the initial entry there is no named transaction to pop, so nothing is
                // popped or added.
                if (backStack.size() > 1) {
                    // If we're navigating over ourselves, pop ourselves so we
                    //  don't put ourselves in the back stack. Pop behavior
                    //  will handle returning to the correct destination
                    manager.popBackStack(generateBackStackName(backStack.size(), peekedId),
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    //Re-add the new top to the BS
                    ft.addToBackStack(generateBackStackName(backStack.size(), destId));
                }
            } else {
                // A new entry takes position size + 1, which equals the deque size after destId is
                // appended below.
                ft.addToBackStack(generateBackStackName(backStack.size() + 1, destId));
            }
        }

        // Add support for FragmentNavigator Extras
        if (navigatorExtras instanceof FragmentNavigator.Extras) {
            FragmentNavigator.Extras extras = (FragmentNavigator.Extras) navigatorExtras;
            for (Map.Entry<View, String> sharedElement : extras.getSharedElements().entrySet()) {
                // Failures are ignored per element so one bad shared element does not cancel the
                // navigation.
                try {
                    ft.addSharedElement(sharedElement.getKey(),
                            sharedElement.getValue());
                } catch (Exception e) {
                    // Ignored
                }
            }
        }

        // Lets the FragmentManager optimize the attach, detach and add operations across
        // transactions.
        ft.setReorderingAllowed(true);
        ft.commit();

        // The commit succeeded, update our view of the world
        boolean successfullled = initialNavigation || !isSingleTopReplacement;
        // A single-top replacement leaves the deque unchanged and returns null; every other
        // navigation appends destId.
        if (successfullled) {
            backStack.add(destId);
            return destination;
        } else {
            return null;
        }
    }

    @Override
    public boolean popBackStack() {
        // Both early returns leave the FragmentManager untouched, so the deque and the named
        // transactions stay in step.
        if (backStack.isEmpty()) {
            return false;
        }
        if (manager.isStateSaved()) {
            return false;
        }
        //Pop back stack for current entry
        manager.popBackStack(generateBackStackName(backStack.size(), backStack.peekLast()),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        //Remove the destination id which was just retrieved from backstack by pop op.
        backStack.removeLast();

        return true;
    }

    private String generateBackStackName(int backStackIndex, int destId) {
        // Position 3 and destination 7 give "3-7". navigate and popBackStack must build names the
        // same way, or the pop will not find its transaction.
        return backStackIndex + "-" + destId;
    }

    @Override
    public Bundle onSaveState() {

        Bundle bd = new Bundle();
        // A Bundle holds int[] but not a Deque<Integer>, so the ids are copied out in order from
        // bottom to top.
        int[] backStackIdsPrimitive = new int[backStack.size()];
        int i = 0;
        for (Integer bsId : backStack) {
            backStackIdsPrimitive[i] = bsId;
            i++;
        }
        bd.putIntArray(SS_BACKSTACK, backStackIdsPrimitive);

        return bd;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        if (savedState != null) {
            int[] backStackIdsPrimitive = savedState.getIntArray(SS_BACKSTACK);
            // The deque is replaced only when a saved array is present; otherwise its current
            // contents stay.
            if (backStackIdsPrimitive != null) {
                backStack.clear();
                for (int id : backStackIdsPrimitive) {
                    backStack.add(id);
                }
            }
        }
    }
}
