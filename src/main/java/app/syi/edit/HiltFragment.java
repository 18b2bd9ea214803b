package app.syi.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragment extends Fragment implements Ei.c_2 {

    private volatile Ci.g_2 componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean injectionDone = false;

    private boolean injected;

    HiltFragment() {
    }

    private void initContext() {
        // The wrapper is built once and reused on every later attach, which is why
        // onAttach(Activity) checks that the activity still matches.
        if (componentContext == null) {
            componentContext = Ci.g_2.b(super.getContext(), this);
            this.injected = yi.a_2.a(super.getContext());
        }
    }

    /** {@inheritDoc} */
    @Override
    public Context getContext() {
        // Before attach there is no base context, so this returns null unless the injected flag is
        // already set.
        if (super.getContext() == null && !injected) return null;

        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bi.a_2.b(this,super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager of this fragment, creating it once under {@code componentLock}.
     */
    public final Ci.g_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check under the lock stops two threads from creating separate
                // managers, and volatile publishes the result.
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
    protected Ci.g_2 createComponentManager() { return new Ci.g_2(this); }

    /**
     * Inject this Fragment. This will only perform injection once.
     */
    protected void inject() {
        if (!injectionDone) {
            // The flag is set before injecting so the two onAttach overloads inject only once
            // between them.
            injectionDone = true;
            ((ComponentInjector) z()).inject( (SyiEditFragment) Ei.e_2.a(this));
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
        // Views inflated by this fragment get the component context instead of the host's.
        return layoutInflater.cloneInContext( Ci.g_2.c(layoutInflater, this));
    }

    /**
     * Returns the generated component used to inject dependencies into this fragment class.
     */
    @Override
    public final Object z() {
        return getComponentManager().z();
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
        // Fails when the existing wrapper was built around a different activity.
        Ei.d_2.d(wrapper == null || Ci.g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initContext();
        inject();
    }
}
