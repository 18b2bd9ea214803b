/*
 * Base class for BidConfirmDialogFragment. It gives the dialog a wrapped context and fills its
 * fields from a generated component. Attaching runs in a fixed order: the framework attach runs
 * first, then ensureContext builds and caches the wrapper, then injectIfNeeded gets the component
 * through the lazily created manager and passes this instance to DialogInjector. getContext and
 * the layout inflater both hand out the wrapper instead of the host context, and the view-model
 * factory wraps the default one.
 */
package app.bid;

import app.di.context.ContextChecks;
import app.di.hilt.FragmentComponentManager;
import app.di.internal.GeneratedComponentHolder;
import app.di.internal.Preconditions2;
import app.di.internal.UnsafeCasts;
import app.viewmodel.HiltViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentDialogFragment extends DialogFragment implements GeneratedComponentHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    /**
     * The constructor is package-private, so any subclass must be declared in app.bid.
     */
    ComponentDialogFragment() {
    }

    /**
     * Runs its body only once. After the wrapper is cached, later calls do nothing, so
     * disableGetContext keeps the value read on the first call. Callers run it after
     * super.onAttach so that super.getContext() refers to the host being attached.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createFragmentContext(super.getContext(), this);
            this.disableGetContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * and the lock ensures that two threads racing on the first call create only one manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    /**
     * The flag is set before the call, so when both onAttach overloads run, the second finds it
     * true and skips injection. It also means an injection that throws is never retried. The cast
     * requires this instance to be a BidConfirmDialogFragment.
     */
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) generatedComponent()).injectDialog(((BidConfirmDialogFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, the base context is null and disableGetContext is still false,
        // so this returns null. Once disableGetContext is true, the cached wrapper is returned
        // even after the base context becomes null again.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        // Views inflated through this fragment get the component-aware context instead of the
        // inflater's own.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach passes only if the cached wrapper unwraps to the same activity.
        // Attaching to any other activity fails with this message.
        Preconditions2.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
