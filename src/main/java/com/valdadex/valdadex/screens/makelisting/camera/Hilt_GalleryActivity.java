/*
 * Base activity that lets a GalleryActivity receive field injection. The constructor adds a
 * listener that calls inject() as soon as a Context is available. inject() looks up this
 * activity's component, casts it to GalleryActivity_GeneratedInjector and passes the activity in.
 * The injected flag ensures this happens only once.
 */
package com.valdadex.valdadex.screens.makelisting.camera;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GalleryActivity extends ValdadexActivity {
  /**
   * Tracks whether injection has happened for this instance, which makes inject() idempotent.
   */
  private boolean injected = false;

  Hilt_GalleryActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires after a Context is attached, when the component can be obtained; the constructor
    // itself runs too early for that.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated or nested call to inject() has no effect.
      injected = true;
      ((GalleryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectGalleryActivity(UnsafeCasts.<GalleryActivity>unsafeCast(this));
    }
  }
}
