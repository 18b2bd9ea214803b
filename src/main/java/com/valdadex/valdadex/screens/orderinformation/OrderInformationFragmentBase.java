/*
 * Base fragment that gives OrderInformationFragment a context wrapped by Hilt's
 * FragmentComponentManager and injects its dependencies when the fragment attaches. Both onAttach
 * overloads wrap the host context once and then call inject, whose injected flag limits
 * injectOrderInformationFragment to one run per instance. getContext and onGetLayoutInflater hand
 * out the wrapped context instead of the host's, so code and views created by the fragment see it.
 */
package com.valdadex.valdadex.screens.orderinformation;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.account.ValdadexFragment;
import app.orders.injection.OrderInformationFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class OrderInformationFragmentBase extends ValdadexFragment {
    /**
     * Cached wrapper around the host context; it stays null until ensureContext first runs and is
     * never cleared afterwards.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix with the first wrapped context; lets getContext keep returning the cached
     * wrapper after the host context goes null.
     */
    private boolean contextAvailable;
    private boolean injected = false;

    OrderInformationFragmentBase() {
    }

    // Wraps the host context once, the first time it is needed
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach while the flag is false, there is no host context, so
        // null is returned rather than a wrapper built around null.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    protected void inject() {
        // The flag makes repeated calls inject only once, including when both onAttach overloads
        // run during a single attach.
        if (!injected) {
            injected = true;
            ((OrderInformationFragmentInjector) getComponent()).injectOrderInformationFragment((OrderInformationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when ensureContext wraps it.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned on each call so inflated views get the context from FragmentComponentManager.createContextWrapper instead of the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach must target the same activity the cached wrapper was built from, because
        // the wrapper and injected fields stay bound to the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
