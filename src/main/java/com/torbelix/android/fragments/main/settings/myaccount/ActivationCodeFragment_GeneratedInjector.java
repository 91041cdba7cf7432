/*
 * Lets the fragment-scoped Hilt component inject an ActivationCodeFragment.
 * Hilt_ActivationCodeFragment.inject casts its component to this interface and passes itself to
 * injectActivationCodeFragment.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivationCodeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ActivationCodeFragment_GeneratedInjector {
  void injectActivationCodeFragment(ActivationCodeFragment activationCodeFragment);
}
