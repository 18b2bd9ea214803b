/*
 * Base for FavoriteButton, a ConstraintLayout that gets its dependencies while its constructor is
 * still running. The constructor calls injectIfNeeded. That call creates the ViewComponentManager
 * on first use, takes its component, casts it to FavoriteButtonInjector and hands over this object
 * once.
 */
package com.valdadex.valdadex.components;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class InjectableFavoriteButton extends ConstraintLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  InjectableFavoriteButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // This runs before any subclass field initialisers. A subclass field that is initialised in
    // its declaration would therefore overwrite the injected value.
    this.injectIfNeeded();
  }

  @Override
  public final ViewComponentManager componentManager() {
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
      ((FavoriteButtonInjector) generatedComponent()).injectFavoriteButton(UnsafeCasts.<FavoriteButton>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
