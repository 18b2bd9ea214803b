/*
 * Base FrameLayout that injects itself once, during construction. z() fetches an object from a
 * component manager that is built lazily. That object is cast to FrameViewInjector, and this view,
 * cast to VipAdView, is handed to it.
 */
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import Ci.i_2;
import Ei.c_2;
import Ei.e_2;

public abstract class InjectableFrameLayout extends FrameLayout implements c_2 {
    private i_2 componentManager;
    private boolean injected;

    InjectableFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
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
        // Only the first call injects, whether from the constructor or later, because the flag is
        // never reset.
        if (!this.injected) {
            this.injected = true;
            ((FrameViewInjector) z()).inject((VipAdView) e_2.a(this));
        }
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }
}
