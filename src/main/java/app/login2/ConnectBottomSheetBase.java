/*
 * Hilt base for LoginFragment. It builds a wrapped context once, creates its
 * FragmentComponentManager lazily, and injects through ConnectInjector.injectBottomSheet when
 * attached. The onAttach overloads, getContext and onGetLayoutInflater all use contextWrapper,
 * which ensureContext fills on first use. inject depends on componentManager(), which is guarded
 * by componentManagerLock and built by the overridable createComponentManager.
 */
package app.login2;

import com.valdadex.valdadex.screens.ValdadexFragment;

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

/**
 * Hilt base of LoginFragment (the LOGIN tab root). The cast in inject throws ClassCastException
 * unless the fragment component is a ConnectInjector.
 */
public abstract class ConnectBottomSheetBase extends ValdadexFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first context. Only when
     * it is true does getContext keep returning the wrapper after super.getContext() turns null.
     */
    private boolean hasParentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructor, so only classes in app.login2 can subclass this base.
     */
    ConnectBottomSheetBase() {
    }

    private final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable factory that componentManager() calls at most once per instance, under
     * componentManagerLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Unlocked fast path. Because the field is volatile, a non-null read always sees a fully
        // constructed manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Injects the fragment's dependencies only once.
    protected void inject() {
        if (!this.injected) {
            // The flag is set before the cast and call, so if the call throws, the fragment stays
            // marked injected and is not tried again.
            this.injected = true;
            ((ConnectInjector) generatedComponent()).injectBottomSheet(UnsafeCasts.<LoginFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that FragmentComponentManager wraps around this inflater,
        // not the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on a first attach, when no wrapper exists yet. A later attach to a different
        // Activity instance makes checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default, so ViewModels created without an
        // explicit factory go through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
