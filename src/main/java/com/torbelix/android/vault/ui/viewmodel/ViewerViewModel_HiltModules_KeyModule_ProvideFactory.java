/*
 * Wraps the ViewerViewModel key string as a Factory: get calls provide, which reads the key
 * module's string and throws on null, and create returns the one shared instance kept in its
 * holder.
 */
package com.torbelix.android.vault.ui.viewmodel;

import com.torbelix.android.vault.ui.viewmodel.ViewerViewModelKeyFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
   @Override
   public String get() {
       return provide();
   }

   public static ViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return ViewerViewModelKeyFactoryHolder.INSTANCE;
   }

   public static String provide() {
        return Preconditions.checkNotNullFromProvides(ViewerViewModel_HiltModules.KeyModule.provide());
   }
}
