/*
 * A Hilt-aware bottom-sheet base that wraps its context, builds a FragmentComponentManager on
 * demand, and injects itself as a BlockReportBottomSheet. Either onAttach overload creates the
 * wrapper first and injects second. The injected flag and the null check on baseContext make a
 * repeated attach a no-op. getContext, onGetLayoutInflater and z all hand out the wrapped context
 * or the component.
 */
package blocking;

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

public abstract class BlockComponentFragment<S> extends BaseComposeBottomSheet<S>
        implements Ei.c_2 {

    /**
     * Set lazily by ensureBaseContext; once set, it is never replaced for this fragment.
     */
    private ContextWrapper baseContext;
    /**
     * Caches the FragmentGetContextFix setting; getContext consults it to decide between returning
     * null and returning the wrapper.
     */
    private boolean parentContextFlag;
    /**
     * Read without locking in the fast path, so it is volatile to publish the instance safely
     * across threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stays true after the first injectFragment call, so a second onAttach during the same attach
     * does not inject again.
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
            // The lock plus a second null check ensure that createComponentManager runs at most
            // once, even with concurrent callers.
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
            // Injection requires that the generated component returned by z implements
            // BlockActionHandler.
            BlockActionHandler injector = (BlockActionHandler) this.z();
            BlockReportBottomSheet fragment = UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null when the superclass has no context, unless the fix is disabled, in which
        // case the wrapper is returned.
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        ensureBaseContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to DefaultViewModelFactories, whose result becomes this
        // fragment's ViewModel factory.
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
        // Gives views inflated here a context wrapped for this fragment instead of the plain one.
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
        // Passes on the first attach because baseContext is null; after that, the activity must
        // match the one already wrapped.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        injectFragment();
    }
}
