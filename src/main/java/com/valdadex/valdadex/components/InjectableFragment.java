/*
 * Base for InfoFragment, a bottom-sheet fragment that is injected when it attaches and can show
 * header and subtitle text above its content. Either onAttach overload builds one context wrapper
 * and then calls injectIfNeeded. That call gets the component through a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts. The
 * texts must be set before onViewCreated, which inserts them.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseSheetFragment;


public abstract class InjectableFragment<B extends ViewBinding> extends BaseSheetFragment<B> implements GeneratedComponentManager<Object>  {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking on a volatile field, so concurrent first callers share one manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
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
      // The flag is set before the call, so injection happens once even if both onAttach overloads
      // run. The call assumes this object is an InfoFragment.
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<InfoFragment>unsafeCast(this));
    }
  }

  private String headerText;

  private String subtitle;

  /** Shown above the content once it is added (InfoFragment sets it in setupListeners). */
  protected void setHeaderText(String text) {
    headerText = text;
  }

  /** Shown under the header text; null shows none. */
  protected void setSubtitle(String text) {
    subtitle = text;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The texts go into the parent of the binding root. A parent that is not a ViewGroup makes
    // this cast fail.
    ViewGroup container = (ViewGroup) getBinding().getRoot().getParent();
    int index = 0;
    // Skipped entries use no slot. With both texts set, they go to indexes 0 and 1. With only a
    // subtitle, it goes to index 0. Existing children move after them.
    for (String text : new String[] {headerText, subtitle}) {
      if (text == null || container == null) continue;
      TextView textView = new TextView(requireContext());
      textView.setText(text);
      container.addView(textView, index++);
    }
  }

  private ContextWrapper contextWrapper;

  private boolean hiltContextValid;

  @Override
  public Context getContext() {
    // Returns null before attach, because the flag is still false. After detach, the cached
    // wrapper is still returned if the flag was read as true.
    if ((super.getContext() == null) && !hiltContextValid) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once, from the context present at the first call. Later attaches reuse it.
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
    // A wrapper from an earlier attach must belong to this same activity, or this fails with the
    // message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapped around this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
