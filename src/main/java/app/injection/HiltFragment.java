/*
 * Sets up a TabHostFragment subclass at attach time. The first onAttach stores a wrapped parent
 * context from Ci.g_2.b and a flag from yi.a_2.a, and from then on getContext and the cloned
 * inflater use wrapped contexts. inject runs once, getting a FragmentInjector through z() and
 * passing the fragment as a PurchasedFragment.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.TabHostFragment;

public abstract class HiltFragment extends TabHostFragment {
    private ContextWrapper contextWrapper;
    private boolean baseContextAvailable;
    private boolean injected;

    public HiltFragment() {
        this.injected = false;
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = Ci.g_2.b(super.getContext(), this);
            this.baseContextAvailable = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no parent context and the flag still false, this returns null instead of creating a
        // wrapper.
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    protected void inject() {
        // Both onAttach overloads reach this. The flag is set before the calls, so if a cast
        // fails, injection is not tried again.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector componentProtocol = (FragmentInjector) ((Ei.c_2) Ei.e_2.a(this)).z();
            componentProtocol.injectFragment((PurchasedFragment) Ei.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(Ci.g_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach to a different activity makes valid false before the wrapper is reused.
        boolean valid = this.contextWrapper == null || Ci.g_2.d(this.contextWrapper) == activity;
        Ei.d_2.d(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
