/*
 * Bottom-sheet base, generic in the type S it passes to BaseComposeBottomSheet, that lazily builds
 * one FragmentComponentManager under a private lock and wraps the host context through it. On
 * attach it injects once, by casting the component to ConfirmListener and passing itself as a
 * DateWheelPickerBottomSheet. getContext, the layout inflater and the view-model factory all go
 * through the manager's helpers. The Activity attach overload rejects a reattach to a different
 * activity.
 */
package app.datepicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.di.context.ContextChecks;
import app.di.hilt.FragmentComponentManager;
import app.di.internal.GeneratedComponentHolder;
import app.di.internal.Preconditions2;
import app.di.internal.UnsafeCasts;
import app.viewmodel.HiltViewModelFactories;
import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class InjectingBottomSheet<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentHolder {
  /**
   * Volatile for the double-checked locking in getComponentManager; the lock object is private, so
   * outside code cannot hold it.
   */
  private volatile FragmentComponentManager componentInstance;
  
  private ContextWrapper contextWrapper;
  
  /**
   * Set together with the wrapper from ContextChecks.isDisabled; when true, getContext returns the
   * wrapper even after the host context is gone.
   */
  private boolean disabledContext;
  
  private boolean injected;
  
  private final Object componentLock;
  
  public InjectingBottomSheet() {
    injected = false;
    componentLock = new Object();
  }
  
  private void ensureContext() {
    if(contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createFragmentContext(super.getContext(), this);
      disabledContext = ContextChecks.isDisabled(super.getContext());
    }
  }

  @NonNull
  public final FragmentComponentManager getComponentManager() {
    if(componentInstance == null) {
      final Object object = componentLock;
      synchronized(object) {
        if(componentInstance == null) {
          componentInstance = createComponentManager();
        }
      }
    }
    return componentInstance;
  }

  @NonNull
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if(!injected) {
      // The flag is set first, so whichever onAttach overload runs second finds it true and skips
      // onConfirm.
      injected = true;
      ((ConfirmListener)getComponent()).onConfirm((DateWheelPickerBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach both the wrapper and the flag are unset, so a null host context
    // yields null instead of building a wrapper around null.
    if(super.getContext() == null && (!disabledContext)) {
      return null;
    }
    this.ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Unlike getContext, the inflater is cloned with a context built from the inflater itself, not
    // from the stored wrapper.
    return layoutInflater.cloneInContext(FragmentComponentManager.createInflaterContext(layoutInflater, this));
  }

  @Override
  public final Object getComponent() {
    return this.getComponentManager().getComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach has no wrapper yet and passes. A later attach must resolve to the same
    // activity, or checkState fails with the message below.
    ContextWrapper wrapper = contextWrapper;
    Preconditions2.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContext();
    this.inject();
  }
}
