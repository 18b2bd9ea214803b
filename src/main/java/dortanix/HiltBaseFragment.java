package dortanix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseComposeBottomSheet;

/**
 * Bottom sheet base that builds its component manager lazily, wraps the context and injects once
 * on attach.
 */
public abstract class HiltBaseFragment<S> extends BaseComposeBottomSheet<S> implements Ei.c_2 {
    /** Lazily created component manager of this fragment. */
    private volatile Ci.g_2 componentManager;

    /** Context wrapper returned by {@link #getContext()}. */
    private ContextWrapper hiltContext;

    /** Result of the context check taken when the wrapper is created. */
    private boolean hasContext;

    /** Guards the creation of the component manager. */
    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public final Object z() {
        return getComponentManager().z();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock stops two from being created.
     */
    public final Ci.g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a new component manager instance. */
    protected Ci.g_2 createComponentManager() {
        return new Ci.g_2(this);
    }

    /** Injects this fragment once. */
    protected void inject() {
        // Both onAttach overloads can reach this, and setting the flag first keeps injection to
        // one call per instance.
        if (!injected) {
            injected = true;
            ((FragmentInjector) z()).injectFragment((PermissionRequiredBottomSheet) Ei.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, unless the check in ensureContext passed
        // earlier.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    /** Creates the context wrapper on first use. */
    private void ensureContext() {
        if (hiltContext == null) {
            hiltContext = Ci.g_2.b(super.getContext(), this);
            hasContext = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is kept across attaches, so re-attaching to a different activity fails this
        // check.
        Ei.d_2.d(hiltContext == null
                || Ci.g_2.d(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone bound to the context from Ci.g_2.c rather than the original
        // inflater.
        return inflater.cloneInContext(
                Ci.g_2.c(inflater, this));
    }
}
