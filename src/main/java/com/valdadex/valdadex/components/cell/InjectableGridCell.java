/*
 * Base for ItemListingGridCell, a ConstraintLayout that gets its dependencies while its
 * constructor is still running. injectIfNeeded creates the ViewComponentManager on first use,
 * casts its component to ItemListingGridCellInjector and passes this object over, assuming it is
 * an ItemListingGridCell. The injected flag keeps this to one call.
 */
package com.valdadex.valdadex.components.cell;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.listing.ItemListingGridCellInjector;

public abstract class InjectableGridCell extends ConstraintLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  InjectableGridCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // This runs before subclass field initialisers. Any injected field given a value in its
    // declaration would be overwritten.
    this.injectIfNeeded();
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Created on first call and reused afterwards, with no locking.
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
      ((ItemListingGridCellInjector) generatedComponent()).injectItemListingGridCell(UnsafeCasts.<ItemListingGridCell>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
