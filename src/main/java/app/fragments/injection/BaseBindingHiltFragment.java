/*
 * Base sheet fragment that builds its own dependency component and injects itself when attached.
 * The first onAttach wraps the host context through FragmentComponentManager, and from then on
 * getContext and the layout inflater return wrapped contexts instead of the plain one. inject gets
 * a BaseFragmentInjector from generatedComponent(), which lazily creates one
 * FragmentComponentManager per instance, and passes it this fragment.
 */
package app.fragments.injection;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.bottomsheet.BaseSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Also acts as GeneratedComponentManager by exposing generatedComponent() from a lazily built component manager. inject casts
 * UnsafeCasts.unsafeCast(this) to AccountManager.
 */
public abstract class BaseBindingHiltFragment<B extends ViewBinding> extends BaseSheetFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Set once by initContextWrapper and never replaced; onAttach(Activity) compares its activity
     * with later attachments.
     */
    private ContextWrapper contextWrapper;
    /**
     * False until the wrapper exists, then holds
     * FragmentGetContextFix.isFragmentGetContextFixDisabled for the parent context, which
     * getContext reads.
     */
    private boolean baseContextAvailable;
    private final Object componentLock;
    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Makes inject run at most once although both onAttach overloads call it.
     */
    private boolean injected;

    public BaseBindingHiltFragment() {
        componentLock = new Object();
        injected = false;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Checks the field, then checks it again under componentLock, so createComponentManager runs
     * only once even if threads race.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager; getComponentManager calls it at
     * most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Uses this fragment's own generatedComponent() rather than casting UnsafeCasts.unsafeCast(this) to GeneratedComponentManager.
            BaseFragmentInjector injector = (BaseFragmentInjector) generatedComponent();
            injector.injectFragment((AccountManager) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the parent context is null and the flag is still false, so this returns
        // null rather than wrapping a null context.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories.getFragmentFactory instead of replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach has no wrapper yet and passes; a later attach must reach the same
        // activity, or checkState fails with the message below.
        boolean valid = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
