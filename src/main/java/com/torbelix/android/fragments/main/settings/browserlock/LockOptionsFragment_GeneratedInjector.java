/*
 * Lets the fragment-scoped Hilt component inject a LockOptionsFragment.
 * Hilt_LockOptionsFragment.inject casts its component to this interface and calls
 * injectLockOptionsFragment with itself.
 */
package com.torbelix.android.fragments.main.settings.browserlock;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LockOptionsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LockOptionsFragment_GeneratedInjector {
  void injectLockOptionsFragment(LockOptionsFragment lockOptionsFragment);
}
