/*
 * Injects a ThreadCollectionFragment by taking one ThreadsController and one Realm from their
 * providers and writing them straight into the fragment's fields. injectMembers fetches the
 * controller first and then the realm. The static inject methods can also be called on their own.
 * create only wraps the two providers, and nothing is cached, so each injectMembers call asks both
 * providers again.
 */
package com.valdadex.valdadex.screens.messaging.threads;

import com.valdadex.valdadex.firestore.ThreadsController;

import dagger.MembersInjector;

import io.realm.kotlin.Realm;

import javax.inject.Provider;

/**
 * Fills ThreadCollectionFragment's threadsController and realm fields by direct assignment, so
 * those fields cannot be private.
 */
public final class ThreadCollectionFragment_MembersInjector implements MembersInjector<ThreadCollectionFragment> {
  /**
   * The providers are stored unresolved and get() is called on them only inside injectMembers, so
   * building this injector creates no dependencies.
   */
  private final Provider<ThreadsController> threadsControllerProvider;

  private final Provider<Realm> realmProvider;

  public ThreadCollectionFragment_MembersInjector(
      Provider<ThreadsController> threadsControllerProvider, Provider<Realm> realmProvider) {
    this.threadsControllerProvider = threadsControllerProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<ThreadCollectionFragment> create(
      Provider<ThreadsController> threadsControllerProvider, Provider<Realm> realmProvider) {
    return new ThreadCollectionFragment_MembersInjector(threadsControllerProvider, realmProvider);
  }

  @Override
  public void injectMembers(ThreadCollectionFragment instance) {
    injectThreadsController(instance, threadsControllerProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectThreadsController(ThreadCollectionFragment instance,
      ThreadsController threadsController) {
    instance.threadsController = threadsController;
  }

  public static void injectRealm(ThreadCollectionFragment instance, Realm realm) {
    instance.realm = realm;
  }
}
