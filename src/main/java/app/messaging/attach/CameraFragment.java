/*
 * Abstract Compose bottom sheet that wires Hilt field injection into the fragment lifecycle. A
 * component manager is created lazily once, the fragment's context is wrapped once in a
 * component-aware ContextWrapper, and either onAttach overload calls initContext before inject.
 * getContext, the layout inflater and the default ViewModel factory all hand out that same
 * wrapping. The injected flag and the cached componentContext keep each one-time step to a single
 * run per instance, and the Activity overload rejects reattachment to a different activity.
 */
package app.messaging.attach;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.bottomsheet.BaseComposeBottomSheet;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class CameraFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published manager
     * written under componentLock.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Dedicated monitor used only for the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Guards inject so members are injected at most once per fragment instance.
     */
    private boolean injected = false;

    private ContextWrapper componentContext;

    /**
     * Result of the FragmentGetContextFix check taken in initContext; when true, getContext keeps
     * returning the wrapper even after the fragment's own context turns null.
     */
    private boolean contextInjected;

    private void initContext() {
        // Built only once; later calls keep the first wrapper, which is what onAttach(Activity)
        // compares a new activity against.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once set, and the inner one stops
        // two racing threads from both creating a manager.
        if (componentManager == null) {
            Object lock = componentLock;

            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                    return componentManager;
                }
            }
        }

        return componentManager;
    }

    /**
     * Overridable factory; it runs at most once, inside the lock in getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The explicit cast to AttachImageBottomSheet throws ClassCastException unless the runtime
     * object is that subclass, and the component must implement CameraInjectable.
     */
    protected void inject() {
        if (!this.injected) {
            // Flag flips before the component call, so repeated attaches never inject twice.
            this.injected = true;
            ((CameraInjectable) this.generatedComponent()).inject((AttachImageBottomSheet)
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only while no base context exists and the flag is false; otherwise initContext runs
        // and the cached wrapper is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.initContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with Hilt's fragment factory so ViewModels for this fragment
        // go through the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater insta = super.onGetLayoutInflater(savedInstanceState);
        android.view.LayoutInflater onGetLayoutInflater = insta;

        // Clones the inflater so inflated views receive a wrapper tied to this fragment instead of
        // the raw inflater context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper currentContext = this.componentContext;
        // A fragment reattached to a new activity would still hold the old wrapper; checkState
        // throws IllegalStateException then, and passes on the first attach because no wrapper
        // exists yet.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
