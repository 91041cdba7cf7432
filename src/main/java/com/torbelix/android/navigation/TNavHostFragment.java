package com.torbelix.android.navigation;

import android.os.Bundle;

import androidx.navigation.NavHostController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.savedstate.SavedStateRegistry;

import java.lang.reflect.Field;

import kotlin.LazyKt;

/**
 * The main nav host: a NavHostFragment whose controller is a {@link TNavController}, which flags each
 * destination's state for {@link StatefulNavigable}. The library news up its own controller in a private
 * lazy value; this host puts a TNavController, set up the same way, in its place.
 */
public class TNavHostFragment extends NavHostFragment {

    private static final String KEY_NAV_STATE = "android-support-nav:fragment:navControllerState";

    public TNavHostFragment() {
        try {
            Field controller = NavHostFragment.class.getDeclaredField("navHostController$delegate");
            controller.setAccessible(true);
            controller.set(this, LazyKt.lazy(this::createNavController));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private NavHostController createNavController() {
        final TNavController controller = new TNavController(requireContext());
        controller.setLifecycleOwner(this);
        controller.setViewModelStore(getViewModelStore());
        onCreateNavHostController(controller);
        final SavedStateRegistry registry = getSavedStateRegistry();
        final Bundle state = registry.consumeRestoredStateForKey(KEY_NAV_STATE);
        if (state != null) {
            controller.restoreState(state);
        }
        registry.registerSavedStateProvider(KEY_NAV_STATE, () -> {
            final Bundle saved = controller.saveState();
            return saved != null ? saved : Bundle.EMPTY;
        });
        try {
            final Field graphId = NavHostFragment.class.getDeclaredField("graphId");
            graphId.setAccessible(true);
            if (graphId.getInt(this) != 0) {
                controller.setGraph(graphId.getInt(this));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return controller;
    }
}
