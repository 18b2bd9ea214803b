/*
 * Hilt base for a RelativeLayout that is its own GeneratedComponentManager. The constructor
 * injects once through BaseHiltInjector, and the component is reached through a
 * ViewComponentManager that is created on first use.
 */
package app.bidding;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    BaseRelativeLayout(Context context) {
        super(context);
        // Runs inside this constructor, before any subclass constructor body or field initializer.
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        // Created on first use, without locking.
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
            // Set before the cast and call, so a re-entrant inject does nothing.
            injected = true;
            ((BaseHiltInjector) generatedComponent())
                    .injectBase(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
