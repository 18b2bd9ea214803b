package com.valdadex.valdadex.components.toolbar;

import app.toolbar.CollapsingToolbarListener;

import Ci.i_2;

import Ei.c_2;
import Ei.e_2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Toolbar base that binds itself to its listener once, while the view is still being constructed.
 */
public abstract class InjectableCollapsingToolbarLayout extends CollapsingToolbarLayout
    implements c_2 {
  private i_2 componentManager;
  private boolean injected;

  InjectableCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // This runs inside the superclass constructor, so subclass field initializers and constructor
    // bodies have not run yet when the listener receives the toolbar.
    inject();
  }

  public final i_2 getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a re-entrant inject() during binding does nothing.
      injected = true;
      ((CollapsingToolbarListener) z())
          .onToolbarBound((BasicCollapsingToolbar) e_2.a(this));
    }
  }

  @Override
  public final Object z() {
    return getComponentManager().z();
  }
}
