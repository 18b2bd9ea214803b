/*
 * Base Compose bottom sheet that uses Hilt's FragmentComponentManager to inject an
 * InstantEditBottomSheet and to provide Hilt-aware contexts. componentManager() builds the manager
 * lazily, and generatedComponent reads from it. Both onAttach overloads build the context wrapper
 * and then inject once through EventInjector. getContext, layout inflation and the default
 * view-model factory hand out wrappers built with this fragment.
 */
package syberia.edit;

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
import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class EventFragmentBase<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManagerHolder {
    /** Lazily created component manager of this fragment. */
    private volatile FragmentComponentManager componentManager;

    /** Context wrapper returned by {@link #getContext()}. */
    private ContextWrapper hiltContext;

    /** Result of the context check taken when the wrapper is created. */
    private boolean hasContext;

    /** Guards the creation of the component manager. */
    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The volatile field lets the unlocked check see a complete manager; the re-check under
        // componentLock keeps concurrent first calls from creating two.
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment once. */
    protected void inject() {
        if (!injected) {
            // Marking injection done before the call keeps a second onAttach, from either
            // overload, from injecting again.
            injected = true;
            ((EventInjector) generatedComponent()).injectFragment((InstantEditBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // hasContext is whether Hilt's getContext fix is disabled: if so, the wrapper outlives a
        // null super context, otherwise getContext returns null once that context is gone.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    /** Creates the context wrapper on first use. */
    private void ensureContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only when the wrapper is first built and never cleared, so re-attaching keeps
            // the original wrapper.
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped by Hilt's fragment factory rather than
        // replaced.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // checkState throws IllegalStateException if an existing wrapper belongs to a different
        // activity, compared by identity, than the one now attaching.
        Preconditions.checkState(hiltContext == null
                || FragmentComponentManager.findActivity(hiltContext) == activity,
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
        // Each call clones the superclass inflater afresh and leaves that inflater itself
        // unchanged.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone bound to the context from FragmentComponentManager.c rather than the original
        // inflater.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
