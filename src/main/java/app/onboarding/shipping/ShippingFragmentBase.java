/*
 * Hilt base for a Compose bottom sheet that owns its component manager and injects the sheet when
 * it attaches. Each onAttach overload calls the superclass, builds the context wrapper once, then
 * injects, and the injected flag limits injection to the first call. generatedComponent creates
 * the FragmentComponentManager on first use and returns its component, which inject casts to
 * ShippingEntryPoint.
 */
package app.onboarding.shipping;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class ShippingFragmentBase<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManagerHolder {
   private ContextWrapper contextWrapper;
   /**
    * Holds the result of isFragmentGetContextFixDisabled from the first wrap; when it is true,
    * getContext keeps returning the wrapper after detach instead of null.
    */
   private boolean contextAvailable;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   // Lazily creates the component manager with double-checked locking
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            // Rechecked under the lock so that two threads which both saw null build only one
            // manager; the volatile field lets threads that skip the lock see the manager fully
            // built.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ShippingEntryPoint entryPoint = ((ShippingEntryPoint)this.generatedComponent());
         // A subclass that is not a TShirtShippingSizesOnboardingSheet fails here with
         // ClassCastException, and because injected is already true, a later attach does not
         // retry.
         entryPoint.inject(UnsafeCasts.<TShirtShippingSizesOnboardingSheet>unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.contextAvailable) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory in Hilt's, so view models obtained from this sheet can be built
      // by Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // On the first attach no wrapper exists yet and the check passes; on a later attach, an
      // activity other than the one found through the cached wrapper makes checkState throw
      // IllegalStateException.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }
}
