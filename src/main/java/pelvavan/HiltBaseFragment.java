/*
 * Sheet fragment base that wires Hilt injection. A FragmentComponentManager is created lazily
 * under a lock, and the host context is wrapped once in a component context that getContext
 * returns and layout inflation uses. Both onAttach overloads build the wrapper and then inject,
 * with a flag so injection happens only once. The default ViewModel factory is wrapped by Hilt's
 * DefaultViewModelFactories.
 */
package pelvavan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ui.bottomsheet.BaseSheetFragment;

/**
 * Base sheet fragment that wraps its context and holds a component used to inject
 * PelvaVanDialog.
 */
public abstract class HiltBaseFragment<B extends ViewBinding> extends BaseSheetFragment<B> implements GeneratedComponentManagerHolder {
    /**
     * Created once, on first attach or getContext, then reused across later attaches.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * True when the get-context fix is disabled, letting getContext keep returning the wrapper
     * after the fragment loses its base context.
     */
    private boolean hasBaseContext;
    /**
     * Guards inject so the two onAttach paths inject only once.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked with the volatile field so concurrent callers get the same manager.
        if (componentManager == null) {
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

    /**
     * Casts this to PelvaVanDialog, so only that subclass can be injected here.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((Injectable) generatedComponent()).inject((PelvaVanDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a base context, null is returned unless the fix is disabled, in which case the
        // earlier wrapper is kept.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater that = super.onGetLayoutInflater(bundle);

        // Wraps the inflater's context so views inflated here see the component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(that, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A null wrapper means a first attach; a later attach must find the same activity, or
        // checkState fails.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        initContext();
        inject();
    }

    // Delegates to the lazily created component manager.
    @Override
    public final Object generatedComponent() { return this.componentManager().generatedComponent(); }
}
