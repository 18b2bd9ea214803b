/*
 * Base bottom sheet that connects a fragment to Hilt. It lazily creates one
 * FragmentComponentManager, wraps the host context so lookups go through that manager, and injects
 * dependencies once when the fragment attaches. Both attach overloads call ensureContext before
 * inject, so the wrapper exists before the component is generated. The layout inflater and the
 * default ViewModel factory are routed through the same component, so views and ViewModels created
 * here resolve from it.
 */
package referral2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.internal.GeneratedComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class BaseHiltFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentHolder, GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Dedicated lock object, so outside code that synchronizes on the fragment cannot block
     * manager creation.
     */
    private final Object componentLock = new Object();
    private ContextWrapper baseContext;
    private boolean disableGetContext;
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null only while there is no host context and the get-context fix is active. With
        // the fix disabled, the cached wrapper is returned even after detach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            ensureContext();
            return baseContext;
        }
    }

    private void ensureContext() {
        // The wrapper and the fix flag are computed once per instance and reused on later
        // attaches.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first unlocked read skips locking once the manager exists; the second read inside
        // the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Subclasses can override this to supply another manager; it runs at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting, so a repeated attach never injects twice. The cast
        // assumes the generated component implements FragmentInjector.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((InjectedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a new activity would still hold a wrapper built on the
        // old one, so a different activity fails this check.
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment resolve
        // dependencies from its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory becomes the delegate that Hilt's fragment factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
