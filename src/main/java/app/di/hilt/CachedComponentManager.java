/*
 * Caches the first non-null object from a ComponentProvider, returned by z() through
 * double-checked locking on a volatile field; a null result is not kept, so the provider is asked
 * again.
 */
package app.di.hilt;

public final class CachedComponentManager implements Ei.b_2 {
   private volatile Object instance;
   private final Object lock = new Object();
   private final ComponentProvider provider;

   public CachedComponentManager(ComponentProvider provider) {
      this.provider = provider;
   }

   // Asks the provider once, under the lock.
   @Override
   public Object z() {
      if (this.instance == null) {
         synchronized (this.lock) {
            if (this.instance == null) {
               this.instance = this.provider.get();
            }
         }
      }
      return this.instance;
   }
}
