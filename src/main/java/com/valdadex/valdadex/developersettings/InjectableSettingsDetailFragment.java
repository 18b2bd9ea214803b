package com.valdadex.valdadex.developersettings;

import app.account.ValdadexFragment;
import app.developer.SettingsDetailComponent;

import Ei.c_2;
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
public abstract class InjectableSettingsDetailFragment extends ValdadexFragment {
  /**
   * Built once from the first host context and kept for the fragment's lifetime.
   */
  private ContextWrapper componentContext;
  private boolean contextAvailable;
  private boolean injected = false;

  InjectableSettingsDetailFragment() {}

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = Ci.g_2.b(super.getContext(), this);
      // Kept so the wrapper is still returned after detach, when super.getContext() is null.
      contextAvailable = yi.a_2.a(super.getContext());
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Returns null only before the first attach; after that the stored wrapper is returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Both onAttach overloads reach this; the flag limits injection to one run.
      injected = true;
      ((SettingsDetailComponent)
          ((c_2) e_2.a(this)).z())
          .inject((UiGalleryFragment) e_2.a(this));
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
    // Cloning swaps in the context from Ci.g_2.c, so inflated views do not get the bare activity.
    return inflater.cloneInContext(Ci.g_2.c(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    // Because componentContext is never reset, a second attach must be to the same activity it was
    // built from.
    d_2.d(
        componentContext == null
            || Ci.g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }
}
