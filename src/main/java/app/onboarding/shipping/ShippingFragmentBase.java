package app.onboarding.shipping;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class ShippingFragmentBase<S> extends BaseComposeBottomSheet<S> implements Ei.c_2 {
   private ContextWrapper contextWrapper;
   private boolean contextAvailable;
   /**
    * Volatile so the unlocked read in componentManager sees a fully constructed manager.
    */
   private volatile Ci.g_2 componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = Ci.g_2.b(super.getContext(), this);
         this.contextAvailable = yi.a_2.a(super.getContext());
      }
   }

   // Lazily creates the component manager with double-checked locking
   public final Ci.g_2 componentManager() {
      // The unlocked first check keeps later calls lock-free. The second check inside the lock
      // stops two threads from both creating a manager.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Subclasses may override this. It runs at most once, under componentLock.
    */
   protected Ci.g_2 createComponentManager() {
      return new Ci.g_2(this);
   }

   protected void inject() {
      // Set before injecting, so both onAttach overloads inject at most once and a failure is not
      // retried.
      if (!this.injected) {
         this.injected = true;
         ShippingEntryPoint entryPoint = ((ShippingEntryPoint)this.z());
         entryPoint.inject((TShirtShippingSizesOnboardingSheet) Ei.e_2.a(this));
      }

   }

   @Override
   public Context getContext() {
      // Returns null only when there is no base context and none was recorded as available.
      if (super.getContext() == null && !this.contextAvailable) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
      return inflater.cloneInContext(Ci.g_2.c(inflater, this));
   }

   @Override
   public final Object z() {
      return this.componentManager().z();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // A null wrapper means a first attach, which is accepted. An existing one must come from
      // this same activity.
      if (wrapper != null && Ci.g_2.d(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Ei.d_2.d(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }
}
