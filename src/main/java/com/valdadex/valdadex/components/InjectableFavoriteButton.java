package com.valdadex.valdadex.components;

import app.di.hilt.ComponentManager;

import app.remotedata.component.Casts;
import app.remotedata.component.GeneratedComponentHolder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Only FavoriteButton may extend this, because injectIfNeeded hands this object on as a
 * FavoriteButton without a check.
 */
public abstract class InjectableFavoriteButton extends ConstraintLayout implements GeneratedComponentHolder {
  private ComponentManager componentManager;

  private boolean injected;

  InjectableFavoriteButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs once the parent constructor returns, before any subclass constructor body.
    this.injectIfNeeded();
  }

  public final ComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ComponentManager createComponentManager() {
    return new ComponentManager(this, false);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a nested call skips, and a failed injection is never
      // retried.
      injected = true;
      ((FavoriteButtonInjector) generatedComponent()).injectFavoriteButton(Casts.<FavoriteButton>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().getComponent();
  }
}
