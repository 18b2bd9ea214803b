/*
 * Lazily builds one object per Fragment from its host, and offers static helpers that wrap or
 * unwrap contexts for fragments. On the first z() call, createComponent hands the host, and
 * whether the host implements Ei.b_2, to Ei.d_2 with error messages. It then runs the
 * onComponentCreate hook, passes the host and FragmentEntryPoint.class to vi.a_2.a, and builds
 * from the returned builder with the fragment set. Later calls return the cached result.
 */
package app.di.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import ui.hilt.builders.FragmentComponentBuilder;

public class FragmentComponentManager implements Ei.b_2 {
   private volatile Object component;
   private final Object lock = new Object();
   private final Fragment fragment;

   public FragmentComponentManager(Fragment fragment) {
      this.fragment = fragment;
   }

   private Object createComponent() {
      // getHost() is null until the fragment is attached, so createComponent can only run after
      // attach; the next line also calls getClass() on the host.
      Ei.d_2.c(this.fragment.getHost(), "Hilt Fragments must be attached before creating the component.");
      Ei.d_2.d(this.fragment.getHost() instanceof Ei.b_2, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", this.fragment.getHost().getClass());
      // Subclasses get this hook before the builder runs; the default body is empty.
      this.onComponentCreate(this.fragment);
      return ((FragmentComponentManager.FragmentEntryPoint)vi.a_2.a(this.fragment.getHost(), FragmentComponentManager.FragmentEntryPoint.class)).builder().setFragment(this.fragment).build();
   }

   /**
    * Both factories return a ContextWrappers.FragmentContext, one built around a Context and one
    * around a LayoutInflater.
    */
   public static ContextWrapper createFragmentContext(Context context, Fragment fragment) {
      return new ContextWrappers.FragmentContext(context, fragment);
   }

   public static ContextWrapper createInflaterContext(LayoutInflater inflater, Fragment fragment) {
      return new ContextWrappers.FragmentContext(inflater, fragment);
   }

   // Strips context wrappers until an Activity or a plain context is reached.
   public static final Context unwrapContext(Context context) {
      // Activity is itself a ContextWrapper, so the loop stops at the nearest Activity; a context
      // that is not a ContextWrapper, or null, comes back unchanged.
      while(context instanceof ContextWrapper && !(context instanceof Activity)) {
         context = ((ContextWrapper)context).getBaseContext();
      }

      return context;
   }

   protected void onComponentCreate(Fragment fragment) {
   }

   // Creates the component once, under the lock.
   @Override
   public Object z() {
      if (this.component == null) {
         synchronized (this.lock) {
            if (this.component == null) {
               this.component = this.createComponent();
            }
         }
      }
      return this.component;
   }

   public interface FragmentEntryPoint {
      FragmentComponentBuilder builder();
   }
}
