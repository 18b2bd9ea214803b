package photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class BaseHiltPhotoFragment<S> extends BaseComposeBottomSheet<S> implements Ei.c_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    /**
     * Volatile so a thread that sees a non-null manager in the unlocked check also sees it fully
     * built.
     */
    private volatile Ci.g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The body runs once: componentContext then stays non-null, so disableGetContext is fixed from
     * the first context seen.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = Ci.g_2.b(super.getContext(), this);
            disableGetContext = yi.a_2.a(super.getContext());
        }
    }

    public final Ci.g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so racing first callers create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected Ci.g_2 createComponentManager() {
        return new Ci.g_2(this);
    }

    /**
     * The flag is set before injecting, so later calls from either onAttach overload are skipped,
     * and a throwing injection is not retried.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PhotoFragmentInjector) z())
                    .injectPhotoFragment(Ei.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only while the base context is null and disableGetContext is false; otherwise the
        // wrapper is built on first use and returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before inject(), so getContext() during injection does not take
        // the null path.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(Ci.g_2.c(inflater, this));
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on first attach, with no wrapper yet, or when Ci.g_2.d of the saved
        // wrapper is this activity.
        ContextWrapper wrapper = componentContext;
        Ei.d_2.d(
                        wrapper == null || Ci.g_2.d(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
