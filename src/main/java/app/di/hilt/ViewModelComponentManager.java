/*
 * Keeps a built object inside a ViewModel stored in the activity's ViewModelStore. On the first
 * z() call, the provider's factory runs only if the store has no HiltViewModel yet. It then makes
 * a FragmentStateHolder from the creation extras. It passes the context and
 * ViewModelComponentBuilderEntryPoint.class to wi.b_2.a, builds from the returned builder with the
 * holder set, and wraps both. The result is cached in a volatile field under a lock.
 * getStateHolder reads the same stored HiltViewModel, so it returns the holder the object was
 * built with.
 */
package app.di.hilt;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.ComponentLifecycleHolder;

import ui.hilt.builders.ComponentManagerBuilder;

public final class ViewModelComponentManager implements Ei.b_2 {
   private volatile xi.b_2 component;
   private final Object lock = new Object();
   private final ViewModelStoreOwner owner;
   private final Context context;

   ViewModelComponentManager(ComponentActivity activity) {
      this.owner = activity;
      this.context = activity;
   }

   private xi.b_2 createComponent() {
      // ViewModelProvider.get calls the factory only when the store lacks this class, so a
      // recreated activity that keeps the same store gets the earlier object back.
      ViewModelComponentManager.HiltViewModel viewModel = (ViewModelComponentManager.HiltViewModel)this.createViewModelProvider(this.owner, this.context).get(ViewModelComponentManager.HiltViewModel.class);
      return viewModel.getComponent();
   }

   private ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, Context context) {
      // A new provider and factory are made on each call; creating them is cheap because the
      // store, not the provider, keeps the HiltViewModel.
      return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
         @Override
         public ViewModel create(Class modelClass, CreationExtras extras) {
            FragmentStateHolder holder = new FragmentStateHolder(extras);
            xi.b_2 retainedComponent =
               ((ViewModelComponentManager.ViewModelComponentBuilderEntryPoint)wi.b_2.a(context, ViewModelComponentManager.ViewModelComponentBuilderEntryPoint.class)).builder().setComponentManager(holder).build();
            return new ViewModelComponentManager.HiltViewModel(retainedComponent, holder);
         }
      });
   }

   // Creates the component once, under the lock.
   @Override
   public xi.b_2 z() {
      if (this.component == null) {
         synchronized (this.lock) {
            if (this.component == null) {
               this.component = this.createComponent();
            }
         }
      }
      return this.component;
   }

   public FragmentStateHolder getStateHolder() {
      // Builds a fresh provider but gets the HiltViewModel already in the store, creating it first
      // if z() has not run yet.
      return ((ViewModelComponentManager.HiltViewModel)this.createViewModelProvider(this.owner, this.context).get(ViewModelComponentManager.HiltViewModel.class)).getStateHolder();
   }

   /**
    * Each call makes a new ComponentLifecycleHolder; ViewModelFactoryProvider passes it through
    * Fi.d_2.d.
    */
   abstract static class ViewModelFactoryHolder {
      static wi.a_2 createFactory() {
         return new ComponentLifecycleHolder();
      }
   }

   static final class HiltViewModel extends ViewModel {
      private final xi.b_2 component;
      private final FragmentStateHolder holder;

      HiltViewModel(xi.b_2 component, FragmentStateHolder holder) {
         this.component = component;
         this.holder = holder;
      }

      xi.b_2 getComponent() {
         return this.component;
      }

      FragmentStateHolder getStateHolder() {
         return this.holder;
      }

      @Override
      protected void onCleared() {
         // The base clearing runs first; then the factories object, taken from the component
         // through ViewModelEntryPoint and cast to ComponentLifecycleHolder, gets its own
         // onCleared call.
         super.onCleared();
         ((ComponentLifecycleHolder)((ViewModelComponentManager.ViewModelEntryPoint)vi.a_2.a(this.component, ViewModelComponentManager.ViewModelEntryPoint.class)).getFactories()).onCleared();
      }
   }

   public interface ViewModelComponentBuilderEntryPoint {
      ComponentManagerBuilder builder();
   }

   public interface ViewModelEntryPoint {
      wi.a_2 getFactories();
   }
}
