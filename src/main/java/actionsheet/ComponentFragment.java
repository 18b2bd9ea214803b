/*
 * Connects a Compose bottom sheet to Dagger Hilt. It hands out a wrapped context, lazily builds a
 * single FragmentComponentManager, and injects dependencies once when attached. Both onAttach
 * overloads call initContextWrapper before injectOnce, so the cached wrapper exists by the time
 * generatedComponent() is asked for the component that injects. Injection goes to
 * GeneratedComponentHolder.injectFragment with this instance cast to ActionSheetFragment.
 * ViewModels created without an explicit factory go through Hilt's DefaultViewModelFactories.
 */
package actionsheet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class ComponentFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManager<Object> {
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the first
     * context seen. When it is true, getContext keeps returning the cached wrapper after the
     * fragment detaches.
     */
    private boolean contextFromHost;
    private ContextWrapper contextWrapper;
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the component call, so a failing injectFragment is not retried on a later attach.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        // The wrapper and flag are computed once per instance from the context of the first call,
        // and later attaches reuse them.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFromHost = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null. Unless contextFromHost was set true, callers
        // then get null instead of the cached wrapper.
        if (super.getContext() == null && !this.contextFromHost) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        Object obj;
        if (this.componentManager == null) {
            obj = this.componentLock;
            synchronized (obj) {
                // The second check under the lock stops two threads that both saw null from each
                // building a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies only once.
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((GeneratedComponentHolder) generatedComponent()).injectFragment((ActionSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater see the context from FragmentComponentManager.createContextWrapper, not the
        // original one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a first attach contextWrapper is null and the check passes. On a re-attach the
        // wrapper's activity must be the same instance, or checkState throws IllegalStateException
        // with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
