/*
 * Dagger factory that gets a StoragePermissionCm from the CmModule it holds. get() passes the
 * module to the static provideStoragePermissionCm, which calls the module's own method and rejects
 * a null result with NullPointerException.
 */
package com.torbelix.android.components.cm;

import com.torbelix.android.vault.util.permission.StoragePermissionCm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded only as metadata. get() calls the module method on every call, so any
 * caching happens outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CmModule_ProvideStoragePermissionCmFactory implements Factory<StoragePermissionCm> {
  public final CmModule cmModule;

  public CmModule_ProvideStoragePermissionCmFactory(CmModule cmModule) {
    this.cmModule = cmModule;
  }

  @Override
  public StoragePermissionCm get() {
    return provideStoragePermissionCm(cmModule);
  }

  public static CmModule_ProvideStoragePermissionCmFactory create(CmModule cmModule) {
    return new CmModule_ProvideStoragePermissionCmFactory(cmModule);
  }

  public static StoragePermissionCm provideStoragePermissionCm(CmModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoragePermissionCm());
  }
}
