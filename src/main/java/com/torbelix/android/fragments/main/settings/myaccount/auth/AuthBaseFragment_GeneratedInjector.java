/*
 * Declares the entry point that the Hilt fragment component implements, so an AuthBaseFragment can
 * be passed to it to receive its injected members.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthBaseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthBaseFragment_GeneratedInjector {
  void injectAuthBaseFragment(AuthBaseFragment authBaseFragment);
}
