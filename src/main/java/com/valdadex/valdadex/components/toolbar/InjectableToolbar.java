package com.valdadex.valdadex.components.toolbar;

import app.toolbar.SearchToolbarListener;

import Ei.c_2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public abstract class InjectableToolbar extends Toolbar implements c_2 {
    private Ci.i_2 componentManager;
    private boolean injected;

    /**
     * inject() runs from here, before any subclass field is initialized, so the toolbar handed to
     * onSearchToolbarBound is not fully constructed.
     */
    InjectableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    protected void inject() {
        if (!injected) {
            // Marked first so a nested inject() call during binding is ignored.
            injected = true;
            ((SearchToolbarListener) z()).onSearchToolbarBound((SearchToolbar2) Ei.e_2.a(this));
        }
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }
}
