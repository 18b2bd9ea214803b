/*
 * Dagger factory that creates a fresh TemplateDao from the provided Realm on every get call.
 */
package com.valdadex.valdadex.dao;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class TemplateDao_Factory implements Factory<TemplateDao> {
  private final Provider<Realm> realmProvider;

  public TemplateDao_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public TemplateDao get() {
    return newInstance(realmProvider.get());
  }

  public static TemplateDao_Factory create(Provider<Realm> realmProvider) {
    return new TemplateDao_Factory(realmProvider);
  }

  /**
   * Skips the provider entirely, so the caller decides which Realm the DAO uses.
   */
  public static TemplateDao newInstance(Realm realm) {
    return new TemplateDao(realm);
  }
}
