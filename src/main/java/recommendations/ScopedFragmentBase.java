package recommendations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.BaseFragment;

public abstract class ScopedFragmentBase extends BaseFragment {
    private ContextWrapper contextWrapper3;
    private boolean contextAvailable;
    private boolean injected3 = false;

    ScopedFragmentBase() {
    }

    /**
     * Creates the wrapper once. contextAvailable keeps the value seen at that first call.
     */
    private void ensureContext() {
        if (this.contextWrapper3 == null) {
            this.contextWrapper3 = Ci.g_2.b(super.getContext(), this);
            this.contextAvailable = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only if there is no base context and none was available when the
        // wrapper was built.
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
        // Setting the flag first means repeated onAttach calls, or a throw inside injection, never
        // inject twice.
        if (!this.injected3) {
            this.injected3 = true;
            FragmentEntryPoint entryPoint = ((FragmentEntryPoint)((Ei.c_2)Ei.e_2.a(this)).z());
            entryPoint.injectFragment((RecommendationsFragment)Ei.e_2.a(this));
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
        ContextWrapper wrapper = this.contextWrapper3;
        boolean sameContext;
        // A first attach leaves the wrapper null and passes. A later attach to another activity
        // fails the check.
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
