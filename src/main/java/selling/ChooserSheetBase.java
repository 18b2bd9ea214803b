/*
 * Hilt-style base for SellingTemplatesFragment that builds a wrapped context once and injects
 * through ChooserSheetInjector.injectChooser when attached. It keeps no component manager of its
 * own: inject casts this instance to GeneratedComponentHolder and asks it for
 * generatedComponent(). Both onAttach overloads run ensureContext before inject, and they share
 * the cached contextWrapper with getContext and onGetLayoutInflater.
 */
package selling;

import app.account.ValdadexFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.internal.GeneratedComponentHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class ChooserSheetBase extends ValdadexFragment {
    private ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix is disabled for the first context. It keeps getContext
     * returning the wrapper after detach.
     */
    private boolean hasParentContext;
    private boolean injected = false;

    ChooserSheetBase() {
    }

    private final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    // Injects the fragment's dependencies only once.
    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ChooserSheetInjector) ((GeneratedComponentHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooser((SellingTemplatesFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach has no wrapper and passes. Re-attaching to another Activity instance
        // makes checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
