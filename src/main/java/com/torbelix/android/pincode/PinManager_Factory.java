/*
 * Builds a PinManager from an encryption manager, the block, biometrics and timeout managers, and
 * an IO dispatcher. get reads each provider once per call and passes the results to the PinManager
 * constructor through newInstance. The three pin managers it needs are the same types that the
 * sibling factories and the PinModule provide-factories build, so which objects arrive depends on
 * the providers the component hands to create.
 */
package com.torbelix.android.pincode;

import com.torbelix.android.pincode.encryption.PinEncryptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
public final class PinManager_Factory implements Factory<PinManager> {
  public final Provider<PinEncryptionManager> pinEncryptionManagerProvider;

  public final Provider<BlockManager> blockManagerProvider;

  public final Provider<BiometricsManager> biometricsManagerProvider;

  public final Provider<TimeoutManager> timeoutManagerProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PinManager_Factory(Provider<PinEncryptionManager> pinEncryptionManagerProvider,
      Provider<BlockManager> blockManagerProvider,
      Provider<BiometricsManager> biometricsManagerProvider,
      Provider<TimeoutManager> timeoutManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.pinEncryptionManagerProvider = pinEncryptionManagerProvider;
    this.blockManagerProvider = blockManagerProvider;
    this.biometricsManagerProvider = biometricsManagerProvider;
    this.timeoutManagerProvider = timeoutManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Evaluation follows constructor order, so a failure in the encryption provider stops the build
   * before the block, biometrics or timeout managers are created.
   */
  @Override
  public PinManager get() {
    return newInstance(pinEncryptionManagerProvider.get(), blockManagerProvider.get(), biometricsManagerProvider.get(), timeoutManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Stores the five providers without reading any, so building this factory creates none of the
   * pin managers.
   */
  public static PinManager_Factory create(
      Provider<PinEncryptionManager> pinEncryptionManagerProvider,
      Provider<BlockManager> blockManagerProvider,
      Provider<BiometricsManager> biometricsManagerProvider,
      Provider<TimeoutManager> timeoutManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PinManager_Factory(pinEncryptionManagerProvider, blockManagerProvider, biometricsManagerProvider, timeoutManagerProvider, dispatcherProvider);
  }

  /**
   * The argument order must stay in step with the PinManager constructor.
   */
  public static PinManager newInstance(PinEncryptionManager pinEncryptionManager,
      BlockManager blockManager, BiometricsManager biometricsManager,
      TimeoutManager timeoutManager, CoroutineDispatcher dispatcher) {
    return new PinManager(pinEncryptionManager, blockManager, biometricsManager, timeoutManager, dispatcher);
  }
}
