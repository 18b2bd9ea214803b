/*
 * Abstract fragment base that uses Hilt's FragmentComponentManager to inject a
 * SyiPublishedFeesFragment when it attaches. onAttach first wraps the host context, then calls
 * inject, which gets the generated component from the lazily built manager and passes this
 * fragment to SyiPublishedFeesFragmentInjector once. getContext, the layout inflater and the
 * default view-model factory all go through that wrapper or component.
 */
package com.valdadex.valdadex.syi.fees;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.listing.state.SyiPublishedFeesFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SyiPublishedFeesFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  // Managed by componentManager() only.
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock;

  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  /**
   * Set to true before the injector runs, so the two onAttach overloads together inject only once
   * per instance.
   */
  private boolean injected;

  SyiPublishedFeesFragmentBase() {
    this.componentLock = new Object();
    this.injected = false;
  }

  private void initContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // True only when FragmentGetContextFix reports the fix as disabled; getContext then keeps
      // returning the wrapper after detach instead of null.
      this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override()
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override()
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field, so concurrent first callers share one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The casts need the concrete subclass to be SyiPublishedFeesFragment and the component to
    // implement SyiPublishedFeesFragmentInjector; otherwise they throw ClassCastException.
    if (!injected) {
      injected = true;
      ((SyiPublishedFeesFragmentInjector) this.generatedComponent()).injectFragment((com.valdadex.valdadex.syi.fees.SyiPublishedFeesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override()
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override()
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt context wrapper, so views inflated through it see that
    // context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override()
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override()
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the fragment was attached earlier to another activity; a
    // first attach passes because contextWrapper is still null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
