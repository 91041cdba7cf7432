package com.torbelix.android;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/** Hands the builder of one subcomponent of TentaApplication_HiltComponents to its parent, under the module name the component installs. */
@Module(subcomponents = TentaApplication_HiltComponents.ViewC.class)
abstract class ViewCBuilderModule {
    @Binds
    abstract ViewComponentBuilder bind(TentaApplication_HiltComponents.ViewC.Builder builder);
}
