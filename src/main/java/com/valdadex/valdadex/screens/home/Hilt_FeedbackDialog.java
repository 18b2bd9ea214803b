/*
 * Overrides ValdadexDialog's inject hook to inject FeedbackDialog's fields from the Hilt component
 * this instance holds.
 */
package com.valdadex.valdadex.screens.home;

import com.valdadex.valdadex.components.dialog.ValdadexDialog;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FeedbackDialog extends ValdadexDialog {
  private boolean injected = false;

  Hilt_FeedbackDialog() {
    super();
  }

  @Override
  protected void inject() {
    // Repeat calls do nothing once the fields are injected.
    if (!injected) {
      injected = true;
      ((FeedbackDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectFeedbackDialog(UnsafeCasts.<FeedbackDialog>unsafeCast(this));
    }
  }
}
