package com.torbelix.android;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** Hands the builder of one subcomponent of TentaApplication_HiltComponents to its parent, under the module name the component installs. */
@Module(subcomponents = TentaApplication_HiltComponents.ActivityC.class)
abstract class ActivityCBuilderModule {
    @Binds
    abstract ActivityComponentBuilder bind(TentaApplication_HiltComponents.ActivityC.Builder builder);
}
