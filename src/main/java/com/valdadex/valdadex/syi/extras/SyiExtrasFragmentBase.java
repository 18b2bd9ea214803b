package com.valdadex.valdadex.syi.extras;

import Ci.g_2;
import Ei.c_2;
import Ei.d_2;
import Ei.e_2;
import app.listing.fees.SyiExtrasInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for SyiPublishedExtrasFragment. It injects once, on the first onAttach, and getContext
 * returns a wrapper around the first host context.
 */
public abstract class SyiExtrasFragmentBase extends Fragment implements c_2 {
  // Managed by componentManager() only.
  private volatile g_2 componentManager;

  private final Object componentLock;

  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private boolean injected;

  SyiExtrasFragmentBase() {
    this.componentLock = new Object();
    this.injected = false;
  }

  /**
   * The wrapper and flag are assigned only while contextWrapper is null, so a later host context
   * is never picked up.
   */
  private void initContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = g_2.b(super.getContext(), this);
      this.hasHiltContext = yi.a_2.a(super.getContext());
    }
  }

  @Override()
  public Context getContext() {
    // Without a super context and with hasHiltContext false, this returns null. Otherwise the
    // stored wrapper is returned, built on demand.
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
   * Volatile field plus lock: createComponentManager runs at most once across threads.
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
    // injected flips before the injector call, so repeated onAttach calls inject once, and a
    // throwing call is not retried.
    if (!injected) {
      injected = true;
      ((SyiExtrasInjector) this.z()).injectFragment((com.valdadex.valdadex.syi.extras.SyiPublishedExtrasFragment) e_2.a(this));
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
    // The wrapper is kept from the first attach, so a reattach to a different activity fails this
    // check.
    d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
