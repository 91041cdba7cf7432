package com.torbelix.android.fragments.main.settings.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point the fragment component implements. Hilt_PinCodeFragment casts its component to
 * this type to inject the fragment.
 */
@OriginatingElement(
    topLevelClass = PinCodeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PinCodeFragment_GeneratedInjector {
  void injectPinCodeFragment(PinCodeFragment pinCodeFragment);
}
