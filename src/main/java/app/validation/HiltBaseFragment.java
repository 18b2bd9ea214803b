package app.validation;

import ui.bottomsheet.BaseComposeBottomSheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * The component manager is created lazily and at most once; injection runs once on attach.
 */
public abstract class HiltBaseFragment<S> extends BaseComposeBottomSheet<S> implements Ei.c_2 {

  private ContextWrapper contextWrapper;
  private boolean contextInjected;
  private boolean injected = false;
  private volatile Ci.g_2 fragmentComponentManager = null;
  private final Object lock = new Object();

  private void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = Ci.g_2.b(super.getContext(), this);
      this.contextInjected = yi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object z() {
    return componentManager().z();
  }

  /**
   * Double-checked locking on a volatile field: concurrent first calls still create only one
   * manager.
   */
  public final Ci.g_2 componentManager() {
    if (this.fragmentComponentManager == null) {
      synchronized (this.lock) {
        if (this.fragmentComponentManager == null) {
          this.fragmentComponentManager = createComponentManager();
        }
      }
    }
    return this.fragmentComponentManager;
  }

  /**
   * Overridable factory; it runs at most once, under the lock.
   */
  protected Ci.g_2 createComponentManager() {
    return new Ci.g_2(this);
  }

  protected void inject() {
    // Both onAttach overloads call this; the flag keeps injection to one run.
    if (!this.injected) {
      this.injected = true;
      ((FlowInjector) z()).inject((EmailLoginBottomSheet) Ei.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only while the host has no context and the flag stored at wrapping is false.
    if (super.getContext() == null && !this.contextInjected) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps, rather than replaces, the superclass factory.
    return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning leaves the parent's inflater unchanged.
    return onGetLayoutInflater.cloneInContext(Ci.g_2.c(onGetLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper from an earlier attach must belong to this same activity.
    Ei.d_2.d(contextWrapper == null || Ci.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
