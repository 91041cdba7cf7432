package com.torbelix.android;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Hands the builder of one subcomponent of TentaApplication_HiltComponents to its parent, under the module name the component installs. */
@Module(subcomponents = TentaApplication_HiltComponents.FragmentC.class)
abstract class FragmentCBuilderModule {
    @Binds
    abstract FragmentComponentBuilder bind(TentaApplication_HiltComponents.FragmentC.Builder builder);
}
