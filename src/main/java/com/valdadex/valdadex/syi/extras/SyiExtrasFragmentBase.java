/*
 * Abstract fragment base that uses Hilt's FragmentComponentManager to inject a
 * SyiPublishedExtrasFragment when it attaches. The first attach wraps the host context once, then
 * gets the generated component and injects through SyiExtrasInjector exactly once. getContext, the
 * layout inflater and the default view-model factory all use that wrapped context or component.
 */
package com.valdadex.valdadex.syi.extras;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.listing.fees.SyiExtrasInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SyiExtrasFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  // Managed by componentManager() only.
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock;

  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  /**
   * Set before injecting, so the two onAttach overloads inject only once per instance.
   */
  private boolean injected;

  SyiExtrasFragmentBase() {
    this.componentLock = new Object();
    this.injected = false;
  }

  private void initContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The field stores whether FragmentGetContextFix reports the fix as disabled; only in that
      // case does getContext keep returning the wrapper after the host context is gone.
      this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override()
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null;
    // with it true it returns the wrapper built at attach.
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
    // Double-checked locking on a volatile field, so only one manager is created even under
    // concurrent first calls.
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
    // Requires the runtime object to be a SyiPublishedExtrasFragment and the component to
    // implement SyiExtrasInjector; otherwise these casts throw ClassCastException.
    if (!injected) {
      injected = true;
      ((SyiExtrasInjector) this.generatedComponent()).injectFragment((com.valdadex.valdadex.syi.extras.SyiPublishedExtrasFragment) UnsafeCasts.unsafeCast(this));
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
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override()
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override()
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // checkState throws IllegalStateException if the fragment was attached earlier to a different
    // activity; the first attach passes because contextWrapper is still null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
