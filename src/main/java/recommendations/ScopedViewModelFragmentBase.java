/*
 * Base for PicksForYouFragment that caches a context wrapper and injects the fragment's fields on
 * attach through ActivityEntryPoint. Each onAttach overload calls the superclass, then
 * ensureContext, then inject, so the wrapper exists before injection runs.
 */
package recommendations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.BaseFragment;

public abstract class ScopedViewModelFragmentBase extends BaseFragment {
    private ContextWrapper contextWrapper4;
    private boolean contextAvailable;
    private boolean injected4 = false;

    ScopedViewModelFragmentBase() {
    }

    private void ensureContext() {
        // Only the first call, made while no wrapper is cached, computes both fields, each from
        // the base context of that moment.
        if (this.contextWrapper4 == null) {
            this.contextWrapper4 = Ci.g_2.b(super.getContext(), this);
            this.contextAvailable = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.contextWrapper4;
        }
    }

    // Injects the fragment's dependencies once, through the generated component
    @Override
    protected void inject() {
        if (!this.injected4) {
            // Set before injecting, so only the first call does any work, even if injectScreen
            // throws.
            this.injected4 = true;
            ActivityEntryPoint entryPoint = ((ActivityEntryPoint)((Ei.c_2)Ei.e_2.a(this)).z());
            entryPoint.injectScreen((PicksForYouFragment)Ei.e_2.a(this));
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
        return inflater.cloneInContext(Ci.g_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper4;
        boolean sameContext;
        // True on the first attach, when nothing is cached; otherwise true only when Ci.g_2.d of
        // the cached wrapper is the same Activity object. The result is passed to Ei.d_2.d
        // together with the message.
        if (wrapper != null && Ci.g_2.d(wrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        Ei.d_2.d(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
