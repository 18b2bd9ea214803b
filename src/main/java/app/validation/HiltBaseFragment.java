/*
 * Adds Hilt injection to a Compose bottom sheet that is cast to EmailLoginBottomSheet when
 * injected. It owns its FragmentComponentManager, which is created lazily and only once under a
 * lock. Injection goes through FlowInjector, obtained from that manager's component. On attach it
 * wraps the host context and then injects once. getContext, the layout inflater and the default
 * ViewModel factory all go through Hilt, so the sheet and its view models resolve from the
 * fragment component.
 */
package app.validation;

import ui.bottomsheet.BaseComposeBottomSheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  private boolean contextInjected;
  private boolean injected = false;
  /**
   * Volatile, so the unlocked null check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager fragmentComponentManager = null;
  private final Object lock = new Object();

  private void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked creation means concurrent first callers share one manager, and later calls skip
   * the lock entirely.
   */
  public final FragmentComponentManager componentManager() {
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
   * Subclasses may override this to supply a different manager. componentManager calls it at most
   * once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The injected flag keeps repeated attaches from injecting twice.
    if (!this.injected) {
      this.injected = true;
      ((FlowInjector) generatedComponent()).inject(UnsafeCasts.<EmailLoginBottomSheet>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, contextInjected is still false, so a null base context yields null
    // rather than a wrapper.
    if (super.getContext() == null && !this.contextInjected) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's factory wrap the base one, so that view-model lookups for this sheet can be
    // served from the Hilt component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The first attach passes because no wrapper exists yet. A sheet attached again to a different
    // activity fails this check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
