/*
 * Fills the two injectable fields of a MessagingService once it exists. injectMembers reads the
 * providers held since construction. The message center goes in as a Lazy, so its provider is not
 * called until the service first asks for the value. The client view model is fetched right away.
 */
package com.torbelix.android.messaging;

import com.torbelix.android.client.model.ClientVM;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  public final Provider<MessageCenter> messageCenterProvider;

  public final Provider<ClientVM> clientVMProvider;

  public MessagingService_MembersInjector(Provider<MessageCenter> messageCenterProvider,
      Provider<ClientVM> clientVMProvider) {
    this.messageCenterProvider = messageCenterProvider;
    this.clientVMProvider = clientVMProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<MessageCenter> messageCenterProvider, Provider<ClientVM> clientVMProvider) {
    return new MessagingService_MembersInjector(messageCenterProvider, clientVMProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // DoubleCheck.lazy caches the first value its get() returns, so every later get() on the field
    // yields that same object instead of calling messageCenterProvider again.
    injectMessageCenter(instance, DoubleCheck.lazy(messageCenterProvider));
    // This fetch is eager, so any work or failure in clientVMProvider.get() happens during
    // injection itself.
    injectClientVM(instance, clientVMProvider.get());
  }

  @InjectedFieldSignature("com.torbelix.android.messaging.MessagingService.messageCenter")
  public static void injectMessageCenter(MessagingService instance,
      Lazy<MessageCenter> messageCenter) {
    instance.messageCenter = messageCenter;
  }

  @InjectedFieldSignature("com.torbelix.android.messaging.MessagingService.clientVM")
  public static void injectClientVM(MessagingService instance, ClientVM clientVM) {
    instance.clientVM = clientVM;
  }
}
