/*
 * Abstract BaseFragment that injects its members through a generated component when attached.
 * ensureContext builds the component-aware context wrapper once, getContext and the layout
 * inflater hand that wrapper out, and inject casts this fragment to a GeneratedComponentHolder and
 * then to BuyingFragment, so the concrete instance must be a BuyingFragment that also holds a
 * component implementing Injectable. Both onAttach overloads run ensureContext before inject.
 */
package app.pribelia;

import app.account.BaseFragment;

import app.di.hilt.FragmentComponentManager;

import injection.GeneratedComponentHolder;
import injection.Preconditions2;
import injection.UnsafeCasts;

import contexts.ContextChecks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class InjectableFragment extends BaseFragment {

    private ContextWrapper componentContext;

    private boolean contextInjected;

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    InjectableFragment() {
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createFragmentContext(super.getContext(), this);
            // Records the ContextChecks result once; getContext uses it to decide whether to
            // return null when the base context is gone.
            this.contextInjected = ContextChecks.isEnabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only while no base context exists and the flag is false; otherwise the cached
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.ensureContext();
            return this.componentContext;
        }
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // Marked before the component call so later onAttach calls skip injection.
            this.injected = true;
            ((Injectable) ((GeneratedComponentHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BuyingFragment)
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.ensureContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflated views get a wrapper bound to this fragment rather than the raw inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper currentContext = this.componentContext;
        // Throws if a wrapper already exists for a different activity; the first attach passes
        // because no wrapper exists yet.
        Preconditions2.checkState(currentContext == null || FragmentComponentManager.unwrapContext(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
