/*
 * Base class for SybeRiaBottomSheet. It uses Dagger Hilt's fragment component manager to give the
 * sheet a wrapped context and fill its fields. On attach, super runs first, then ensureContext
 * caches the wrapper, then injectIfNeeded fetches the generated component through a lazily created
 * manager and passes this instance to SybeRiaInjector. getContext, the layout inflater and the
 * view-model factory all go through the same wrapper or component.
 */
package app.listing5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.valdadex.valdadex.syi.syberia.SybeRiaBottomSheet;
import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class SybeRiaComponentFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    /**
     * Builds the wrapper and reads Hilt's get-context flag only once. The value is kept for the
     * fragment's lifetime. It runs after super.onAttach so that super.getContext() is the attached
     * host.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile read skips the lock once the manager exists, and the
     * inner check stops a racing thread from creating a second one.
     */
    public final FragmentComponentManager componentManager() {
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
     * Subclasses may override this to supply a different manager, and it is called at most once
     * per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The cast requires this instance to be an SybeRiaBottomSheet. Any other subclass fails
     * at attach.
     */
    protected void injectIfNeeded() {
        // Setting the flag before injecting means the second onAttach overload returns
        // immediately, and a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((SybeRiaInjector) generatedComponent()).injectSybeRia(((SybeRiaBottomSheet) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, while both the base context is null and the flag is false.
        // With the flag true, it keeps returning the cached wrapper even after the base context is
        // cleared.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models are created through Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around the inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Each call goes through componentManager(), so the first caller triggers creation of the
        // manager.
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach is allowed only when the cached wrapper's activity is this one. Any
        // other activity fails with the message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
