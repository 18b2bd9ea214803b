package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatBottomSheet;
import ui.bottomsheet.BaseComposeBottomSheet;

/** Base class that injects fragments using dependency injection. */

public abstract class HiltInjectedFragment<S> extends BaseComposeBottomSheet<S> implements Ei.c_2 {
    /**
     * Guards creation of componentManager. That field is volatile, so a thread that sees it
     * non-null in the double-checked lock also sees it fully built.
     */
    private final Object componentLock = new Object();
        private ContextWrapper componentContext;
            private boolean disableGetContext;
                private volatile Ci.g_2 componentManager;

                                private boolean injected = false;
                
                                /**
                                 * Reads super.getContext(), because the overridden getContext()
                                 * calls back into this method. The wrapper is only created once
                                 * per instance.
                                 */
                                private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = Ci.g_2.b(super.getContext(), this);
            disableGetContext = yi.a_2.a(super.getContext());
        }
    }

                protected Ci.g_2 createComponentManager() {
        return new Ci.g_2(this);
    }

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

        /**
         * Both onAttach overloads call this, and both can run for one attach, so the flag keeps
         * injection to a single pass. The z() result must implement BottomSheetInjector or the
         * cast throws.
         */
        protected void inject() {
        if (!injected) {
            injected = true;
            ((BottomSheetInjector) ((Object) z())).injectBottomSheet(((ChatBottomSheet) Ei.e_2.a(this)));
        }
    }

                @Override
    public Context getContext() {
        // Before attach this returns null, unless disableGetContext is set.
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

        // The check holds on the first attach, or when reattaching to the same activity.
        Ei.d_2.d(
                componentContext == null
                        || Ci.g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
