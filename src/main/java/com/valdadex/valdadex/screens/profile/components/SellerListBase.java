package com.valdadex.valdadex.screens.profile.components;

import Ci.i_2;

import Ei.c_2;
import Ei.e_2;
import app.seller.views.SellerListComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Injection runs inside the constructor, so injected fields are set before any subclass
 * constructor body runs.
 */
public abstract class SellerListBase extends ListView implements c_2 {
    private i_2 componentManager;
    private boolean injected = false;

    SellerListBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectIfNeeded();
    }

    // Created lazily on first access
    public final i_2 getComponentManager() {
        // Created lazily because z() reaches here first from the constructor's injection call.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected i_2 createComponentManager() {
        return new i_2(this, false);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set first, so a repeated call does not inject a second time.
            injected = true;
            ((SellerListComponent) z()).injectSellerList((SellerList) e_2.a(this));
        }
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }
}
