/*
 * Fills the application object's dependency fields with Lazy handles so that each of nine
 * dependencies is built only when first asked for. The constructor or create() stores nine
 * providers. injectMembers() wraps every provider with DoubleCheck.lazy and passes the wrapper to
 * a static setter, which writes it straight into the matching field of the application instance.
 * Injection stores only handles and calls no provider, so none of the nine objects exists until
 * the first get() on its handle.
 */
package com.torbelix.android;

import androidx.hilt.work.HiltWorkerFactory;

import com.avast.android.core.app.AppInitializer;
import com.avast.android.secure.browser.billing.BillingHelper;
import com.avast.android.secure.browser.billing.BillingManager;
import com.torbelix.android.amp.tiles.logic.AmpWorkManager;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.pincode.PinManager;
import com.torbelix.android.widgets.AppWidgetManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Holds one provider per injected field and no other state, so one injector can serve any number
 * of application instances.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ATentaApplication_MembersInjector implements MembersInjector<ATentaApplication> {
  public final Provider<AppInitializer> appInitializerProvider;

  public final Provider<ClientVM> clientVMProvider;

  public final Provider<BillingHelper> billingHelperProvider;

  public final Provider<BillingManager> billingManagerProvider;

  public final Provider<HiltWorkerFactory> workerFactoryProvider;

  public final Provider<AmpWorkManager> ampWorkManagerProvider;

  public final Provider<AppWidgetManager> appWidgetManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<PinManager> pinManagerProvider;

  // Stores the nine providers in argument order for use by every later injectMembers() call;
  // nothing is checked for null here.
  public ATentaApplication_MembersInjector(Provider<AppInitializer> appInitializerProvider,
      Provider<ClientVM> clientVMProvider, Provider<BillingHelper> billingHelperProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AmpWorkManager> ampWorkManagerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PinManager> pinManagerProvider) {
    this.appInitializerProvider = appInitializerProvider;
    this.clientVMProvider = clientVMProvider;
    this.billingHelperProvider = billingHelperProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.ampWorkManagerProvider = ampWorkManagerProvider;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  // Takes the same arguments as the constructor but returns the result typed only as
  // MembersInjector, so callers depend on the interface rather than on this class.
  public static MembersInjector<ATentaApplication> create(
      Provider<AppInitializer> appInitializerProvider, Provider<ClientVM> clientVMProvider,
      Provider<BillingHelper> billingHelperProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AmpWorkManager> ampWorkManagerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PinManager> pinManagerProvider) {
    return new ATentaApplication_MembersInjector(appInitializerProvider, clientVMProvider, billingHelperProvider, billingManagerProvider, workerFactoryProvider, ampWorkManagerProvider, appWidgetManagerProvider, analyticsManagerProvider, pinManagerProvider);
  }

  // Each call builds nine fresh DoubleCheck wrappers, so two application instances injected by the
  // same injector get separate handles. A DoubleCheck handle calls its provider at most once, on
  // its first get(), and returns that cached value afterwards, also across threads. Whether two
  // handles end up sharing one object depends on how the provider itself is scoped.
  @Override
  public void injectMembers(ATentaApplication instance) {
    // The order of these nine calls does not matter, because each setter only assigns a field and
    // no provider runs at this point.
    injectAppInitializer(instance, DoubleCheck.lazy(appInitializerProvider));
    injectClientVM(instance, DoubleCheck.lazy(clientVMProvider));
    injectBillingHelper(instance, DoubleCheck.lazy(billingHelperProvider));
    injectBillingManager(instance, DoubleCheck.lazy(billingManagerProvider));
    injectWorkerFactory(instance, DoubleCheck.lazy(workerFactoryProvider));
    injectAmpWorkManager(instance, DoubleCheck.lazy(ampWorkManagerProvider));
    injectAppWidgetManager(instance, DoubleCheck.lazy(appWidgetManagerProvider));
    injectAnalyticsManager(instance, DoubleCheck.lazy(analyticsManagerProvider));
    injectPinManager(instance, DoubleCheck.lazy(pinManagerProvider));
  }

  // These static setters let other code inject a single field without building the whole injector;
  // the annotation records the fully qualified name of the field that is written. Each setter
  // overwrites the field, so calling one twice keeps only the last handle.
  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.appInitializer")
  public static void injectAppInitializer(ATentaApplication instance,
      Lazy<AppInitializer> appInitializer) {
    // The field is assigned directly, so it must be visible from this package, and the handle is
    // not checked for null.
    instance.appInitializer = appInitializer;
  }

  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.clientVM")
  public static void injectClientVM(ATentaApplication instance, Lazy<ClientVM> clientVM) {
    instance.clientVM = clientVM;
  }

  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.billingHelper")
  public static void injectBillingHelper(ATentaApplication instance,
      Lazy<BillingHelper> billingHelper) {
    instance.billingHelper = billingHelper;
  }

  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.billingManager")
  public static void injectBillingManager(ATentaApplication instance,
      Lazy<BillingManager> billingManager) {
    instance.billingManager = billingManager;
  }

  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.workerFactory")
  public static void injectWorkerFactory(ATentaApplication instance,
      Lazy<HiltWorkerFactory> workerFactory) {
    instance.workerFactory = workerFactory;
  }

  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.ampWorkManager")
  public static void injectAmpWorkManager(ATentaApplication instance,
      Lazy<AmpWorkManager> ampWorkManager) {
    instance.ampWorkManager = ampWorkManager;
  }

  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.appWidgetManager")
  public static void injectAppWidgetManager(ATentaApplication instance,
      Lazy<AppWidgetManager> appWidgetManager) {
    instance.appWidgetManager = appWidgetManager;
  }

  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.analyticsManager")
  public static void injectAnalyticsManager(ATentaApplication instance,
      Lazy<AnalyticsManager> analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.torbelix.android.ATentaApplication.pinManager")
  public static void injectPinManager(ATentaApplication instance, Lazy<PinManager> pinManager) {
    instance.pinManager = pinManager;
  }
}
