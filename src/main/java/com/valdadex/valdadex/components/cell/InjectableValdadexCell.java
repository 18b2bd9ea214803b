package com.valdadex.valdadex.components.cell;

import app.di.hilt.ComponentManager;

import app.remotedata.component.Casts;
import app.remotedata.component.GeneratedComponentHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ui.listing.ValdadexCellInjector;

/**
 * Only ValdadexCell may extend this, because injectIfNeeded passes this object on as a ValdadexCell
 * without a check.
 */
public abstract class InjectableValdadexCell extends RelativeLayout implements GeneratedComponentHolder {
  private ComponentManager componentManager;

  private boolean injected;

  InjectableValdadexCell(Context context, AttributeSet attrs) {
    super(context, attrs);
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
      ((ValdadexCellInjector) generatedComponent()).injectValdadexCell(Casts.<ValdadexCell>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().getComponent();
  }
}
