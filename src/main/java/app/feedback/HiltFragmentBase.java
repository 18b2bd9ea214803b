/*
 * Gives a BaseFragment subclass a wrapped context and one-time injection. On either onAttach
 * overload it creates a FragmentContext around the base context once. It then injects the
 * fragment, as a UserFeedbackFragment, through the FragmentInjector taken from z() on the Ei.c_2
 * that Ei.e_2.a returns for this fragment. The injected flag stops later attaches from injecting
 * again. getContext and the layout inflater both hand out wrapped contexts instead of the raw one.
 */
package app.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.BaseFragment;
import app.di.hilt.FragmentComponentManager;

public abstract class HiltFragmentBase extends BaseFragment {
   private ContextWrapper contextWrapper;
   /**
    * Set from yi.a_2.a on the base context when the wrapper is first made; while true, getContext
    * keeps returning the wrapper after the base context is gone.
    */
   private boolean contextAvailable;
   private boolean injected;

   HiltFragmentBase() {
      this.injected = false;
   }

   private void ensureContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createFragmentContext(super.getContext(), this);
         this.contextAvailable = yi.a_2.a(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      Context context;
      // Null only when there is no base context and the flag is false, so after detach with the
      // flag false this returns null rather than the old wrapper.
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
         // The flag is set before the call, so only the first of the attach callbacks injects.
         this.injected = true;
         ((FragmentInjector)((Ei.c_2)Ei.e_2.a(this)).z()).inject((UserFeedbackFragment)Ei.e_2.a(this));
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
      // Cloning the inflater with a FragmentContext means views inflated for this fragment see the
      // wrapped context.
      return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // An existing wrapper must unwrap to the same Activity being attached now; no wrapper yet
      // counts as the same.
      if (wrapper != null && FragmentComponentManager.unwrapContext(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Ei.d_2.d(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }
}
