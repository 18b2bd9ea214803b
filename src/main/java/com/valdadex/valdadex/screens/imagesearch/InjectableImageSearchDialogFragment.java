package com.valdadex.valdadex.screens.imagesearch;

import app.imagesearch.FragmentInjectionTarget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableImageSearchDialogFragment extends DialogFragment
    implements Ei.c_2 {
  /**
   * Wraps the first host context and is not replaced afterwards.
   */
  private ContextWrapper componentContext;
  private boolean contextAvailable;

  @Nullable private volatile Ci.g_2 componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  InjectableImageSearchDialogFragment() {}

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = Ci.g_2.b(super.getContext(), this);
      // Stays true after detach, so the wrapper is still returned when the host context is null.
      contextAvailable = yi.a_2.a(super.getContext());
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Null only before the first attach has created the wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    else {
      initializeContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory through Bi.a_2.b, the fragment variant used by the other fragment
    // bases here.
    return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /*
   * Returns the component manager, creating it once on first use. Override
   * [createComponentManager] for a custom implementation.
   */
  public final Ci.g_2 getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking; the volatile field makes the unlocked null check see a fully built
      // manager.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used by {@link #getComponentManager()}. Subclasses may
   * override this method to provide a custom one.
   */
  protected Ci.g_2 createComponentManager() {
    return new Ci.g_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Set first, so the two onAttach overloads and any subclass call inject only once.
      injected = true;
      ((FragmentInjectionTarget) z())
          .inject((ImageSearchDialog) Ei.e_2.a(this));
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The dialog's inflated views get the context from Ci.g_2.c in place of the inflater's.
    return inflater.cloneInContext(Ci.g_2.c(inflater, this));
  }

  @Override
  public final Object z() {
    return getComponentManager().z();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
      super.onAttach(activity);

      // componentContext is fixed after the first attach, so a later attach must be to the same
      // activity.
      Ei.d_2.d(
          componentContext == null
              || Ci.g_2.d(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      initializeContext();
      inject();
    }
}
