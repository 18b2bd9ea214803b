/*
 * Gives a ValdadexFragment subclass Hilt's wrapped context and one-time field injection. On either
 * onAttach overload it makes Hilt's context wrapper around the base context once. It then casts
 * this fragment's generated component to ActivityInjector and injects it as a
 * SearchResultsFragment, guarded by the injected flag. getContext and onGetLayoutInflater hand out
 * wrapped contexts. The Activity overload first requires an existing wrapper to belong to the same
 * Activity.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.ValdadexFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentWithInjector extends ValdadexFragment {
   private ContextWrapper contextWrapper;
   /**
    * Holds whether Hilt's getContext fix is disabled for the base context; when it is, getContext
    * keeps returning the wrapper after the fragment loses its base context.
    */
   private boolean contextAvailable;
   private boolean injected;

   HiltFragmentWithInjector() {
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
      // Without a base context and with the fix active, this returns null instead of a stale
      // wrapper.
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
         // Set before the component call, so only the first of the two attach callbacks injects.
         this.injected = true;
         ((ActivityInjector)((dagger.hilt.internal.GeneratedComponentManager<?>)dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SearchResultsFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
      // A fresh wrapper around the inflater makes views inflated by this fragment resolve through
      // the fragment's Hilt context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // findActivity unwraps the stored wrapper to its Activity; checkState throws
      // IllegalStateException when that differs, for example when a kept fragment is reattached to
      // a new Activity.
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
