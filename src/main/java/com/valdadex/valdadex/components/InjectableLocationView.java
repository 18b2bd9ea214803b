/*
 * Base for LocationView, a FrameLayout that gets its dependencies while its constructor is still
 * running. injectIfNeeded creates the ViewComponentManager on first use, casts its component to
 * LocationViewInjector and passes this object over once.
 */
package com.valdadex.valdadex.components;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class InjectableLocationView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  InjectableLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // This runs before subclass field initialisers. Fields that LocationView initialises in their
    // declarations would overwrite the injected values.
    this.injectIfNeeded();
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Created on first call and reused afterwards. Unlike the fragment bases, there is no lock.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((LocationViewInjector) generatedComponent()).injectLocationView(UnsafeCasts.<LocationView>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
