package app.bidding;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout implements Ei.c_2 {
    private Ci.i_2 componentManager;
    private boolean injected;

    /**
     * Package-private, so subclasses must be in app.bidding; inject() runs here, before any
     * subclass field initializers.
     */
    BaseRelativeLayout(Context context) {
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
            ((BaseHiltInjector) z())
                    .injectBase(Ei.e_2.a(this));
        }
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }
}
