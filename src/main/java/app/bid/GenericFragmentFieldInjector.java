/*
 * Sets PlaceBidBottomSheet's serverTimeProvider field by direct assignment.
 */
package app.bid;

import push.Clock;

public abstract class GenericFragmentFieldInjector {
  public static void injectServerTimeProvider(PlaceBidBottomSheet instance,
      Clock object) {
    instance.serverTimeProvider = object;
  }
}
