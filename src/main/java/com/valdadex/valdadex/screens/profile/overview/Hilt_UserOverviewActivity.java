/*
 * Gives a UserOverviewActivity its Hilt dependencies. The constructor registers a listener, and
 * once the activity's context becomes available, the listener calls inject(). inject() asks the
 * activity's component for the matching injector and passes the activity to it.
 */
package com.valdadex.valdadex.screens.profile.overview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** @noinspection ALL*/
public abstract class Hilt_UserOverviewActivity extends ValdadexActivity
{
    /**
     * Makes inject() set the members only once, even if it is called again later.
     */
    private boolean injected = false;

    Hilt_UserOverviewActivity()
    {
        super();
        this._initHiltInternal();
    }

/** @noinspection ALL*/
    private void _initHiltInternal()
    {
        this.addOnContextAvailableListener(new OnContextAvailableListener()
        {
/** @noinspection ALL*/
            @Override public void onContextAvailable(Context context)
            {
                Hilt_UserOverviewActivity.this.inject();
            }
        });
    }

    @Override protected void inject()
    {
        if (!this.injected)
        {
            this.injected = true;
            ((UserOverviewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUserOverviewActivity((UserOverviewActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
