/*
 * Base bottom sheet that wires a fragment into Hilt by hand. A FragmentComponentManager is created
 * lazily and shared, and generatedComponent reads from it. On attach, the fragment context is
 * wrapped once in a component-aware ContextWrapper. The generated component is then cast to
 * FragmentInjector and handed this fragment as a RegistrationBottomSheet, at most once.
 * getContext, the layout inflater and the default ViewModel factory all go through the same
 * wrapper or the Hilt factories. Each onAttach overload must build the wrapper before injecting.
 */
package registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class BaseHiltFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Volatile so the double-checked locking in componentManager sees a fully built manager
     * without taking the lock on every call.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper only on first use, so later attaches and getContext calls reuse the same
     * instance.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When Hilt's getContext fix is disabled this stays true, and getContext keeps
            // returning the wrapper even after super.getContext() has become null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        Object obj;
        if (componentManager == null) {
            obj = this.componentLock;
            synchronized (obj) {
                // Second check under the lock, so two threads racing past the first check still
                // create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; componentManager calls it at most
     * once, while holding componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // The flag is set before injecting, so a second onAttach call, or both overloads firing on
        // one attach, never inject twice; the generated component must implement FragmentInjector
        // for the cast to succeed.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<RegistrationBottomSheet>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when the fragment has no base context and the Hilt fix is active
        // (contextAvailable false); otherwise the wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper(); // This sets `contextWrapper`

        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily created manager, so the first call here also creates it.
        return componentManager().generatedComponent();
    }


    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; if it does not,
        // checkState fails with the given message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // The wrapper has to exist before injectFragment, because the generated component is
        // reached through the component manager.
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
        // Cloning the inflater with a component-aware wrapper gives views inflated by this
        // fragment the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModel creation first goes through Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
