/*
 * Injects an AccountFragment by taking an AccountManager and a MessageCounter from their providers
 * and writing them directly into the fragment's fields. injectMembers assigns the account manager
 * first and then the message counter, calling each provider once per fragment. create only wraps
 * the providers, and the two static inject methods can set either field alone.
 */
package com.valdadex.valdadex.screens.profile;

import com.valdadex.valdadex.firestore.MessageCounter;
import com.valdadex.valdadex.managers.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MessageCounter> messageCounterProvider;

  public AccountFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<MessageCounter> messageCounterProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.messageCounterProvider = messageCounterProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<MessageCounter> messageCounterProvider) {
    return new AccountFragment_MembersInjector(accountManagerProvider, messageCounterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Both providers are queried on every injectMembers call, so nothing is shared between
    // fragments unless the providers themselves return shared objects.
    injectAccountManager(instance, accountManagerProvider.get());
    injectMessageCounter(instance, messageCounterProvider.get());
  }

  public static void injectAccountManager(AccountFragment instance,
      AccountManager accountManager) {
    // This is a plain field assignment, so it replaces any value the fragment already had.
    instance.accountManager = accountManager;
  }

  public static void injectMessageCounter(AccountFragment instance,
      MessageCounter messageCounter) {
    instance.messageCounter = messageCounter;
  }
}
