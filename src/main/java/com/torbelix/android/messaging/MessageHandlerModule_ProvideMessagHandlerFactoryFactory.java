/*
 * Supplies the MessageHandlerFactory made by
 * MessageHandlerModule.INSTANCE.provideMessagHandlerFactory(), declared as a singleton binding. No
 * inputs are needed, so create() returns the shared instance held in SingletonHolder.
 */
package com.torbelix.android.messaging;

import com.torbelix.android.messaging.SingletonHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageHandlerModule_ProvideMessagHandlerFactoryFactory implements Factory<MessageHandlerFactory> {
  @Override
  public MessageHandlerFactory get() {
    return provideMessagHandlerFactory();
  }

  public static MessageHandlerModule_ProvideMessagHandlerFactoryFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static MessageHandlerFactory provideMessagHandlerFactory() {
    // Throws NullPointerException if the module returns null, so no consumer receives a null
    // handler factory from this path.
    return Preconditions.checkNotNullFromProvides(MessageHandlerModule.INSTANCE.provideMessagHandlerFactory());
  }
}
