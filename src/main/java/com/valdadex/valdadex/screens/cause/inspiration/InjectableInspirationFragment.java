/*
 * Injects a CauseInspirationFragment once it is attached, and caches a replacement context for
 * getContext(). Both onAttach overloads call ensureContext() and then inject(). ensureContext()
 * fills componentContext and contextAvailable a single time. The component is the result of z() on
 * e_2.a(this), cast to CauseInspirationComponent.
 */
package com.valdadex.valdadex.screens.cause.inspiration;

import app.cause.inspiration.CauseInspirationComponent;
import app.account.ValdadexFragment;

import Ci.g_2;

import Ei.d_2;
import Ei.e_2;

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
public abstract class InjectableInspirationFragment extends ValdadexFragment {
  private ContextWrapper componentContext;
  private boolean contextAvailable;
  private boolean injected = false;

  InjectableInspirationFragment() {}

  private void ensureContext() {
    if (componentContext == null) {
      // Both fields are filled together, once, from the host context available at attach.
      componentContext = g_2.b(super.getContext(), this);
      contextAvailable = yi.a_2.a(super.getContext());
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Without a host context, the cached context is returned only if contextAvailable was set true
    // when it was built.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the component call, so the second onAttach path sees true and returns.
      injected = true;
      ((CauseInspirationComponent)
          ((Ei.c_2) e_2.a(this)).z())
          .inject((CauseInspirationFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning leaves the superclass's inflater unchanged and gives this fragment's views the
    // context returned by g_2.c.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    // The condition holds on the first attach, when componentContext is still null, or when g_2.d
    // of the cached context is this same activity.
    d_2.d(
        componentContext == null
            || g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }
}
