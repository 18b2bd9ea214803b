/*
 * Abstract fragment base that runs dependency injection for a SyiDetailsFragment when it attaches.
 * The first attach builds a wrapped context once and then injects once through the object that z()
 * returns. getContext, the layout inflater and the default view-model factory all route through
 * that context or this fragment.
 */
package com.valdadex.valdadex.syi.details;

import Ci.g_2;
import Ei.c_2;
import Ei.d_2;
import Ei.e_2;
import syi.details.SyiDetailsFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SyiDetailsFragmentBase extends Fragment implements c_2 {
  // Managed by componentManager() only.
  private volatile g_2 componentManager;

  private final Object componentLock;

  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  /**
   * Set before the injection call, so the onAttach(Context) and onAttach(Activity) overloads
   * inject only once even when both run in one attach.
   */
  private boolean injected;

  SyiDetailsFragmentBase() {
    this.componentLock = new Object();
    this.injected = false;
  }

  private void initContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = g_2.b(super.getContext(), this);
      this.hasHiltContext = yi.a_2.a(super.getContext());
    }
  }

  @Override()
  public Context getContext() {
    // Returns null only when there is no host context and hasHiltContext is false; hasHiltContext
    // can be true only after initContext has built the wrapper, so that wrapper is returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override()
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final g_2 componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built object,
    // and the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SyiDetailsFragmentInjector) this.z()).injectFragment((com.valdadex.valdadex.syi.details.SyiDetailsFragment) e_2.a(this));
    }
  }

  @Override()
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override()
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
  }

  @Override()
  public final Object z() {
    return componentManager().z();
  }

  @Override()
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition is true on the first attach, while contextWrapper is still null, or when g_2.d
    // applied to the existing wrapper yields this same activity.
    d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
