/*
 * Base for PriceText, an AppCompatTextView that gets its dependencies while its constructor is
 * still running. injectIfNeeded creates the ViewComponentManager on first use, casts its component
 * to PriceTextInjector and passes this object over once.
 */
package com.valdadex.valdadex.components;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class InjectablePriceTextView extends AppCompatTextView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  InjectablePriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // This runs before subclass field initialisers. A declaration initialiser in PriceText would
    // overwrite an injected field.
    this.injectIfNeeded();
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Created on first call and reused afterwards, with no lock.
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
      ((PriceTextInjector) generatedComponent()).injectPriceText(UnsafeCasts.<PriceText>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
