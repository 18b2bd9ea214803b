/*
 * Prepares ChatFragment for injection. It wraps the host context together with this fragment,
 * returns that wrapper from getContext, rebinds the layout inflater to a similar wrapper, and
 * injects members on attach. Both onAttach overloads call ensureContext and then inject.
 * ensureContext builds and caches the wrapper once, and inject calls ChatFragmentInjector, reached
 * through GeneratedComponentHolder, only once.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet;

import app.account.ValdadexFragment;
import app.chat2.ChatFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.internal.GeneratedComponentHolder;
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

public abstract class ChatFragmentBase extends ValdadexFragment {
    /**
     * Wrapper around the host context. It is built on the first ensureContext call and is never
     * cleared, even after detach.
     */
    private ContextWrapper componentContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When true,
     * getContext keeps returning the cached wrapper after the host context is gone.
     */
    private boolean hasHiltContext;
    private boolean injected = false;

    ChatFragmentBase() { }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // With the flag false and no host context (before attach or after detach), this returns
        // null rather than a stale wrapper.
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
            ((ChatFragmentInjector) ((GeneratedComponentHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectChatFragment((ChatFragment) UnsafeCasts.unsafeCast(this));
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
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // when one fragment instance is attached to a new activity.
        Preconditions.checkState(
            componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        ensureContext();
        inject();
    }
}
