/*
 * Gives a settings detail fragment a component-aware context and injects it as a UiGalleryFragment
 * once it is attached. Both onAttach overloads build the context wrapper and then call inject().
 * The injected flag limits injection to one run. The component is read from the concrete fragment,
 * which must be a GeneratedComponentHolder.
 */
package com.valdadex.valdadex.developersettings;

import app.account.ValdadexFragment;
import app.developer.SettingsDetailComponent;

import app.di.internal.GeneratedComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * A fragment that performs dependency injection when it is attached.
 */
public abstract class InjectableSettingsDetailFragment extends ValdadexFragment {
  private ContextWrapper componentContext;
  private boolean contextAvailable;
  private boolean injected = false;

  InjectableSettingsDetailFragment() {}

  private void ensureContext() {
    if (componentContext == null) {
      // Built once and cached, so later calls return early even after the fragment detaches.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When true, getContext() keeps returning the cached wrapper after super.getContext() has
      // become null.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Null before the first attach, and after detach unless contextAvailable was set.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingsDetailComponent)
          ((GeneratedComponentHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((UiGalleryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity,
    // so the override below usually injects first and the next two calls do nothing.
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning swaps in the component's context wrapper, so inflated views do not get the bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory through as the fallback delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    // Passes on first attach while componentContext is null; a retained fragment attached to
    // another activity fails here because the cached wrapper still points at the old activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }
}
