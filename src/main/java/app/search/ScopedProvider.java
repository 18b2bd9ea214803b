/*
 * Returns the KeyboardCacheTimer that SharedFlowFactories.factory.createTimer makes from the given
 * Clock, passed through Fi.d_2.d and cast.
 */
package app.search;

import app.core.KeyboardCacheTimer;

import push.Clock;

public abstract class ScopedProvider implements Fi.e_2 {
   public ScopedProvider() {
   }

   public static KeyboardCacheTimer provideComponent(Clock clock) {
      return (KeyboardCacheTimer)Fi.d_2.d(SharedFlowFactories.factory.createTimer(clock));
   }
}
