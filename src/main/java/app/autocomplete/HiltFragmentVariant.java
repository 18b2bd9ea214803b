package app.autocomplete;

import app.account.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Same lifecycle as HiltFragment, but injects an AutoCompleteFragment.
 */
public abstract class HiltFragmentVariant extends BaseFragment {

  private ContextWrapper contextWrapper;
  private boolean contextInjected;
  private boolean injected = false;

  HiltFragmentVariant() {}

  /**
   * Wrapper and flag are built only on first need, then kept.
   */
  private void ensureContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = Ci.g_2.b(super.getContext(), this);
      this.contextInjected = yi.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only when the host has no context and the flag stored at wrapping is false.
    if (super.getContext() == null && !this.contextInjected) {
      return null;
    }
    ensureContext();
    return this.contextWrapper;
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call this; the flag keeps injection to a single run.
    if (!this.injected) {
      this.injected = true;
      ((FragmentInjectorVariant) ((Ei.c_2) Ei.e_2.a(this)).z()).inject((AutoCompleteFragment) Ei.e_2.a(this));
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
    // Cloning leaves the parent's inflater unchanged.
    return onGetLayoutInflater.cloneInContext(Ci.g_2.c(onGetLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper from an earlier attach must belong to this same activity.
    Ei.d_2.d(contextWrapper == null || Ci.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
