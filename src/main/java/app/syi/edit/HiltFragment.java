/*
 * Base fragment that supplies dependency injection through a lazily created
 * FragmentComponentManager. On each attach it wraps the host context if needed, then has the
 * generated component, cast to ComponentInjector, inject the fragment as a SyiEditFragment.
 * getContext and the layout inflater both hand out wrappers bound to this fragment. The injection
 * flag and the context wrapper last for the fragment's lifetime, so a later attach to a different
 * activity fails a precondition check.
 */
package app.syi.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully published
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Built once by initContext and then reused for every later getContext call.
     */
    private ContextWrapper componentContext;

    /**
     * Set before injection runs, so repeated onAttach calls inject only once.
     */
    private boolean injectionDone = false;

    /**
     * True when the get-context fix is disabled, which lets getContext keep returning the wrapper
     * after the base context becomes null.
     */
    private boolean injected;

    HiltFragment() {
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** {@inheritDoc} */
    @Override
    public Context getContext() {
        // With no base context, null is returned unless the fix is disabled.
        if (super.getContext() == null && !injected) return null;

        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager of this fragment, creating it once under {@code componentLock}.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock, because another thread may have created the
                // manager between the first check and taking the lock.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Creates a new component manager.
     */
    protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

    /**
     * Inject this Fragment. This will only perform injection once.
     */
    protected void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((ComponentInjector) generatedComponent()).inject( (SyiEditFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>inject this fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach( context);
        // Builds the wrapper, if absent, before injecting; both calls are guarded, so a repeat
        // attach changes nothing.
        initContext();
        inject();
    }
    /**
     * {@inheritDoc}
     * context clone
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapped around this fragment, so inflated views
        // receive that wrapper rather than the plain host context.
        return layoutInflater.cloneInContext( FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Returns the generated component used to inject dependencies into this fragment class.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * {@inheritDoc}
     *
     * <p>inject this fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to a different activity is not allowed.
        ContextWrapper wrapper = this.componentContext;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the same instance, compared by reference.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initContext();
        inject();
    }
}
