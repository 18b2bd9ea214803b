/*
 * Injects an ImageSearchFragment2 once it is attached and supplies a context wrapped for its
 * component. ensureContext() creates the wrapper and the context-fix flag a single time. inject()
 * gets the component by casting this object to GeneratedComponentManager, so the concrete class
 * must implement it. Both onAttach overloads run ensureContext() then inject(), and the flag stops
 * the second run.
 */
package com.valdadex.valdadex.screens.imagesearch;

import app.account.ValdadexFragment;
import app.imagesearch.ImageSearchPanelComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment that performs dependency injection when it is attached.
 */
public abstract class InjectableImageSearchPanel extends ValdadexFragment {
  private ContextWrapper componentContext;
  private boolean contextAvailable;
  private boolean injected = false;

  InjectableImageSearchPanel() {}

  private void ensureContext() {
    if (componentContext == null) {
      // Built once from the first host context and kept after detach.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Null until the first attach, and after detach unless the fix flag was disabled.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so whichever onAttach runs second skips the injection.
      injected = true;
      ((ImageSearchPanelComponent)
          ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((ImageSearchFragment2) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // For activity hosts, androidx calls onAttach(Activity) from here, and that override normally
    // injects first.
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views are given the context from FragmentComponentManager.createContextWrapper instead of the inflater's own.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    // A null wrapper means first attach; otherwise the cached wrapper must resolve to the same
    // activity or an IllegalStateException is raised.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }
}
