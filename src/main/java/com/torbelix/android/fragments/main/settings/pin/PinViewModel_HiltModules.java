/*
 * Makes PinViewModel available through Hilt's view-model lookup. KeyModule puts the class's fully
 * qualified name into the key set held by the activity-retained component. BindsModule binds the
 * PinViewModel instance into the view-model map under the identical string in the view-model
 * component.
 */
package com.torbelix.android.fragments.main.settings.pin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
        topLevelClass = PinViewModel.class
)
public final class PinViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            // This literal doubles as the StringKey below, so renaming or moving the class means
            // changing both together.
            return "com.torbelix.android.fragments.main.settings.pin.PinViewModel";
        }
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.torbelix.android.fragments.main.settings.pin.PinViewModel")
        public abstract ViewModel binds(PinViewModel vm);
    }
}
