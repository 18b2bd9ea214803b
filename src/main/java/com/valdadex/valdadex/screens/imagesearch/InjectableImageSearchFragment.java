/*
 * Injects an ImageSearchFragment when attached, using a FragmentComponentManager that the fragment
 * creates and owns. inject() reads the component from generatedComponent(), which goes through
 * getComponentManager(). Both onAttach overloads first build the cached context wrapper and then
 * inject. getContext(), the layout inflater and the view model factory are all routed through the
 * component-aware variants.
 */
package com.valdadex.valdadex.screens.imagesearch;

import app.imagesearch.ImageSearchComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableImageSearchFragment extends Fragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;
  private boolean contextAvailable;

  @Nullable private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  /**
   * The layout id goes to Fragment's constructor, which inflates it in the default onCreateView.
   */
  InjectableImageSearchFragment(@LayoutRes int layout) {
    super(layout);
  }

  private void initializeContext() {
    if (componentContext == null) {
      // Created once; after detach the same wrapper is returned only if contextAvailable is true.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // With no host yet and the flag still false, null is returned as for a plain unattached
    // fragment.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    } else {
      initializeContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses DefaultViewModelFactories.getFragmentFactory to wrap the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /*
   * Returns the component manager, creating it once on first use. Override
   * [createComponentManager] for a custom implementation.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Only the first caller to find the field null builds the manager, and the volatile write
      // makes it visible to other threads.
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
      // Set before injecting, so the second onAttach path does not inject again.
      injected = true;
      ((ImageSearchComponent) generatedComponent())
          .inject((ImageSearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // androidx routes this super call into onAttach(Activity) for activity hosts, so injection
    // usually happens there first.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here receive the context from FragmentComponentManager.createContextWrapper rather than the inflater's.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The manager builds the component from the attached host, so this is reached only after
    // onAttach has run.
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
      super.onAttach(activity);

      // Throws when a retained fragment comes back under a different activity than its cached
      // wrapper refers to; a null wrapper means first attach and always passes.
      dagger.hilt.internal.Preconditions.checkState(
          componentContext == null
              || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      initializeContext();
      inject();
    }
}
