/*
 * Base for CompressedHomeFragment that caches a wrapped context and injects the fragment's fields
 * through FragmentInjector. Each onAttach overload calls the superclass, then ensureContext, then
 * inject, so the wrapper is already in place when injection runs.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.BaseFragment;

public abstract class HiltFragmentBase extends BaseFragment {
   private ContextWrapper contextWrapper2;
   private boolean contextAvailable;
   private boolean injected2 = false;

   HiltFragmentBase() {
   }

   private void ensureContext() {
      if (this.contextWrapper2 == null) {
         this.contextWrapper2 = Ci.g_2.b(super.getContext(), this);
         this.contextAvailable = yi.a_2.a(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Returns null only when the base context is null and contextAvailable is false; the flag
      // stays false until the first ensureContext, so a fragment that was never attached gets null
      // here.
      if (super.getContext() == null && !this.contextAvailable) {
         return null;
      } else {
         this.ensureContext();
         return this.contextWrapper2;
      }
   }

   // Injects the fragment's dependencies once, through the generated component
   @Override
   protected void inject() {
      if (!this.injected2) {
         // Set before the lookup, so later calls do nothing even if this one throws.
         this.injected2 = true;
         FragmentInjector injector = ((FragmentInjector)((Ei.c_2)Ei.e_2.a(this)).z());
         injector.inject((CompressedHomeFragment) Ei.e_2.a(this));
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this fragment get the context from Ci.g_2.c rather than the
      // inflater's own.
      return inflater.cloneInContext(Ci.g_2.c(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper2;
      boolean sameContext;
      if (wrapper != null && Ci.g_2.d(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Ei.d_2.d(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }
}
