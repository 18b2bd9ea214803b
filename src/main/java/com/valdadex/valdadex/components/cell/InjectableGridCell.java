package com.valdadex.valdadex.components.cell;

import app.di.hilt.ComponentManager;

import app.remotedata.component.Casts;
import app.remotedata.component.GeneratedComponentHolder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.listing.ItemListingGridCellInjector;

/**
 * Only ItemListingGridCell may extend this, since injectIfNeeded passes this object on as an
 * ItemListingGridCell without a check.
 */
public abstract class InjectableGridCell extends ConstraintLayout implements GeneratedComponentHolder {
  private ComponentManager componentManager;

  private boolean injected;

  InjectableGridCell(Context context, AttributeSet attrs, int defStyleAttr) {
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
      ((ItemListingGridCellInjector) generatedComponent()).injectItemListingGridCell(Casts.<ItemListingGridCell>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().getComponent();
  }
}
