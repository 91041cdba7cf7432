package com.torbelix.android;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Hands the builder of one subcomponent of TentaApplication_HiltComponents to its parent, under the module name the component installs. */
@Module(subcomponents = TentaApplication_HiltComponents.ViewModelC.class)
abstract class ViewModelCBuilderModule {
    @Binds
    abstract ViewModelComponentBuilder bind(TentaApplication_HiltComponents.ViewModelC.Builder builder);
}
