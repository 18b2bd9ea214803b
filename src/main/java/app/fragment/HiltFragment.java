package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseSheetFragment;

/**
 * inject() casts the result of Ei.e_2.a(this) to AttributeSearchDialog. Any other type makes that
 * cast throw ClassCastException.
 */
public abstract class HiltFragment<B extends I4.a_2> extends BaseSheetFragment<B>
        implements Ei.c_2 {

    // Almacena en caché el componente para que no se vuelva a crear en cada llamada.
    private volatile Ci.g_2 componentManager;

    // Bloqueo para crear el administrador del componente una sola vez.
    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;
    private boolean contextInitialized;

    /**
     * Both onAttach overloads call inject(), and a single attach can reach both. This flag turns
     * the second call into a no-op.
     */
    private boolean injected = false;

    public HiltFragment() { }

    private void initContextWrapper() {
        // The wrapper is built only once, and later attaches reuse it. That is why
        // onAttach(Activity) checks that the activity has not changed.
        if (contextWrapper == null) {
            contextWrapper = Ci.g_2.b(super.getContext(), this);
            contextInitialized = yi.a_2.a(super.getContext());
        }
    }

    /**
     * This relies on componentManager being volatile. Without it, the double check could let
     * another thread see a partly built manager.
     */
    public final Ci.g_2 getComponentManager() {
        // Doble verificación para crear el administrador bajo demanda.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            };
        }
        return componentManager;
    }

    protected Ci.g_2 createComponentManager() {
        return new Ci.g_2(/* fragment= */ this);
    }

    protected void inject() {
        // Inyecta las dependencias una única vez.
        if (!injected) {
            // The flag is set before injecting, so if injectFragment throws, a later attach does
            // not retry it.
            injected = true;
            ComponentInjector generatedComponent = (ComponentInjector) z();
            AttributeSearchDialog fragment = (AttributeSearchDialog) Ei.e_2.a(this);
            generatedComponent.injectFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when super has no context and contextInitialized is false.
        // Otherwise the cached wrapper is returned, even after super's context is gone.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bi.a_2.b(
                /* fragment= */ this, super.getDefaultViewModelProviderFactory());
    }

    // Hace inject() cuando se adjunta la actividad.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on the first attach or when the same activity reattaches. A
        // different activity makes it false, because the cached wrapper would still point at the
        // old one.
        Ei.d_2.d(
                wrapper == null || Ci.g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        inject();
    }

    // Hace inject() cuando se adjunta el contexto.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context makes inflated views receive the wrapper
        // instead of the plain activity context.
        return superLayoutInflater.cloneInContext(
                Ci.g_2.c(superLayoutInflater, this));
    }

    // Devuelve el componente generado por el administrador del componente.
    @Override
    public final Object z() {
        return getComponentManager().z();
    }
}
