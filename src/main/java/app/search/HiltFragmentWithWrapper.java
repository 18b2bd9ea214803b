/*
 * Gives a BaseFragment subclass Hilt's wrapped context and one-time field injection. Either
 * onAttach overload builds Hilt's context wrapper once, then casts the generated component to
 * TargetFragmentInjector and injects this fragment as a SearchResultsFragment2, guarded by the
 * injected flag. getContext returns the wrapper, and onGetLayoutInflater clones the inflater with
 * a new wrapper. The Activity overload first requires an existing wrapper to unwrap to the same
 * Activity.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentWithWrapper extends BaseFragment {
   private ContextWrapper contextWrapper;
   /**
    * True when Hilt's getContext fix is disabled for the base context; then getContext still hands
    * out the wrapper once the base context is null.
    */
   private boolean contextAvailable;
   private boolean injected;

   HiltFragmentWithWrapper() {
      this.injected = false;
   }

   private void ensureContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      Context context;
      // Returns null only when both the base context is missing and the flag is false.
      if (super.getContext() == null && !this.contextAvailable) {
         context = null;
      } else {
         this.ensureContext();
         context = this.contextWrapper;
      }

      return context;
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         // The flag flips before injection, so a second attach callback returns here without
         // injecting again.
         this.injected = true;
         ((TargetFragmentInjector)((dagger.hilt.internal.GeneratedComponentManager<?>)dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SearchResultsFragment2)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
      // Views inflated through this cloned inflater see a Hilt wrapper around the inflater's
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // No wrapper yet counts as the same context; otherwise the wrapper's Activity must equal the
      // new one or checkState throws IllegalStateException.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }
}
