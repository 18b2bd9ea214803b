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
 * Only ListPickerFragment may extend this, since injectIfNeeded passes this object on as a
 * ListPickerFragment unchecked.
 */
public abstract class InjectableTabFragment<B extends LayoutBinding> extends BaseSheetFragment<B> implements GeneratedComponentHolder  {
  private volatile FragmentComponentHolder componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().getComponent();
  }

  /**
   * The volatile field with a second null check under the lock means only one holder is created,
   * and every thread sees it.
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
      // Marked before injecting, so a second onAttach overload in the same attach does not inject
      // again.
      injected = true;
      ((SecondaryFragmentInjector) generatedComponent()).injectSecondaryFragment(Casts.<ListPickerFragment>unsafeCast(this));
    }
  }

  private ContextWrapper contextWrapper;

  private boolean hiltContextValid;

  @Override
  public Context getContext() {
    // Null only while detached with no valid base recorded; otherwise the wrapper built on the
    // first attach keeps being returned.
    if ((super.getContext() == null) && !hiltContextValid) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Runs once per instance; hiltContextValid is fixed from the base context seen at this
      // point.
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
    // A re-attach to a different activity fails here, since the cached wrapper still points at the
    // first one.
    Preconditions2.check(wrapper == null || FragmentComponentHolder.unwrapContext(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated child views receive the context from createInflaterContext instead of the host's.
    return inflater.cloneInContext(FragmentComponentHolder.createInflaterContext(inflater, this
));
  }
}
