package app.account2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.bottomsheet.BaseComposeBottomSheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects dependencies on attach. The object that UnsafeCasts.unsafeCast(this) returns must be a
 * DeactivateAccountBottomSheet, and generatedComponent() must return a ScreenInjector, or the casts throw.
 */
public abstract class BaseHiltFragmentWithState<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManager<Object> {

    // ContextWrapper for injection.
    private  ContextWrapper contextWrapper;
    private boolean contextInjected;

    final private Object componentLock = new Object();

    // Lazily created component manager of this fragment.
    private volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to one run.
     */
    private boolean injected = false;

    public BaseHiltFragmentWithState() { super(); }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns the component manager of this fragment, creating it on first use. */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The field is volatile so other threads see a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager of this fragment. */
    protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a repeat attach, the existing wrapper must resolve to the same activity.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a reentrant call or a thrown exception never triggers a
            // second injection.
            injected = true;
            ScreenInjector injector = (ScreenInjector) generatedComponent();
            DeactivateAccountBottomSheet fragment = (DeactivateAccountBottomSheet) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null when there is no base context and the wrapped context was not marked
        // injected.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    /** Initializes the context for this Fragment if needed. */
    private void initComponentContext() {
        // The wrapper is created only once. Later attaches reuse it, which is why
        // onAttach(Activity) checks that it matches.
        if (contextWrapper == null) {
            // Step 1: Get the base Context from the superclass.
            Context superContext = super.getContext();

            // Step 2: Wrap the super context for this fragment.
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);

            // Step 3: Update contextInjected flag.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater into the fragment's component context.
        return superLayoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater,
                        this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
