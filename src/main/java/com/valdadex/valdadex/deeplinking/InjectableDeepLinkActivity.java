/*
 * Injects a DeepLinkHandler through an activity-scoped component and ties that component's
 * saved-state holder to the activity lifecycle. A listener registered in the constructor calls
 * inject() during creation. onCreate then seeds the holder with the default view model creation
 * extras, and onDestroy clears it. Every component lookup goes through componentManager().
 */
package com.valdadex.valdadex.deeplinking;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Activity base that injects itself once, and keeps a lifecycle handle only when the application
 * is a GeneratedComponentManager.
 */
public abstract class InjectableDeepLinkActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

  @Nullable private SavedStateHandleHolder lifecycleHandle;

  @Nullable private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  InjectableDeepLinkActivity() {
    // Registered before onCreate, because ComponentActivity fires context-available callbacks at
    // the start of its onCreate.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        InjectableDeepLinkActivity.this.inject();
      }
    });
  }

  private void injectIfNeeded() {
    // For any other application type the holder stays null.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    lifecycleHandle = componentManager().getSavedStateHandleHolder();
    // Extras are supplied only while the holder reports itself invalid, so a holder that already
    // has extras keeps them.
    if (lifecycleHandle.isInvalid()) {
      lifecycleHandle.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  /** Returns the component manager of this activity, creating it once on first use. */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The volatile field and the second null check inside the lock make racing first calls build
      // a single manager and return the same instance.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager returned by {@link #componentManager()}. Subclasses may
   * override this method to provide a custom one.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the component call, so a repeated listener dispatch cannot inject twice.
      injected = true;
      ((DeepLinkHandler_GeneratedInjector) generatedComponent()).injectDeepLinkHandler(UnsafeCasts.<DeepLinkHandler>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate for view models that the wrapper does not
    // handle itself.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By now the context listener has already run inject() inside super.onCreate.
    injectIfNeeded();
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
