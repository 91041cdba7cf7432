/*
 * Exposes the PinViewModel key string as a Factory<String>. get and provide both delegate to
 * KeyModule.provide and reject a null result. create hands back the single shared instance from
 * PinKeyFactoryHolder instead of allocating a new one.
 */
package com.torbelix.android.fragments.main.settings.pin;

import com.torbelix.android.fragments.main.settings.pin.PinKeyFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static PinViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // The factory has no fields, so the one instance held in PinKeyFactoryHolder serves every
        // caller.
        return PinKeyFactoryHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws if the provides method returns null. KeyModule.provide
        // returns a constant literal, so the check passes.
        return Preconditions.checkNotNullFromProvides(PinViewModel_HiltModules.KeyModule.provide());
    }
}
