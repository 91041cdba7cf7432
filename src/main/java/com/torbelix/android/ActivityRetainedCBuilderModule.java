package com.torbelix.android;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/** Hands the builder of one subcomponent of TentaApplication_HiltComponents to its parent, under the module name the component installs. */
@Module(subcomponents = TentaApplication_HiltComponents.ActivityRetainedC.class)
abstract class ActivityRetainedCBuilderModule {
    @Binds
    abstract ActivityRetainedComponentBuilder bind(TentaApplication_HiltComponents.ActivityRetainedC.Builder builder);
}
