/*
 * Base fragment for SoldFragment that owns its own FragmentComponentManager, exposes it as a
 * GeneratedComponentManagerHolder, wraps the host context and injects dependencies on attach.
 * componentManager creates the manager lazily under a lock, generatedComponent asks that manager
 * for the component, and inject casts the component to SoldFragmentInjector and runs once per
 * instance. Both onAttach overloads wrap the context before injecting, getContext and
 * onGetLayoutInflater return the wrapped context, and the default ViewModel factory goes through
 * Hilt's fragment factory.
 */
package com.valdadex.valdadex.screens.selling.sold;

import com.valdadex.valdadex.screens.ValdadexFragment;
import sold.SoldFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class SoldFragmentBase extends ValdadexFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix on first wrap; while true, getContext returns the cached wrapper even after
     * the host context becomes null.
     */
    private boolean contextAvailable;
    private boolean injected = false;
    /**
     * The volatile field lets a thread that reads it see a fully constructed manager once the
     * synchronized getter has published it.
     */
    private volatile FragmentComponentManager componentManager;

    SoldFragmentBase() {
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
        // With no host context and the flag false, null is returned instead of a wrapper around a
        // null context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final synchronized FragmentComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag keeps injectSoldFragment to one call, even though both onAttach overloads call
        // inject.
        if (!injected) {
            injected = true;
            ((SoldFragmentInjector) generatedComponent()).injectSoldFragment((SoldFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach comes first so the host context exists when ensureContext wraps it.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use the component's context, not the raw host one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Checks that a repeated attach targets the same activity the cached wrapper came from,
        // since the wrapper and injected fields stay tied to it.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    // The view models of @AndroidEntryPoint fragments come from the Hilt graph.
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate, so ViewModels that Hilt does not
        // provide are still created the default way.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
