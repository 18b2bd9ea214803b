/*
 * Base for ValdadexCell, a RelativeLayout injected while its constructor is still running. The
 * constructor calls injectIfNeeded, which builds the ViewComponentManager on first use and takes
 * its component. It then casts that component to ValdadexCellInjector and passes this object over.
 * The injected flag stops a second injection.
 */
package com.valdadex.valdadex.components.cell;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ui.listing.ValdadexCellInjector;

/**
 * Only ValdadexCell may extend this, because injectIfNeeded passes this object on as a ValdadexCell
 * without a check.
 */
public abstract class InjectableValdadexCell extends RelativeLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  InjectableValdadexCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    // This runs inside the RelativeLayout constructor chain, before ValdadexCell's field
    // initialisers. An initialiser on an injected field would overwrite the injected value.
    this.injectIfNeeded();
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Lazily created and then reused. There is no lock, unlike the double-checked fragment
    // versions.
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
      ((ValdadexCellInjector) generatedComponent()).injectValdadexCell(UnsafeCasts.<ValdadexCell>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
