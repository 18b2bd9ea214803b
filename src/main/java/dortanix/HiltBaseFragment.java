/*
 * Base Compose bottom sheet that uses Hilt's FragmentComponentManager to inject a
 * PermissionRequiredBottomSheet and to supply Hilt-aware contexts. The manager is created lazily
 * and shared by generatedComponent and inject. Each onAttach overload first builds the context
 * wrapper, then injects once through the FragmentInjector cast from the generated component.
 * getContext, the layout inflater and the default view-model factory all hand out wrappers built
 * with this fragment.
 */
package dortanix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class HiltBaseFragment<S> extends BaseComposeBottomSheet<S> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /** Lazily created component manager of this fragment. */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /** Context wrapper returned by {@link #getContext()}. */
    private ContextWrapper hiltContext;

    /** Result of the context check taken when the wrapper is created. */
    private boolean hasContext;

    /** Guards the creation of the component manager. */
    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field: readers skip the lock after creation, and
        // the second check stops two first callers from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a new component manager instance. */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /** Injects this fragment once. */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated onAttach, from the same or the other
            // overload, never injects twice.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((PermissionRequiredBottomSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // hasContext records whether Hilt's getContext fix is disabled; when it is, the wrapper is
        // still returned after super.getContext() becomes null, otherwise null is returned then.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    /** Creates the context wrapper on first use. */
    private void ensureContext() {
        if (hiltContext == null) {
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values are taken from the first context and never reset, so later attaches
            // reuse this wrapper.
            hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory supplied by the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Preconditions.checkState throws IllegalStateException when a wrapper already exists and
        // its activity differs, by identity, from the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(hiltContext == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // A fresh clone is made on every call; the superclass inflater itself is left unchanged.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone bound to the context from dagger.hilt.android.internal.managers.FragmentComponentManager.c rather than the original
        // inflater.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
