/*
 * Hilt plumbing for a fragment that holds no component manager of its own: inject casts this to
 * GeneratedComponentManager to reach the component, then injects through
 * HiltRelativeLayoutInjector. Each onAttach overload builds the context wrapper once and then
 * injects. getContext and the layout inflater both hand out that wrapper.
 */
package app.bidding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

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

    BaseHiltFragment() {
    }

    /**
     * Builds the wrapper from the first non-null base context and keeps it for every later attach;
     * onAttach(Activity) checks each new host against it.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only here, so it stays false until the wrapper exists, and until then getContext
            // returns null whenever the base context is null.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach the base context is null; the kept wrapper is returned then only if the fix
        // flag reported disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    /**
     * Overrides the parent hook, so the parent may call it too; injected26 makes every call after
     * the first a no-op, and UnsafeCasts.unsafeCast(this) must cast to GeneratedComponentManager.
     */
    @Override
    protected void inject() {
        if (!injected26) {
            injected26 = true;
            ((HiltRelativeLayoutInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectRelativeLayout(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext is non-null when ensureContext builds the
        // wrapper.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned inflater get a context wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on first attach, with no wrapper yet, or when FragmentComponentManager.findActivity of the saved
        // wrapper is this activity.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
