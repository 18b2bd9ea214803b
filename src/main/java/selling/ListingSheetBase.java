/*
 * Base for SellingFragment that builds a context wrapper once, reuses it, and calls
 * ListingSheetInjector.injectListing at most once per instance. Both onAttach overloads run
 * ensureContext before inject. getContext and onGetLayoutInflater read the same cached wrapper.
 */
package selling;

import app.account.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class ListingSheetBase extends BaseFragment {
    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    private boolean injected = false;

    ListingSheetBase() {
    }

    private final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = Ci.g_2.b(super.getContext(), this);
            this.hasParentContext = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and hasParentContext false, this returns null instead of a wrapper
        // built earlier.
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
            // The flag is set first, so the call below runs at most once even if it throws.
            this.injected = true;
            ((ListingSheetInjector) ((Ei.c_2) Ei.e_2.a(this)).z()).injectListing((SellingFragment) Ei.e_2.a(this));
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
        return onGetLayoutInflater.cloneInContext(Ci.g_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds on a first attach, when no wrapper exists yet, or when the wrapper
        // resolves to this same activity. The retained-fragment message is passed along with it.
        Ei.d_2.d(contextWrapper == null || Ci.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
