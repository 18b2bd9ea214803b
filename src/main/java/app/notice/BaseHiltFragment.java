package app.notice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.FragmentComponentManager;
import app.viewmodel.HiltViewModelFactories;

import inject.GeneratedComponentHolder;
import inject.Preconditions2;
import inject.UnsafeCasts;

import ui.bottomsheet.BaseComposeBottomSheet;

import contexts.ContextChecks;

public abstract class BaseHiltFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentHolder {
    /**
     * volatile, so a thread that skips the lock in getComponentManager still sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextInjected;
    private boolean injected;

    private void injectContext() {
        if (this.contextWrapper == null) {
            // The wrapper is made once. Later attaches keep it even if the base context changes.
            this.contextWrapper = FragmentComponentManager.createFragmentContext(super.getContext(), this);
            this.contextInjected = ContextChecks.isHiltContext(super.getContext());
        }
    }

    // lazily created with double-checked locking
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the callback, so a second attach never injects twice.
            this.injected = true;
            ((NoticeCallback) this.getGeneratedComponent()).onResult(UnsafeCasts.cast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the first base context was a Hilt context. Otherwise
        // it returns the cached wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models for this fragment come through the Hilt
        // factories.
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a context built for this fragment, so inflated views receive
        // it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Rejects attaching to a different activity, because the cached wrapper still wraps the
        // first one.
        Preconditions2.check(currentWrapper == null || FragmentComponentManager.unwrapContext(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        inject();
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().getGeneratedComponent();
    }
}
