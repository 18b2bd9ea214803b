package com.valdadex.valdadex.syi.fees;

import Ci.g_2;
import Ei.c_2;
import Ei.d_2;
import Ei.e_2;
import app.listing.state.SyiPublishedFeesFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for SyiPublishedFeesFragment. It injects once, on the first onAttach, and getContext
 * returns a wrapper around the first host context.
 */
public abstract class SyiPublishedFeesFragmentBase extends Fragment implements c_2 {
  // Managed by componentManager() only.
  private volatile g_2 componentManager;

  private final Object componentLock;

  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private boolean injected;

  SyiPublishedFeesFragmentBase() {
    this.componentLock = new Object();
    this.injected = false;
  }

  /**
   * Assigns both fields once, only while contextWrapper is null, so a later host context never
   * replaces the first.
   */
  private void initContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = g_2.b(super.getContext(), this);
      this.hasHiltContext = yi.a_2.a(super.getContext());
    }
  }

  @Override()
  public Context getContext() {
    // Returns null only when there is no super context and hasHiltContext is false. Otherwise the
    // stored wrapper is returned, built on first use.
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

  /**
   * Volatile plus lock: concurrent first calls still produce a single component manager.
   */
  public final g_2 componentManager() {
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
    // injected is set before calling the injector, so injection happens at most once, even if that
    // call throws.
    if (!injected) {
      injected = true;
      ((SyiPublishedFeesFragmentInjector) this.z()).injectFragment((com.valdadex.valdadex.syi.fees.SyiPublishedFeesFragment) e_2.a(this));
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
    // The wrapper from the first attach is kept, so a reattach to another activity fails this
    // check instead of injecting into a mismatched context.
    d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
