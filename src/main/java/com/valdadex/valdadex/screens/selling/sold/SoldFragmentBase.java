package com.valdadex.valdadex.screens.selling.sold;

import app.account.ValdadexFragment;
import sold.SoldFragmentInjector;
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

public abstract class SoldFragmentBase extends ValdadexFragment {
    private ContextWrapper contextWrapper;
    /**
     * Taken from a_2 on first wrap; while true, getContext returns the cached wrapper even after
     * the host context becomes null.
     */
    private boolean contextAvailable;
    private boolean injected = false;

    SoldFragmentBase() {
    }

    // Wraps the host context once, the first time it is needed
    private void ensureContext() {
        if (contextWrapper == null) {
            // The wrapper is built once; later attaches must use the same activity, which
            // onAttach(Activity) checks.
            contextWrapper = g_2.b(super.getContext(), this);
            contextAvailable = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when the host context is gone and the flag is false.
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
            ((SoldFragmentInjector) ((c_2) e_2.a(this)).z()).injectSoldFragment((SoldFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper exists before inject(), so getContext returns it during injection.
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use the g_2.c context, not the raw host one.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // With no wrapper yet this always passes; otherwise the activity must match the one from
        // the first attach.
        d_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // Reached from both onAttach overloads; the flag stops a second injection.
        inject();
    }
}
