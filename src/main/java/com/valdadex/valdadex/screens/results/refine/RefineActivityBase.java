package com.valdadex.valdadex.screens.results.refine;

import Ei.c_2;
import Ei.e_2;

import refine.RefineComponent;

import app.account.ValdadexActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class RefineActivityBase extends ValdadexActivity {
    private boolean injected = false;

    /**
     * Registration happens here, so it precedes the first context event that triggers injection.
     */
    RefineActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Runs the generated injector only once per instance
        if (!injected) {
            // Guarded by the flag, so at most one injection happens per instance.
            injected = true;
            ((RefineComponent) ((c_2) e_2.a(this)).z()).injectRefineActivity((RefineActivity) e_2.a(this));
        }
    }
}
