package app.fragments.injection;

import app.account.ValdadexFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltPlainFragment extends ValdadexFragment {
    private ContextWrapper contextWrapper;
    private boolean baseContextAvailable;
    private boolean injected;

    /**
     * Package-private, so subclasses must be in app.fragments.injection.
     */
    HiltPlainFragment() {
        this.injected = false;
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = Ci.g_2.b(super.getContext(), this);
            baseContextAvailable = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when super has no context and none was recorded when the wrapper was built.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    protected void inject() {
        // Runs once even though both onAttach overloads call it. Ei.e_2.a(this) must be an
        // AppSettingsFragment.
        if (!injected) {
            injected = true;
            ListFragmentInjector componentProtocol = (ListFragmentInjector) ((Ei.c_2) Ei.e_2.a(this)).z();
            componentProtocol.injectListFragment((AppSettingsFragment) Ei.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the inflater with the context from Ci.g_2.c, so inflated views get that context
        // instead of the superclass one.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(Ci.g_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean valid = contextWrapper == null || Ci.g_2.d(contextWrapper) == activity;
        Ei.d_2.d(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
