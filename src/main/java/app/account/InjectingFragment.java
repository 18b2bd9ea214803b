/*
 * Fragment base that lazily builds one FragmentComponentManager under a private lock, wraps the
 * host context with it, and injects the fragment once through the component cast to
 * FragmentInjectListener. Both onAttach overloads create the context wrapper and then inject. The
 * Activity overload also fails when the fragment is attached to an activity other than the one in
 * the existing wrapper. getContext and onGetLayoutInflater hand out contexts built by
 * FragmentComponentManager instead of the raw host context.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.internal.GeneratedComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingFragment extends Fragment implements GeneratedComponentHolder, GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentInstance;
  
  /**
   * Created once in ensureContext and never reset here, so a later attach reuses it.
   */
  private ContextWrapper contextWrapper;
  
  /**
   * Recorded when the wrapper is built; when true, getContext keeps returning the wrapper even
   * after the host context becomes null.
   */
  private boolean disabledContext;
  
  private boolean injected;
  
  private final Object componentLock;
  
  InjectingFragment() {
    injected = false;
    componentLock = new Object();
  }

  InjectingFragment(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
    componentLock = new Object();
  }

  private void ensureContext() {
    if(contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disabledContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before the first attach the wrapper is null and the flag is false, so a null host
    // context returns null. After an attach that set the flag to true, a detached fragment still
    // gets the old wrapper.
    if(super.getContext() == null && (!disabledContext)) {
      return null;
    }
    this.ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  public final FragmentComponentManager getComponentManager() {
    if(componentInstance == null) {
      final Object object = componentLock;
      synchronized(object) {
        if(componentInstance == null) {
          componentInstance = createComponentManager();
        }
      }
    }
    return componentInstance;
  }

  @NonNull
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if(!injected) {
      // The flag is set before onInject, so the second onAttach overload, or any later attach,
      // skips injection.
      injected = true;
      ((FragmentInjectListener)getComponent()).onInject((ValdadexFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The clone uses a wrapper built around the inflater, not the stored context wrapper, so views
    // inflated by it get that context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object getComponent() {
    return this.getComponentManager().generatedComponent();
  }

  /** Hilt's view-model factory finds the fragment's component through this. */
  @Override
  public Object generatedComponent() {
    return getComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reads the wrapper left by an earlier attach. A first attach has none and passes; a later
    // attach must find the same activity in it or checkState fails with the message below.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContext();
    this.inject();
  }
}
