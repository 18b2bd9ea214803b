/*
 * Prepares a SearchTabsFragment for Hilt. On attach it wraps the host context once, then performs
 * field injection a single time by casting the object from generatedComponent to FragmentInjector.
 * getContext and the layout inflater both hand out Hilt context wrappers, so views and lookups
 * resolve through the fragment component. contextWrapper and injected are state set on the first
 * attach. The Activity overload of onAttach rejects a second attach to a different activity.
 */
package app.autocomplete;

import app.account.ValdadexFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltFragment extends ValdadexFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper contextWrapper;
  private boolean contextInjected;
  private boolean injected = false;

  HiltFragment() {}

  /**
   * Builds the wrapper only once, and records the library flag read from the base context at that
   * moment in contextInjected.
   */
  private void ensureContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, contextInjected is still false, so a null base context yields null
    // rather than a wrapper around nothing.
    if (super.getContext() == null && !this.contextInjected) {
      return null;
    }
    ensureContext();
    return this.contextWrapper;
  }

  /** The fragment component of the base, so that Hilt's entry points and the cast in inject() reach it. */
  @Override
  public Object generatedComponent() {
    return getComponent();
  }

  @Override
  protected void inject() {
    // The injected flag makes repeated attach calls skip injection, so fields are set once per
    // instance.
    if (!this.injected) {
      this.injected = true;
      ((FragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SearchTabsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The first attach passes because no wrapper exists yet. A fragment attached again to a
    // different activity fails this check.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
