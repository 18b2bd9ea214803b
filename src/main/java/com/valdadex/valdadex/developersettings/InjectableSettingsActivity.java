/*
 * Injects a DeveloperSettingsActivity through an activity-scoped component. The saved-state holder
 * is bound to the activity's lifecycle only when the application is a GeneratedComponentManager.
 * The constructor registers a context-available listener that runs inject() during super.onCreate.
 * onCreate then fetches and seeds the holder, and onDestroy clears it. Each component lookup goes
 * through componentManager(), which creates one ActivityComponentManager per instance.
 */
package com.valdadex.valdadex.developersettings;

import app.developer.SettingsActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableSettingsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  @Nullable private SavedStateHandleHolder lifecycleHandle;

  @Nullable private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();
  private boolean injected = false;

  InjectableSettingsActivity() {
    // The listener must exist before onCreate, where ComponentActivity dispatches it.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        InjectableSettingsActivity.this.inject();
      }
    });
  }

  private void injectIfNeeded() {
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    lifecycleHandle = componentManager().getSavedStateHandleHolder();
    // Default creation extras are set only if the holder has none valid yet, so existing extras
    // are left alone.
    if (lifecycleHandle.isInvalid()) {
      lifecycleHandle.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  /** Returns the component manager of this activity, creating it once on first use. */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking on a volatile field: the first caller creates the manager under the
      // lock, and later callers skip the lock.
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
      // The flag guards against a second context-available dispatch, because it is set before
      // injecting.
      injected = true;
      ((SettingsActivityComponent) generatedComponent()).inject(UnsafeCasts.<DeveloperSettingsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models the wrapper does not cover still come from the superclass factory given here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has already happened in super.onCreate through the listener, so only the holder
    // setup remains.
    injectIfNeeded();
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded returned early for a non-Hilt application.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
