/*
 * Hilt base for a ConstraintLayout that is its own GeneratedComponentManager. The constructor
 * injects once through ConstraintLayoutInjector, casting this to ListingTemplateView, and the
 * component is reached through a ViewComponentManager created on first use.
 */
package app.ui.layout;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseConstraintLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    BaseConstraintLayout(Context context) {
        super(context);
        // Runs inside this constructor, before any subclass constructor body or field initializer.
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!injected) {
            // Set before the cast and call, so re-entrant calls do nothing.
            injected = true;
            ((ConstraintLayoutInjector) generatedComponent())
                    .injectConstraintLayout(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
