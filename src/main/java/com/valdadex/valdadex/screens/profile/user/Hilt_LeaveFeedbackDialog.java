/*
 * Supplies LeaveFeedbackDialog's injection for the inject() hook of ValdadexDialog. The first call
 * casts this object to GeneratedComponentManagerHolder, which throws ClassCastException unless it
 * implements that interface. The injected flag turns later calls into no-ops.
 */
package com.valdadex.valdadex.screens.profile.user;

import com.valdadex.valdadex.components.dialog.ValdadexDialog;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LeaveFeedbackDialog extends ValdadexDialog {
  private boolean injected = false;

  Hilt_LeaveFeedbackDialog() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LeaveFeedbackDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectLeaveFeedbackDialog(UnsafeCasts.<LeaveFeedbackDialog>unsafeCast(this));
    }
  }
}
