package ads;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import Ci.i_2;
import Ei.c_2;
import Ei.e_2;

public abstract class InjectableConstraintLayout extends ConstraintLayout implements c_2 {
    private i_2 componentManager;
    private boolean injected;

    InjectableConstraintLayout(Context context) {
        super(context);
        // Injection runs inside the super constructor, before subclass field initializers, so an
        // initializer on an injected field would overwrite the injected value.
        inject();
    }

    public final i_2 getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected i_2 createComponentManager() {
        return new i_2(this, false);
    }

    protected void inject() {
        // The flag makes repeated inject calls do nothing after the first.
        if (!this.injected) {
            this.injected = true;
            ((ViewInjector) z()).inject((FunFactAdView) e_2.a(this));
        }
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }
}
