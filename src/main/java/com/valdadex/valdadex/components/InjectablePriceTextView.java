package com.valdadex.valdadex.components;

import app.di.hilt.ComponentManager;

import app.remotedata.component.Casts;
import app.remotedata.component.GeneratedComponentHolder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Only PriceText may extend this, because injectIfNeeded passes this object on as a PriceText
 * without a check.
 */
public abstract class InjectablePriceTextView extends AppCompatTextView implements GeneratedComponentHolder {
  private ComponentManager componentManager;

  private boolean injected;

  InjectablePriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Injection happens right after the parent constructor, before the subclass constructor body
    // runs.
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
      // Set before injecting so a nested call skips; if injection throws, it is not attempted
      // again.
      injected = true;
      ((PriceTextInjector) generatedComponent()).injectPriceText(Casts.<PriceText>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().getComponent();
  }
}
