/*
 * Hilt base that lets RecommendationsFragment receive injected fields when it attaches, without a
 * component manager of its own: inject reaches the component by casting the fragment itself to
 * GeneratedComponentManager. Each onAttach overload calls the superclass, creates the context
 * wrapper once, then injects, and the injected3 flag keeps injection to a single run.
 */
package recommendations;

import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.ValdadexFragment;

public abstract class ScopedFragmentBase extends ValdadexFragment {
    private ContextWrapper contextWrapper3;
    private boolean contextAvailable;
    private boolean injected3 = false;

    ScopedFragmentBase() {
    }

    private void ensureContext() {
        if (this.contextWrapper3 == null) {
            this.contextWrapper3 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This is true when the get-context fix is disabled, and getContext then keeps handing
            // back the wrapper even after the base context becomes null on detach.
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.contextWrapper3;
        }
    }

    // Injects the fragment's dependencies once, through the generated component
    @Override
    protected void inject() {
        if (!this.injected3) {
            this.injected3 = true;
            // Fails with ClassCastException unless this object is both a GeneratedComponentManager
            // and a RecommendationsFragment; injected3 is already set, so no later attach retries.
            FragmentEntryPoint entryPoint = ((FragmentEntryPoint)((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
            entryPoint.injectFragment((RecommendationsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper3;
        boolean sameContext;
        // On the first attach the wrapper is null and the check passes. On a later attach, an
        // Activity other than the one behind the cached wrapper makes checkState throw
        // IllegalStateException.
        if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
