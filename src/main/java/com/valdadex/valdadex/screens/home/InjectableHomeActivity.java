/*
 * Injects a HomeActivity once its context is available. A listener registered in the constructor
 * calls inject(). inject() casts the component, reached through e_2.a(this) and z(), to
 * BaseDataSource2.
 */
package com.valdadex.valdadex.screens.home;

import com.valdadex.valdadex.screens.ValdadexActivity;
import app.feedback2.BaseDataSource2;

import Ei.e_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class InjectableHomeActivity extends ValdadexActivity {
  private boolean injected = false;

  InjectableHomeActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        InjectableHomeActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Guards against the listener firing more than once.
      injected = true;
      ((BaseDataSource2) ((Ei.c_2) e_2.a(this)).z())
          .inject((HomeActivity) e_2.a(this));
    }
  }
}
