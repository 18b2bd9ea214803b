/*
 * Binds a Toolbar to a view-level component during construction. inject() gets the component
 * through componentManager(), which builds one ViewComponentManager on first use. It then passes
 * this object, cast to SearchToolbar2, to the component's onSearchToolbarBound.
 */
package com.valdadex.valdadex.components.toolbar;

import app.toolbar.SearchToolbarListener;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public abstract class InjectableToolbar extends Toolbar implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected;

    InjectableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after Toolbar's constructor has finished, so the view is fully set up before it is
        // bound.
        inject();
    }

    @Override
    public final ViewComponentManager componentManager() {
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
            // Marked before the call, so re-entering inject() while the toolbar is being bound
            // does nothing.
            injected = true;
            ((SearchToolbarListener) generatedComponent()).onSearchToolbarBound(UnsafeCasts.<SearchToolbar2>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
