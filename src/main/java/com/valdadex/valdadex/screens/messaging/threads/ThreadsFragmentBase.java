/*
 * Prepares ThreadsFragment for injection. It caches a wrapper of the host context and this
 * fragment, returns it from getContext, rebinds the layout inflater to a similar wrapper, and
 * injects on attach. Each onAttach overload calls ensureContext and then inject. Both steps act
 * only the first time, so running both overloads during one attach does no double work.
 */
package com.valdadex.valdadex.screens.messaging.threads;

import app.account.ValdadexFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ThreadsFragmentBase extends ValdadexFragment {
    private ContextWrapper componentContext;
    /**
     * When this is true, getContext skips the null check on the host context and returns the
     * cached wrapper, even after detach.
     */
    private boolean hasHiltContext;
    private boolean injected = false;

    ThreadsFragmentBase() { }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Example: before attach with the flag false, super.getContext() is null, so null is
        // returned without building a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ThreadsFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectThreadsFragment((ThreadsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet, or when the existing one belongs to this same
        // activity. Otherwise it throws IllegalStateException before any injection happens.
        Preconditions.checkState(
            componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        ensureContext();
        inject();
    }
}
