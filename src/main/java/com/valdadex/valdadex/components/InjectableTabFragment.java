/*
 * Base for ListPickerFragment, a bottom-sheet fragment injected on attach through
 * SecondaryFragmentInjector. Either onAttach overload builds one context wrapper and then calls
 * injectIfNeeded, which takes the component from a lazily created FragmentComponentManager.
 * getContext, onGetLayoutInflater and the ViewModel factory all work through this fragment's
 * wrapped context and component.
 */
package com.valdadex.valdadex.components;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseSheetFragment;


public abstract class InjectableTabFragment<B extends ViewBinding> extends BaseSheetFragment<B> implements GeneratedComponentManager<Object>  {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two first callers from building two managers.
      synchronized (componentManagerLock) {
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

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set first, so calls from both onAttach overloads inject only once. The call
      // assumes this object is a ListPickerFragment.
      injected = true;
      ((SecondaryFragmentInjector) generatedComponent()).injectSecondaryFragment(UnsafeCasts.<ListPickerFragment>unsafeCast(this));
    }
  }

  private ContextWrapper contextWrapper;

  private boolean hiltContextValid;

  @Override
  public Context getContext() {
    // Null before the first attach, because the flag starts false. After detach, the wrapper is
    // still returned only if the flag was read as true.
    if ((super.getContext() == null) && !hiltContextValid) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Made once from the context present then. The flag is read at the same moment.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hiltContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()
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
    // A second attach must come from the activity behind the existing wrapper, or this fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapped around this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
