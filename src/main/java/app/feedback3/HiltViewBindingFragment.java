/*
 * Base sheet fragment that, on attach, hands itself as a LeaveFeedbackFragment to the
 * ViewBindingFragmentInjector obtained from z(). Either onAttach overload builds the context
 * wrapper once and then calls inject(), guarded by the injected flag. getContext and the layout
 * inflater hand out that wrapper, and componentManager is created lazily on first need.
 */
package app.feedback3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseSheetFragment;

/** Base class that injects fragments using dependency injection. */
public abstract class HiltViewBindingFragment<B extends I4.a_2> extends BaseSheetFragment<B> implements Ei.c_2 {
    private final Object componentLock = new Object();
        private ContextWrapper componentContext;
            private boolean disableGetContext;
                /**
                 * Volatile so the unlocked null check in getComponentManager sees a fully built
                 * instance.
                 */
                private volatile Ci.g_2 componentManager;

                                /**
                                 * Set before the injection call, so even if that call throws,
                                 * inject() never retries.
                                 */
                                private boolean injected = false;
                
                                private void initializeComponentContext() {
        // Runs once; later calls keep the first wrapper and the first value read from yi.a_2.a.
        if (componentContext == null) {
            componentContext = Ci.g_2.b(super.getContext(), this);
            disableGetContext = yi.a_2.a(super.getContext());
        }
    }

                protected Ci.g_2 createComponentManager() {
        return new Ci.g_2(this);
    }

        public final Ci.g_2 getComponentManager() {
        // Double-checked locking under componentLock keeps createComponentManager to a single
        // call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

        protected void inject() {
        // The object from z() must implement ViewBindingFragmentInjector and Ei.e_2.a(this) must
        // yield a LeaveFeedbackFragment, or the casts throw ClassCastException.
        if (!injected) {
            injected = true;
            ((ViewBindingFragmentInjector) ((Object) z())).injectFragment(((LeaveFeedbackFragment) Ei.e_2.a(this)));
        }
    }

                @Override
    public Context getContext() {
        // Without an attached context this returns null unless disableGetContext was set true
        // earlier.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

                @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

                @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(
                Ci.g_2.c(inflater, this));
    }

                @Override
    public final Object z() {
        return getComponentManager().z();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checked before initializeComponentContext: on first attach componentContext is null and
        // the condition holds; on a later attach the wrapper's activity must be this one.
        Ei.d_2.d(
                componentContext == null
                        || Ci.g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
