/*
 * Base ConstraintLayout that injects LiveHeader through Hilt during construction, in each of its
 * three constructors. Injection is skipped in the layout editor, where no component exists, and a
 * flag limits it to one pass. The view component manager is created on first use without fragment
 * bindings, so it resolves from the hosting activity rather than a fragment.
 */
package com.valdadex.valdadex.screens.listing.components;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveHeader extends ConstraintLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_LiveHeader(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_LiveHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_LiveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false /* hasFragmentBindings */);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      // Created without locking on first use, which happens during construction.
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the call so repeated inject calls from a subclass do nothing.
      injected = true;
      ((LiveHeader_GeneratedInjector) this.generatedComponent()).injectLiveHeader(UnsafeCasts.<LiveHeader>unsafeCast(this));
    }
  }
}
