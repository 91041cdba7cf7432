package com.torbelix.android.repo;

/** Holds the one instance of the stateless {@link SecurityPresetDefaultsModule_ProvideNotificationProviderFactory}, created on first use. */
final class NotificationProviderFactoryHolder {
  static final SecurityPresetDefaultsModule_ProvideNotificationProviderFactory INSTANCE = new SecurityPresetDefaultsModule_ProvideNotificationProviderFactory();

  private NotificationProviderFactoryHolder() {
  }
}
