/*
 * Base fragment that joins Dagger Hilt's fragment component and injects a
 * DeveloperOptionsFragment. On attach it wraps the host context, lazily creates a
 * FragmentComponentManager, casts its component to ComponentInjector and injects this instance, at
 * most once per object. getContext hands out the cached wrapper, the layout inflater is cloned
 * into a wrapper tied to this fragment, and the default view model factory goes through
 * DefaultViewModelFactories. A subclass that is not a DeveloperOptionsFragment fails the cast at
 * injection.
 */
package developeroptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; true keeps getContext returning
     * the wrapper after the fragment loses its own context.
     */
    private boolean contextAvailable;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Prevents a second injection when both onAttach overloads run for one attach.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltFragment() {
    }

    private void ensureContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null before attach and after detach, unless contextAvailable kept the wrapper alive.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            ensureContext();
            return baseContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on componentLock with a volatile field, so concurrent first calls
        // build only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Set before the call, so an injection that throws is not retried later.
            injected = true;
            ((ComponentInjector) generatedComponent())
                    .inject((DeveloperOptionsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper baseContext = this.baseContext;
        // Fails when a fragment holding a wrapper is attached to a different activity, since the
        // cached wrapper targets the old host.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectOnce();
    }
}
