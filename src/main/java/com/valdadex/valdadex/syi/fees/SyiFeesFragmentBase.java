/*
 * Abstract fragment base that injects dependencies into a SyiFeesFragment during attach. A context
 * wrapper is built once on the first attach and reused afterwards, and injection goes through the
 * object z() returns, which comes from a lazily created manager. The inflater and view-model
 * factory overrides use this fragment and that wrapper.
 */
package com.valdadex.valdadex.syi.fees;

import Ci.g_2;
import Ei.c_2;
import Ei.d_2;
import Ei.e_2;
import app.listing.state.SyiFeesFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SyiFeesFragmentBase extends Fragment implements c_2 {
  // Managed by componentManager() only.
  private volatile g_2 componentManager;

  private final Object componentLock;

  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  /**
   * Guards inject(): both onAttach overloads call it, but only the first call reaches the
   * injector.
   */
  private boolean injected;

  SyiFeesFragmentBase() {
    this.componentLock = new Object();
    this.injected = false;
  }

  private void initContext() {
    if (this.contextWrapper == null) {
      // Built only once; later attaches keep this wrapper even though super.getContext() may then
      // return a new context.
      this.contextWrapper = g_2.b(super.getContext(), this);
      this.hasHiltContext = yi.a_2.a(super.getContext());
    }
  }

  @Override()
  public Context getContext() {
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
    // The manager is created lazily under componentLock; the volatile read skips the lock once it
    // is set.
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
      ((SyiFeesFragmentInjector) this.z()).injectFragment((com.valdadex.valdadex.syi.fees.SyiFeesFragment) e_2.a(this));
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
    // The argument is true when no wrapper exists yet or when g_2.d applied to the wrapper gives
    // this activity, e.g. a second attach to the same activity.
    d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
