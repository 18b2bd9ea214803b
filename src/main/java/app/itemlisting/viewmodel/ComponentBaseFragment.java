/*
 * Base class for ForSaleTabsFragment. It hooks field injection into TabHostFragment's inject step
 * and serves a wrapped context. Unlike the bottom-sheet bases, it keeps no component manager.
 * inject casts this instance to GeneratedComponentHolder, so the concrete subclass must supply the
 * component. Each onAttach overload calls super first, then ensureContext, then inject.
 */
package app.itemlisting.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.TabHostFragment;
import app.di.context.ContextChecks;
import app.di.hilt.FragmentComponentManager;
import app.di.internal.GeneratedComponentHolder;
import app.di.internal.Preconditions2;
import app.di.internal.UnsafeCasts;

public abstract class ComponentBaseFragment extends TabHostFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private boolean injected = false;

    /**
     * Computed once: later calls keep the first wrapper and the first disableGetContext value. It
     * relies on super.onAttach having set the base context.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createFragmentContext(super.getContext(), this);
            this.disableGetContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, when the base context is null and disableGetContext is still
        // false. Otherwise it returns the cached wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    /**
     * The flag makes repeated calls, including the second onAttach overload, do nothing. Both
     * casts require the concrete instance to implement GeneratedComponentHolder and to be a
     * ForSaleTabsFragment.
     */
    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BaseFragmentInjector) ((GeneratedComponentHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBaseFragment(((ForSaleTabsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the wrapped context rather than the inflater's original one.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach must target the activity the cached wrapper unwraps to. Any other
        // activity fails this check.
        Preconditions2.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
