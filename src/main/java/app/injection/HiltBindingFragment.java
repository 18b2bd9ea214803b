/*
 * Gives a BuySellListFragment subclass a wrapped context and a one-time injection on attach. Both
 * onAttach overloads build the wrapper once through Ci.g_2.b. inject then obtains a
 * DialogFragmentInjector from z() and hands it the fragment cast to WonPurchasesFragment.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.BuySellListFragment;
import model.ListModel;

public abstract class HiltBindingFragment<T extends ListModel> extends BuySellListFragment<T> {
    private ContextWrapper contextWrapper;

    /**
     * Holds the result of yi.a_2.a for the parent context. It stays false until ensureContext
     * runs, which makes getContext return null before attach.
     */
    private boolean baseContextAvailable;

    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = Ci.g_2.b(super.getContext(), this);
            baseContextAvailable = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    protected void inject() {
        // The flag keeps the second onAttach overload from injecting twice; a fragment that is not
        // a WonPurchasesFragment fails the cast.
        if (!injected) {
            injected = true;

            DialogFragmentInjector componentProtocol = (DialogFragmentInjector) ((Ei.c_2) Ei.e_2.a(this)).z();
            componentProtocol.injectDialogFragment((WonPurchasesFragment) Ei.e_2.a(this));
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
        // True on the first attach, or when Ci.g_2.d of the existing wrapper is this same
        // activity.
        boolean valid = contextWrapper == null || Ci.g_2.d(contextWrapper) == activity;
        Ei.d_2.d(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
