/*
 * Keeps a component-wrapped context and a lazily created component manager for the dialog
 * fragment. onAttach builds the wrapped context, and getContext returns it. The layout inflater is
 * wrapped again so inflated views reach the component. View models come from Hilt's factory
 * layered over the default one.
 */
package app.evvovia;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for OnboardingFragment, a full-screen dialog: it wraps the context in the fragment's
 * component and takes its view models from Hilt. OnboardingFragment has no injected fields, so
 * nothing is injected on attach.
 */
public abstract class BaseFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and kept afterwards, so a later reattach reuses the same
     * wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the base context once, at the same time as componentContext.
     */
    private boolean disableGetContextFix;
    /**
     * The field is volatile so that the unlocked null check in componentManager() sees an instance
     * that is fully published from another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public Context getContext() {
        // After detach the base context is null, so null is returned instead of the kept wrapper,
        // unless the flag turns this check off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater lets views inflated by this fragment reach the fragment's
        // component through their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Uses double-checked locking. The second null check inside the lock stops two threads
        // from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models it has bindings for, and the default factory
        // serves the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
