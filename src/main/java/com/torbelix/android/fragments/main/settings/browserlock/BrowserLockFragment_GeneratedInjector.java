/*
 * Lets the fragment-scoped Hilt component inject a BrowserLockFragment.
 * Hilt_BrowserLockFragment.inject casts its component to this interface and passes itself to
 * injectBrowserLockFragment.
 */
package com.torbelix.android.fragments.main.settings.browserlock;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BrowserLockFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface BrowserLockFragment_GeneratedInjector {
  void injectBrowserLockFragment(BrowserLockFragment browserLockFragment);
}
