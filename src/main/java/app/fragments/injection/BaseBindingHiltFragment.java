package app.fragments.injection;

import ui.bottomsheet.BaseSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Also acts as Ei.c_2 by exposing z() from a lazily built component manager. inject casts
 * Ei.e_2.a(this) to AccountManager.
 */
public abstract class BaseBindingHiltFragment<B extends I4.a_2> extends BaseSheetFragment<B> implements Ei.c_2 {
    private ContextWrapper contextWrapper;
    private boolean baseContextAvailable;
    private final Object componentLock;
    private volatile Ci.g_2 componentManager;
    private boolean injected;

    public BaseBindingHiltFragment() {
        componentLock = new Object();
        injected = false;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = Ci.g_2.b(super.getContext(), this);
            baseContextAvailable = yi.a_2.a(super.getContext());
        }
    }

    public final Ci.g_2 getComponentManager() {
        // Double-checked locking: the volatile field plus componentLock make
        // createComponentManager run at most once across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable. It is called only under componentLock, on the first getComponentManager use.
     */
    protected Ci.g_2 createComponentManager() {
        return new Ci.g_2(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Uses this fragment's own z() rather than casting Ei.e_2.a(this) to Ei.c_2.
            BaseFragmentInjector injector = (BaseFragmentInjector) z();
            injector.injectFragment((AccountManager) Ei.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and no base context was recorded
        // earlier.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through Bi.a_2.b instead of replacing it.
        return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(Ci.g_2.c(inflater, this));
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean valid = contextWrapper == null || Ci.g_2.d(contextWrapper) == activity;
        Ei.d_2.d(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
