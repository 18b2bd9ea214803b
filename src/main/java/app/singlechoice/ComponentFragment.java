/*
 * A base bottom sheet that wires a fragment into Dagger Hilt. It wraps the fragment's context,
 * lazily creates a FragmentComponentManager, and injects the fragment as a
 * SingleChoiceListBottomSheet on attach. Both onAttach overloads run ensureBaseContext and then
 * injectFragment, so the wrapper exists before injection. Flags stop either step from repeating.
 */
package app.singlechoice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.hilt.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class ComponentFragment<S> extends BaseComposeBottomSheet<S>
        implements Ei.c_2 {

    /**
     * Created on first need and then reused; null means no context has been wrapped yet.
     */
    private ContextWrapper baseContext;
    /**
     * When true, getContext keeps returning the wrapper even after the superclass context becomes
     * null.
     */
    private boolean parentContextFlag;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Needed because both onAttach overloads can run during one attach to an activity, and
     * injection must happen once.
     */
    private boolean injected = false;

    private void ensureBaseContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: only the first caller under the lock creates the manager;
            // later calls return the cached one without locking.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            // z returns the generated component, which is cast to FragmentInjector so the fragment
            // can be injected through it.
            FragmentInjector injector = (FragmentInjector) this.z();
            SingleChoiceListBottomSheet fragment = UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, this reports detachment as null instead of
        // returning a stale wrapper.
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        ensureBaseContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureBaseContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper built for this fragment, so that inflated views get
        // that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object z() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // Fails if an earlier attach wrapped a different activity, because a reused wrapper would
        // still point at the old host.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        injectFragment();
    }
}
