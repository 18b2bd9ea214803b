package com.valdadex.valdadex.components;

import app.di.hilt.FragmentComponentHolder;
import app.viewmodel.HiltViewModelFactories;

import app.remotedata.component.Casts;
import app.remotedata.component.GeneratedComponentHolder;
import app.remotedata.component.Preconditions2;

import binding.LayoutBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseSheetFragment;

import compat.ContextChecks;

/**
 * Only InfoFragment may extend this, because injectIfNeeded hands this object on as an
 * InfoFragment.
 */
public abstract class InjectableFragment<B extends LayoutBinding> extends BaseSheetFragment<B> implements GeneratedComponentHolder  {
  private volatile FragmentComponentHolder componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().getComponent();
  }

  /**
   * Double-checked locking: the volatile field publishes the holder across threads, and the lock
   * ensures only one is created.
   */
  public final FragmentComponentHolder getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentHolder createComponentManager() {
    return new FragmentComponentHolder(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set first, so both onAttach overloads can run for one attach and inject only
      // once.
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment(Casts.<InfoFragment>unsafeCast(this));
    }
  }

  private ContextWrapper contextWrapper;

  private boolean hiltContextValid;

  @Override
  public Context getContext() {
    // Returns null when detached, unless the base context was valid when the wrapper was built;
    // the cached wrapper is returned then.
    if ((super.getContext() == null) && !hiltContextValid) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // Built once per fragment instance, and validity is read from the same base context at that
    // moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentHolder.createFragmentContext(super.getContext(), this);
      this.hiltContextValid = ContextChecks.isValid(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory()
);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = contextWrapper;
    // The wrapper is never rebuilt, so a repeat attach must come from the activity it already
    // wraps.
    Preconditions2.check(wrapper == null || FragmentComponentHolder.unwrapContext(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the context from createInflaterContext, not the host's.
    return inflater.cloneInContext(FragmentComponentHolder.createInflaterContext(inflater, this
));
  }
}
