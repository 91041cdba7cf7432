/*
 * Fills VaultMainFragment's injected fields from three providers. injectMembers first passes the
 * app context and analytics manager to TrackedFragment_MembersInjector, then sets this class's
 * storagePermissionCm field directly. Each provider is resolved once per injection call, so a
 * repeated injection would take fresh values from any unscoped provider.
 */
package com.torbelix.android.vault.ui.fragment;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.vault.util.permission.StoragePermissionCm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VaultMainFragment_MembersInjector implements MembersInjector<VaultMainFragment> {
  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<StoragePermissionCm> storagePermissionCmProvider;

  public VaultMainFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<StoragePermissionCm> storagePermissionCmProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.storagePermissionCmProvider = storagePermissionCmProvider;
  }

  public static MembersInjector<VaultMainFragment> create(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<StoragePermissionCm> storagePermissionCmProvider) {
    return new VaultMainFragment_MembersInjector(contextProvider, analyticsManagerProvider, storagePermissionCmProvider);
  }

  @Override
  public void injectMembers(VaultMainFragment instance) {
    // The inherited members are injected before this class's own field, following the class
    // hierarchy from superclass to subclass.
    TrackedFragment_MembersInjector.injectAppContext(instance, contextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectStoragePermissionCm(instance, storagePermissionCmProvider.get());
  }

  /**
   * Static, so the field can be set without a MembersInjector instance. It assigns the field
   * directly, which requires storagePermissionCm to be accessible from this package.
   */
  @InjectedFieldSignature("com.torbelix.android.vault.ui.fragment.VaultMainFragment.storagePermissionCm")
  public static void injectStoragePermissionCm(VaultMainFragment instance,
      StoragePermissionCm storagePermissionCm) {
    instance.storagePermissionCm = storagePermissionCm;
  }
}
