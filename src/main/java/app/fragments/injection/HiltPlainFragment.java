/*
 * Lets a ValdadexFragment subclass receive its dependencies once it attaches. On the first attach
 * it wraps the parent context via FragmentComponentManager. inject then asks the component exposed
 * by this object for a ListFragmentInjector and passes this fragment to it, and from then on
 * getContext and the inflater return wrapped contexts. The class does not implement
 * GeneratedComponentManager itself, so the concrete subclass must, or the cast in inject fails.
 */
package app.fragments.injection;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.account.ValdadexFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltPlainFragment extends ValdadexFragment {
    private ContextWrapper contextWrapper;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the parent context; it is
     * false until ensureContext first runs.
     */
    private boolean baseContextAvailable;
    private boolean injected;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltPlainFragment() {
        this.injected = false;
    }

    private void ensureContext() {
        // Only the first call builds the wrapper; later calls keep it even if the parent context
        // changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach instead of wrapping a null parent context.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    protected void inject() {
        // Runs once even though both onAttach overloads call it. UnsafeCasts.unsafeCast(this) must be an
        // AppSettingsFragment.
        if (!injected) {
            injected = true;
            ListFragmentInjector componentProtocol = (ListFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            componentProtocol.injectListFragment((AppSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the inflater with the context from FragmentComponentManager.createContextWrapper, so inflated views get that context
        // instead of the superclass one.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or when the wrapper resolves to this same activity;
        // any other activity fails the check.
        boolean valid = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
