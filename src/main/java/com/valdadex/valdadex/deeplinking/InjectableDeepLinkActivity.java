package com.valdadex.valdadex.deeplinking;

import app.deeplink.DeepLinkComponent;

import Ci.h_2;

import Ei.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Activity base that injects itself once, and keeps a lifecycle handle only when the application
 * is of type Ei.b_2.
 */
public abstract class InjectableDeepLinkActivity extends ComponentActivity implements Ei.c_2 {

  @Nullable private h_2 lifecycleHandle;

  @Nullable private volatile Ci.a_2 componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  InjectableDeepLinkActivity() {
    // Registering in the constructor makes injection run when the context becomes available, which
    // happens inside super.onCreate.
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
    // With any other application type, lifecycleHandle stays null and onDestroy skips releasing
    // it.
    if (!(getApplication() instanceof Ei.b_2)) {
      return;
    }
    lifecycleHandle = getComponentManager().b();
    if (lifecycleHandle.b()) {
      lifecycleHandle.c(this.getDefaultViewModelCreationExtras());
    }
  }

  /** Returns the component manager of this activity, creating it once on first use. */
  public final Ci.a_2 getComponentManager() {
    // Double-checked locking; the volatile field makes the instance built under the lock visible
    // to threads that read it without taking the lock.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager returned by {@link #getComponentManager()}. Subclasses may
   * override this method to provide a custom one.
   */
  protected Ci.a_2 createComponentManager() {
    return new Ci.a_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the context callback and any later call inject at most once.
      injected = true;
      ((DeepLinkComponent) z()).inject((DeepLinkHandler) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Bi.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // super.onCreate fires the context listener, so injection has already run before the lifecycle
    // handle is set up.
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }

  @Override
  public final Object z() {
    return getComponentManager().z();
  }
}
