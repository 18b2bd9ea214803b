package com.valdadex.valdadex.screens.orderinformation;

import app.account.ValdadexActivity;
import app.orders.injection.OrderInformationActivityInjector;
import Ei.c_2;
import Ei.e_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class OrderInformationActivityBase extends ValdadexActivity {
    private boolean injected = false;

    /**
     * Registered in the constructor so the listener exists before the first context arrives;
     * injection then runs on that event, not here.
     */
    OrderInformationActivityBase() {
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
            // The flag is set before injecting, so a call made again during injection returns at
            // once.
            injected = true;
            ((OrderInformationActivityInjector) ((c_2) e_2.a(this)).z()).injectActivity((OrderInformationActivity) e_2.a(this));
        }
    }
}
