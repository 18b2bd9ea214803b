/*
 * Gives a ConstraintLayout subclass Hilt field injection when it is built. The constructor calls
 * inject(), which gets the generated component from a ViewComponentManager that is created lazily,
 * casts that component to ViewInjector and passes this view as a FunFactAdView. The injected flag
 * limits this to one run per instance.
 */
package ads;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableConstraintLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    InjectableConstraintLayout(Context context) {
        super(context);
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        // Only the first call injects, because injected is set to true and never cleared.
        if (!this.injected) {
            this.injected = true;
            ((ViewInjector) generatedComponent()).inject((FunFactAdView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
