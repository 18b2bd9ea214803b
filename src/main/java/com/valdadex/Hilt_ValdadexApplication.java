/*
 * Ties the application to its dependency graph. The component manager asks the supplier below for
 * the singleton component on first use and keeps it, and hiltInternalInject fills the injected
 * fields once.
 */
package com.valdadex;

import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ValdadexApplication. It owns the singleton component, which dagger builds as
 * DaggerValdadexApplication_HiltComponents_SingletonC from ValdadexApplication_HiltComponents, and
 * injects the application before BaseApplication.onCreate runs.
 */
public abstract class Hilt_ValdadexApplication extends BaseApplication implements GeneratedComponentManagerHolder {
  /**
   * Keeps a repeated onCreate or hiltInternalInject call from injecting a second time.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The component gets the application itself as its context module, so bindings that ask for
      // the application context receive this object.
      return DaggerValdadexApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ValdadexApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means every injected field, such as the subclass's
    // developerOptions, is set before any later start-up code reads it.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before the injection call, so an injection that re-enters this method does
      // not start another.
      injected = true;
      ((ValdadexApplication_GeneratedInjector) generatedComponent()).injectValdadexApplication(UnsafeCasts.<ValdadexApplication>unsafeCast(this));
    }
  }
}
