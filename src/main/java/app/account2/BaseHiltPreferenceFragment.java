package app.account2;

import app.account.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Has no component manager of its own. The injector comes from the object that Ei.e_2.a(this)
 * returns, which must implement Ei.c_2, and its z() must return a PreferencesHost.
 */
public abstract class BaseHiltPreferenceFragment extends BaseFragment {

    // ContextWrapper for injection.
    private  ContextWrapper contextWrapper;
    private boolean contextInjected;

    BaseHiltPreferenceFragment() { super(); }

    @Override
    public Context getContext() {
        // Returns null when there is no base context and the wrapped context was not marked
        // injected.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    protected void inject() {
        // Both onAttach overloads call inject, so this flag keeps injection to one run. It is set
        // before injecting, so a failure is not retried.
        if (!injected) {
            injected = true;
            PreferencesHost injector = (PreferencesHost) ((Ei.c_2) Ei.e_2.a(this)).z();
            SecuritySettingsFragment fragment = (SecuritySettingsFragment) Ei.e_2.a(this);
            injector.inject(fragment);
        }
    }

    private boolean injected = false;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    /** Initializes the context for this Fragment if needed. */
    private void ensureContext() {
        // The wrapper is created only once. A later attach must resolve to the same activity, as
        // checked in onAttach(Activity).
        if (contextWrapper == null) {
            // Step 1: Get the base Context from the superclass.
            Context superContext = super.getContext();

            // Step 2: Wrap the super context for this fragment.
            contextWrapper = Ci.g_2.b(superContext, this);

            // Step 3: Update contextInjected flag.
            contextInjected = yi.a_2.a(superContext);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater into the fragment's component context.
        return superLayoutInflater
                .cloneInContext(Ci.g_2.c(superLayoutInflater,
                        this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Ei.d_2
                .d(contextWrapper == null
                                || Ci.g_2.d(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        ensureContext();
        inject();
    }
}
