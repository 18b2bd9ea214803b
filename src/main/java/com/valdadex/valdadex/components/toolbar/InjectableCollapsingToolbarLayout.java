/*
 * Binds a collapsing toolbar layout to a view-level component as soon as it is built. The
 * constructor calls inject() once the superclass is set up. inject() takes the component from a
 * ViewComponentManager that is created on first demand and then reused, casts it to
 * CollapsingToolbarListener, and passes this object to it as a BasicCollapsingToolbar.
 */
package com.valdadex.valdadex.components.toolbar;

import app.toolbar.CollapsingToolbarListener;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class InjectableCollapsingToolbarLayout extends CollapsingToolbarLayout
    implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;
  private boolean injected;

  InjectableCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Injection finishes before any subclass constructor body runs.
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    // The flag is set before the listener call, so a nested inject() during binding returns at
    // once.
    if (!injected) {
      injected = true;
      ((CollapsingToolbarListener) generatedComponent())
          .onToolbarBound(UnsafeCasts.<BasicCollapsingToolbar>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
