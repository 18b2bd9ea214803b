/*
 * Hilt plumbing for a generic bottom-sheet fragment that exposes its FragmentComponentManager
 * through GeneratedComponentManagerHolder. Each onAttach overload builds a context wrapper once
 * and injects the fragment once, as an AlbumPickerBottomSheet, through PhotoFragmentInjector.
 * getContext and the cloned inflater hand out wrappers tied to this fragment, and default
 * ViewModels go through Hilt's fragment factory.
 */
package photopicker;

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

public abstract class BaseHiltPhotoFragment<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManagerHolder {
    /**
     * Kept from the first attach onward; onAttach(Activity) compares each new host against it.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    /**
     * Volatile for the double-checked locking in componentManager, so an unlocked reader sees a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under componentLock so that two threads which both saw null create
                // only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        // Called at most once per fragment; every later call to componentManager returns this same
        // instance.
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the cast and call. The explicit AlbumPickerBottomSheet cast
            // throws ClassCastException at run time if this fragment is not one.
            injected = true;
            ((PhotoFragmentInjector) generatedComponent())
                    .injectPhotoFragment((AlbumPickerBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null before the first attach; after detach the kept wrapper comes back only when the fix
        // flag reported disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so the base context exists when initComponentContext reads it.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on first attach, with no wrapper yet, or when FragmentComponentManager.findActivity of the saved
        // wrapper is this activity.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
