package com.torbelix.android;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** Hands the builder of one subcomponent of TentaApplication_HiltComponents to its parent, under the module name the component installs. */
@Module(subcomponents = TentaApplication_HiltComponents.ServiceC.class)
abstract class ServiceCBuilderModule {
    @Binds
    abstract ServiceComponentBuilder bind(TentaApplication_HiltComponents.ServiceC.Builder builder);
}
