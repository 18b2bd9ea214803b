/*
 * Generic base for a BuySellListFragment of BuySellItem subtypes that wraps the host context and
 * injects SoldItemsFragment on attach, in the same sequence as the other fragment bases.
 * ensureContext caches the wrapper returned by g_2.b and the flag returned by a_2.a, getContext
 * returns that wrapper, and onGetLayoutInflater clones the inflater with g_2.c. inject reaches
 * SoldDetailsInjector through e_2.a and c_2, then calls injectSoldDetails at most once per
 * instance.
 */
package com.valdadex.valdadex.screens.selling.sold;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.BuySellListFragment;
import sold.SoldDetailsInjector;
import items.BuySellItem;
import Ci.g_2;
import Ei.c_2;
import Ei.d_2;
import Ei.e_2;
import yi.a_2;

public abstract class SoldListFragmentBase <T extends BuySellItem> extends BuySellListFragment<T> {
    private ContextWrapper contextWrapper;
    /**
     * Set once from a_2.a together with the wrapper; while it is true, getContext keeps returning
     * the cached wrapper even when the host context is null.
     */
    private boolean contextAvailable;
    private boolean injected = false;

    // Wraps the host context once, the first time it is needed
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            contextAvailable = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, null is returned instead of building a wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    protected void inject() {
        // The flag limits injection to one run when both onAttach overloads call inject.
        if (!injected) {
            // The cast to SoldItemsFragment requires this base to be extended by that class.
            injected = true;
            ((SoldDetailsInjector) ((c_2) e_2.a(this)).z()).injectSoldDetails((SoldItemsFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The superclass attaches first, so super.getContext() is set before ensureContext uses
        // it.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition passed to d_2.d holds when no wrapper exists yet or g_2.d of the cached
        // wrapper is the activity being attached.
        d_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
