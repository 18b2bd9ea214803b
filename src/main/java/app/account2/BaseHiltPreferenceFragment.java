package app.account2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.account.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Has no component manager of its own. The injector comes from the object that UnsafeCasts.unsafeCast(this)
 * returns, which must implement GeneratedComponentManager, and its generatedComponent() must return a
 * PreferencesHost.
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
            PreferencesHost injector = (PreferencesHost) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            SecuritySettingsFragment fragment = (SecuritySettingsFragment) UnsafeCasts.unsafeCast(this);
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
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);

            // Step 3: Update contextInjected flag.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater into the fragment's component context.
        return superLayoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater,
                        this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(contextWrapper == null
                                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        ensureContext();
        inject();
    }
}
