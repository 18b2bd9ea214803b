package app.login2;

import app.account.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Context-wrapping base for the login sheet. The casts in inject throw ClassCastException unless
 * the component is a ConnectInjector and the fragment resolves to LoginFragment.
 */
public abstract class ConnectBottomSheetBase extends BaseFragment {
    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    private boolean injected = false;

    /**
     * Package-private constructor: only classes in app.login2 can extend this.
     */
    ConnectBottomSheetBase() {
    }

    /**
     * Runs once. The first context seen decides both the wrapper and hasParentContext.
     */
    private final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = Ci.g_2.b(super.getContext(), this);
            this.hasParentContext = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach. After a first wrap with hasParentContext set, it keeps
        // returning the cached wrapper.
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
            // Set before the call, so a failed injection is not attempted again.
            this.injected = true;
            ((ConnectInjector) ((Ei.c_2) Ei.e_2.a(this)).z()).injectBottomSheet((LoginFragment) Ei.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(Context) can call onAttach(Activity) first; the steps below then find
        // everything done.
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
        // The wrapper is never rebuilt, so attaching to a different activity is checked here.
        Ei.d_2.d(contextWrapper == null || Ci.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
