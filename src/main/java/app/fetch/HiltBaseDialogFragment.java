/*
 * Fragment base that hands out a wrapped context and runs a one-time injection: on attach it
 * builds the wrapper through FragmentComponentManager, then passes itself to the generated
 * component's ReadyListener.onReady. Both onAttach overloads call ensureContext before inject, and
 * getContext builds the wrapper lazily if it is asked first.
 */
package app.fetch;

import account.BaseFragment;
import app.di.hilt.FragmentComponentManager;

import inject.GeneratedComponentHolder;
import inject.Preconditions2;
import inject.UnsafeCasts;

import contexts.ContextChecks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltBaseDialogFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    /**
     * Guards inject so onReady runs once even though both onAttach overloads call it.
     */
    private boolean injected;
    private boolean parentReady;

    HiltBaseDialogFragment() {
        this.injected = false;
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createFragmentContext(super.getContext(), this);
            // parentReady is set only here, so when it is true the wrapper already exists and
            // getContext keeps returning it after the host context is gone.
            this.parentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.parentReady) {
            return null;
        }
        ensureContext();

        return this.contextWrapper;

    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ReadyListener) ((GeneratedComponentHolder) UnsafeCasts.cast(this)).getGeneratedComponent()).onReady(UnsafeCasts.cast(this));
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
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // A second attach to a different activity fails this check; the first attach, with no
        // wrapper yet, always passes.
        Preconditions2.check(currentWrapper == null || FragmentComponentManager.unwrapContext(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }


}
