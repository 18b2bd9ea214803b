package app.fragment;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseSheetFragment;

/**
 * inject() casts the result of UnsafeCasts.unsafeCast(this) to AttributeSearchDialog. Any other type makes that
 * cast throw ClassCastException.
 */
public abstract class HiltFragment<B extends ViewBinding> extends BaseSheetFragment<B>
        implements GeneratedComponentManager<Object> {

    // Almacena en caché el componente para que no se vuelva a crear en cada llamada.
    private volatile FragmentComponentManager componentManager;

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
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * This relies on componentManager being volatile. Without it, the double check could let
     * another thread see a partly built manager.
     */
    public final FragmentComponentManager getComponentManager() {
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(/* fragment= */ this);
    }

    protected void inject() {
        // Inyecta las dependencias una única vez.
        if (!injected) {
            // The flag is set before injecting, so if injectFragment throws, a later attach does
            // not retry it.
            injected = true;
            ComponentInjector generatedComponent = (ComponentInjector) generatedComponent();
            AttributeSearchDialog fragment = (AttributeSearchDialog) UnsafeCasts.unsafeCast(this);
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
        return DefaultViewModelFactories.getFragmentFactory(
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
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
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
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    // Devuelve el componente generado por el administrador del componente.
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
