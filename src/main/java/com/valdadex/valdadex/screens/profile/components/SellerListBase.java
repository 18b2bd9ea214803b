/*
 * Base ListView for SellerList that builds a Hilt ViewComponentManager and injects the view's
 * dependencies from its constructor. generatedComponent delegates to the lazily created manager,
 * and injectIfNeeded casts the component to SellerListComponent and calls injectSellerList at most
 * once per instance.
 */
package com.valdadex.valdadex.screens.profile.components;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.seller.views.SellerListComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public abstract class SellerListBase extends ListView implements GeneratedComponentManager<Object> {
    /**
     * Stays null until getComponentManager first runs, which happens during construction via
     * injectIfNeeded.
     */
    private ViewComponentManager componentManager;
    private boolean injected = false;

    SellerListBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs inside this constructor, so injected fields are already set when a
        // subclass constructor body continues after its super call.
        injectIfNeeded();
    }

    // Created lazily on first access
    public final ViewComponentManager getComponentManager() {
        // Created lazily because generatedComponent() reaches here first from the constructor's injection call.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    /**
     * Overridable factory; getComponentManager calls it at most once per view and caches the
     * result.
     */
    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting so that a second call, including one made during
            // injection, does nothing.
            injected = true;
            ((SellerListComponent) generatedComponent()).injectSellerList(UnsafeCasts.<SellerList>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
