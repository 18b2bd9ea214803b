/*
 * Base for view-binding sheet fragments that plugs them into Dagger Hilt's fragment component. On
 * attach it wraps the host context, then has the lazily built component, seen as a
 * BottomSheetInjector, inject this instance as a RefinePriceFragment, at most once per object.
 * getContext returns that wrapper, the layout inflater is cloned into a wrapper tied to this
 * fragment, and the default view model factory goes through DefaultViewModelFactories. A subclass
 * that is not a RefinePriceFragment fails the cast at injection.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ui.bottomsheet.BaseSheetFragment;

public abstract class ViewBindingBottomSheet<B extends ViewBinding> extends BaseSheetFragment<B> implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the cached wrapper after the fragment's own context goes null.
     */
    private boolean contextAvailable;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards injectOnce, since both onAttach overloads may run during one attach.
     */
    private boolean injected = false;

    private void ensureContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null before the first attach; after detach it stays null unless contextAvailable was
        // set, in which case the cached wrapper is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.baseContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field is read without the lock, and only a caller
        // that still sees null inside componentLock builds the manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before the call, so an injection that throws is not retried on a
            // later attach.
            this.injected = true;
            ((BottomSheetInjector) this.generatedComponent()).injectBottomSheet((RefinePriceFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = this.baseContext;
        // Fails when a fragment that already holds a wrapper is attached to a different activity,
        // because the cached wrapper would still point at the old one.
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectOnce();
    }
}
