package com.valdadex.valdadex.screens.messaging.threads;

import com.valdadex.valdadex.firestore.ThreadsController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ThreadCollectionFragment's threadsController field by direct assignment, so that field
 * cannot be private.
 */
public final class ThreadCollectionFragment_MembersInjector implements MembersInjector<ThreadCollectionFragment> {
  private final Provider<ThreadsController> threadsControllerProvider;

  public ThreadCollectionFragment_MembersInjector(
      Provider<ThreadsController> threadsControllerProvider) {
    this.threadsControllerProvider = threadsControllerProvider;
  }

  public static MembersInjector<ThreadCollectionFragment> create(
      Provider<ThreadsController> threadsControllerProvider) {
    return new ThreadCollectionFragment_MembersInjector(threadsControllerProvider);
  }

  @Override
  public void injectMembers(ThreadCollectionFragment instance) {
    // Calls get() on each injection. Whether every fragment shares one controller depends on the
    // binding's scope.
    injectThreadsController(instance, threadsControllerProvider.get());
  }

  public static void injectThreadsController(ThreadCollectionFragment instance,
      ThreadsController threadsController) {
    instance.threadsController = threadsController;
  }
}
