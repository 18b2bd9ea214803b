package com.valdadex.valdadex.developersettings;

import app.developer.SettingsActivityComponent;

import Ei.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Same injection scheme as the other activity bases: inject once on context availability, then
 * optionally keep a lifecycle handle.
 */
public abstract class InjectableSettingsActivity extends AppCompatActivity implements Ei.c_2 {

  @Nullable private Ci.h_2 lifecycleHandle;

  @Nullable private volatile Ci.a_2 componentManager;

  private final Object lock = new Object();
  private boolean injected = false;

  InjectableSettingsActivity() {
    // The listener fires during super.onCreate, so registering it in the constructor guarantees
    // injection before onCreate continues.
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
    // Other application types leave lifecycleHandle null, which onDestroy tolerates.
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
    if (componentManager == null) {
      // Double-checked locking; volatile on componentManager keeps the unlocked first read correct
      // across threads.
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
      // Flag first, so inject() runs its body at most once even if called again from a subclass.
      injected = true;
      ((SettingsActivityComponent) z()).inject((DeveloperSettingsActivity) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Bi.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection has already happened inside super.onCreate by the time the handle is requested
    // below.
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded returned early for a non-Ei.b_2 application.
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }

  @Override
  public final Object z() {
    return getComponentManager().z();
  }
}
