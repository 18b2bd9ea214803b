package app.bidding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.account.ValdadexFragment;

public abstract class BaseHiltFragment extends ValdadexFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private boolean injected26 = false;

    /**
     * Package-private, so subclasses must live in app.bidding.
     */
    BaseHiltFragment() {
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = Ci.g_2.b(super.getContext(), this);
            disableGetContext = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only while the base context is null and disableGetContext is false; otherwise the
        // wrapper is built on first use.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    /**
     * Overrides the parent hook, so the parent may call it too; injected26 makes every call after
     * the first a no-op, and Ei.e_2.a(this) must cast to Ei.c_2.
     */
    @Override
    protected void inject() {
        if (!injected26) {
            injected26 = true;
            ((HiltRelativeLayoutInjector) ((Ei.c_2) Ei.e_2.a(this))
                    .z())
                    .injectRelativeLayout(Ei.e_2.a(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(Ci.g_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on first attach, with no wrapper yet, or when Ci.g_2.d of the saved
        // wrapper is this activity.
        ContextWrapper wrapper = componentContext;
        Ei.d_2.d(
                        wrapper == null || Ci.g_2.d(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
