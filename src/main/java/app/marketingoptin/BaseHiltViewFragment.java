package app.marketingoptin;

import ui.bottomsheet.BaseSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects dependencies on attach. The object that Ei.e_2.a(this) returns must be an
 * OptInDialogFragment, and z() must return a FragmentInjector, or the casts throw.
 */
public abstract class BaseHiltViewFragment<B extends I4.a_2> extends BaseSheetFragment<B> implements Ei.c_2 {

    // ContextWrapper for injection.
    private  ContextWrapper baseContext;
    private boolean contextInjected;

    final private Object componentLock = new Object();

    // Lazily created component manager of this fragment.
    private volatile Ci.g_2 componentManager;
    /**
     * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to one run.
     */
    private boolean injected = false;

    public BaseHiltViewFragment() { super(); }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }

    /** Returns the component manager of this fragment, creating it on first use. */
    public final Ci.g_2 getComponentManager() {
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
    protected Ci.g_2 createComponentManager() { return new Ci.g_2(this); }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a repeat attach, the existing wrapper must resolve to the same activity.
        Ei.d_2
                .d(baseContext == null
                        || Ci.g_2.d(baseContext) == activity,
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
            FragmentInjector injector = (FragmentInjector) z();
            OptInDialogFragment fragment = (OptInDialogFragment) Ei.e_2.a(this);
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
        return baseContext;
    }

    /** Initializes the context for this Fragment if needed. */
    private void initComponentContext() {
        // The wrapper is created only once. Later attaches reuse it, which is why
        // onAttach(Activity) checks that it matches.
        if (baseContext == null) {
            // Step 1: Get the base Context from the superclass.
            Context superContext = super.getContext();

            // Step 2: Wrap the super context for this fragment.
            baseContext = Ci.g_2.b(superContext, this);

            // Step 3: Update contextInjected flag.
            contextInjected = yi.a_2.a(superContext);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater into the fragment's component context.
        return superLayoutInflater
                .cloneInContext(Ci.g_2.c(superLayoutInflater,
                        this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bi.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
}
