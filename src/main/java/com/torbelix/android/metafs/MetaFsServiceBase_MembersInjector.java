/*
 * Sets the three injectable fields of a MetaFsServiceBase: the metafs repository, the metafs
 * manager and a download task factory. injectMembers reads each provider once and hands the value
 * to a static setter that writes the matching field directly. None are wrapped in Lazy, so every
 * dependency is resolved during injection. The public static setters can also be called one at a
 * time.
 */
package com.torbelix.android.metafs;

import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.metafs.repo.MetaFsRepository;
import com.torbelix.android.metafs.util.DownloadTaskFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MetaFsServiceBase_MembersInjector implements MembersInjector<MetaFsServiceBase> {
  public final Provider<MetaFsRepository> metaFsRepositoryProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<DownloadTaskFactory> downloadTaskFactoryProvider;

  public MetaFsServiceBase_MembersInjector(Provider<MetaFsRepository> metaFsRepositoryProvider,
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<DownloadTaskFactory> downloadTaskFactoryProvider) {
    this.metaFsRepositoryProvider = metaFsRepositoryProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.downloadTaskFactoryProvider = downloadTaskFactoryProvider;
  }

  public static MembersInjector<MetaFsServiceBase> create(
      Provider<MetaFsRepository> metaFsRepositoryProvider,
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<DownloadTaskFactory> downloadTaskFactoryProvider) {
    return new MetaFsServiceBase_MembersInjector(metaFsRepositoryProvider, metaFsManagerProvider, downloadTaskFactoryProvider);
  }

  @Override
  public void injectMembers(MetaFsServiceBase instance) {
    // The order is repository, manager, then task factory. An exception from one provider leaves
    // the later fields unset, because nothing here catches it.
    injectMetaFsRepository(instance, metaFsRepositoryProvider.get());
    injectMetaFsManager(instance, metaFsManagerProvider.get());
    injectDownloadTaskFactory(instance, downloadTaskFactoryProvider.get());
  }

  @InjectedFieldSignature("com.torbelix.android.metafs.MetaFsServiceBase.metaFsRepository")
  public static void injectMetaFsRepository(MetaFsServiceBase instance,
      MetaFsRepository metaFsRepository) {
    // The setter writes the field directly, so the field must be visible within this package. A
    // repeated call silently replaces the earlier value.
    instance.metaFsRepository = metaFsRepository;
  }

  @InjectedFieldSignature("com.torbelix.android.metafs.MetaFsServiceBase.metaFsManager")
  public static void injectMetaFsManager(MetaFsServiceBase instance, MetaFsManager metaFsManager) {
    // The value comes from metaFsManagerProvider, which may be either of this document's two
    // MetaFsManager factories, depending on the binding.
    instance.metaFsManager = metaFsManager;
  }

  @InjectedFieldSignature("com.torbelix.android.metafs.MetaFsServiceBase.downloadTaskFactory")
  public static void injectDownloadTaskFactory(MetaFsServiceBase instance,
      DownloadTaskFactory downloadTaskFactory) {
    // This write runs last in injectMembers, after the repository and manager are already set.
    instance.downloadTaskFactory = downloadTaskFactory;
  }
}
