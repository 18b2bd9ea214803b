/*
 * Injects a DeveloperSettingsFragment once it is attached and supplies a context wrapped for its
 * component. ensureContext() creates the wrapper and the context-fix flag a single time. inject()
 * reads the component from this object cast to GeneratedComponentHolder. The Context and Activity
 * variants of onAttach both run these two steps, and the injected flag makes the second run a
 * no-op.
 */
package com.valdadex.valdadex.developersettings;

import app.account.ValdadexFragment;
import app.developer.SettingsFragmentComponent;

import app.di.internal.GeneratedComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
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

/**
 * A fragment that performs dependency injection when it is attached.
 */
public abstract class InjectableSettingsFragment extends ValdadexFragment {
  private ContextWrapper componentContext;
  private boolean contextAvailable;
  private boolean injected = false;

  InjectableSettingsFragment() {}

  private void ensureContext() {
    if (componentContext == null) {
      // The wrapper is kept after detach; only getContext() decides whether it is still handed
      // out.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Before any attach, both conditions are true and null is returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so the call from whichever onAttach runs second finds it true and skips.
      injected = true;
      ((SettingsFragmentComponent)
          ((GeneratedComponentHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((DeveloperSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // When hosted by an activity, this super call reaches onAttach(Activity) below, which usually
    // performs the injection.
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get the context from FragmentComponentManager.createContextWrapper instead of the inflater's
    // own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    // On re-attach to a different activity this throws, because componentContext would still wrap
    // the first one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }
}
