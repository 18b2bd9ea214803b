package app.ui.layout;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements Ei.c_2 {
    private Ci.i_2 componentManager;
    private boolean injected;

    /**
     * Package-private, so subclasses must be in app.ui.layout; inject() runs before subclass field
     * initializers.
     */
    BaseConstraintLayout(Context context) {
        super(context);
        inject();
    }

    public final Ci.i_2 getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected Ci.i_2 createComponentManager() {
        return new Ci.i_2(this, false);
    }

    /**
     * Guarded by injected, so any later call is a no-op.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ConstraintLayoutInjector) z())
                    .injectConstraintLayout(Ei.e_2.a(this));
        }
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }
}
