/*
 * Base bottom sheet that obtains a Hilt component for itself and hands itself, as a
 * ChatBottomSheet, to that component. Either onAttach overload wraps the host context once, then
 * calls inject(), which reaches the component through the lazily created FragmentComponentManager.
 * getContext and the layout inflater hand out that wrapper rather than the raw context. The
 * wrapper and the injected flag are never reset.
 */
package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatBottomSheet;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ui.bottomsheet.BaseComposeBottomSheet;

/** Base class that injects fragments using dependency injection. */

public abstract class HiltInjectedFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManagerHolder {
    /**
     * Monitor used only while creating componentManager, so concurrent first calls end up with one
     * manager.
     */
    private final Object componentLock = new Object();
        private ContextWrapper componentContext;
            private boolean disableGetContext;
                /**
                 * Volatile so the unlocked null check in componentManager() sees a fully
                 * constructed manager published by another thread.
                 */
                private volatile FragmentComponentManager componentManager;

                                private boolean injected = false;
                
                                private void initializeComponentContext() {
        // The null check makes this run once; the disable flag is only sampled together with the
        // first wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

                protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

        /**
         * Double-checked locking: the outer check skips the lock once the field is set, and the
         * inner one stops a thread that waited on the lock from building a second manager.
         */
        public final FragmentComponentManager componentManager() {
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
         * injection to a single pass. The generatedComponent() result must implement BottomSheetInjector or the
         * cast throws.
         */
        protected void inject() {
        if (!injected) {
            injected = true;
            ((BottomSheetInjector) generatedComponent()).injectBottomSheet(UnsafeCasts.<ChatBottomSheet>unsafeCast(this));
        }
    }

                @Override
    public Context getContext() {
        // A detached fragment reports no context unless the flag was read as true earlier; in that
        // case the wrapper built before is still returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

                @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        // Clones the inflater onto a wrapper so views inflated by this sheet see the component
        // context instead of the inflater's own.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

                @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Runs before initializeComponentContext so it compares against a wrapper from an earlier
        // attach; on first attach the wrapper is null and the check passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
