package registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseComposeBottomSheet;

/**
 * Hilt-style base for bottom sheets: wraps the context, builds the component lazily and injects
 * the fragment once when it attaches.
 */
public abstract class BaseHiltFragment<S> extends BaseComposeBottomSheet<S> implements Ei.c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    private volatile Ci.g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Built only once; later calls keep the first wrapper and availability flag.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = Ci.g_2.b(super.getContext(), this);
            contextAvailable = yi.a_2.a(super.getContext());
        }
    }

    public final Ci.g_2 componentManager() {
        Object obj;
        // Double-checked locking. The field is volatile, so once it is set the unlocked check
        // skips the lock, and the second check stops two threads from each building a manager.
        if (componentManager == null) {
            obj = this.componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected Ci.g_2 createComponentManager() {
        return new Ci.g_2(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads call this, so the flag keeps one attach from injecting twice.
        if (!injected) {
            injected = true;
            ((FragmentInjector) z()).injectFragment((RegistrationBottomSheet) Ei.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and no earlier availability flag there is nothing to wrap, so null
        // is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper(); // This sets `contextWrapper`

        return contextWrapper;
    }

    @Override
    public final Object z() {
        return componentManager().z();
    }


    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach to a different activity is rejected, because the wrapper from the first
        // attach would still point at the old one.
        Ei.d_2.d(
                contextWrapper == null || Ci.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component-aware context, so inflation here uses the
        // wrapped context.
        return inflater.cloneInContext(Ci.g_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
