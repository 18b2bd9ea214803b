/*
 * Injects an ImageSearchDialog when attached and wraps its context and layout inflater for the
 * component. The dialog owns a FragmentComponentManager, created once under a lock and read
 * through generatedComponent(). Both onAttach overloads set up the context wrapper and then call
 * inject(). getContext() hands out the same wrapper, so code in the subclass sees the
 * component-aware context rather than the bare host.
 */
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
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built on the first attach or the first getContext() call that has a host, then kept for the
   * fragment's lifetime.
   */
  private ContextWrapper componentContext;
  /**
   * Copied from the FragmentGetContextFix flag; true lets getContext() keep returning
   * componentContext once the fragment has no host context.
   */
  private boolean contextAvailable;

  @Nullable private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  InjectableImageSearchDialogFragment() {}

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Before the first attach, both parts are true and null is returned.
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
    // Wraps the default factory through DefaultViewModelFactories.getFragmentFactory, the fragment variant used by the other fragment
    // bases here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /*
   * Returns the component manager, creating it once on first use. Override
   * [createComponentManager] for a custom implementation.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The lock plus the volatile field make concurrent first calls share one manager.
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flagged first, so the later of the two onAttach paths returns at once.
      injected = true;
      ((FragmentInjectionTarget) generatedComponent())
          .inject((ImageSearchDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // In androidx this super call reaches onAttach(Activity) below when the host is an activity,
    // which usually does the injection; the two lines after it are then no-ops.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The dialog's inflated views get the context from FragmentComponentManager.createContextWrapper in place of the inflater's.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Reached from inject(), which runs only after super.onAttach, so the dialog has a host by the
    // time the component is built.
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
      super.onAttach(activity);

      // Passes on the first attach; if a retained dialog is attached to a different activity, the
      // cached wrapper still belongs to the old one and the check throws.
      dagger.hilt.internal.Preconditions.checkState(
          componentContext == null
              || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      initializeContext();
      inject();
    }
}
