package com.valdadex.valdadex.screens.orderinformation;

import app.account.ValdadexFragment;
import app.orders.injection.OrderInformationFragmentInjector;
import Ci.g_2;
import Ei.c_2;
import Ei.d_2;
import Ei.e_2;
import yi.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class OrderInformationFragmentBase extends ValdadexFragment {
    private ContextWrapper contextWrapper;
    /**
     * Set from a_2 with the first wrapped context; lets getContext keep returning the cached
     * wrapper after the host context goes null.
     */
    private boolean contextAvailable;
    private boolean injected = false;

    OrderInformationFragmentBase() {
    }

    // Wraps the host context once, the first time it is needed
    private void ensureContext() {
        if (contextWrapper == null) {
            // Built only once, so every later attach reuses this wrapper; onAttach(Activity)
            // checks that it still matches.
            contextWrapper = g_2.b(super.getContext(), this);
            contextAvailable = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when there is no host context and the flag is false; otherwise the cached
        // wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((OrderInformationFragmentInjector) ((c_2) e_2.a(this)).z()).injectOrderInformationFragment((OrderInformationFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject(), so getContext already returns it during injection.
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned on each call so inflated views get the context from g_2.c instead of the host's.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on first attach, when no wrapper exists yet; a later attach with a different
        // activity fails with this message.
        d_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // Both onAttach overloads reach here; the injected flag makes the second call a no-op.
        inject();
    }
}
