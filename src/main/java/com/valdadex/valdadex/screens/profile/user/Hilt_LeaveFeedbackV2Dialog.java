/*
 * Fills the inject() hook of ValdadexDialog for LeaveFeedbackV2Dialog. It injects once through
 * LeaveFeedbackV2Dialog_GeneratedInjector, and the checked cast to GeneratedComponentManagerHolder
 * throws ClassCastException if this object does not implement that interface.
 */
package com.valdadex.valdadex.screens.profile.user;

import com.valdadex.valdadex.components.dialog.ValdadexDialog;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LeaveFeedbackV2Dialog extends ValdadexDialog {
  private boolean injected = false;

  Hilt_LeaveFeedbackV2Dialog() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LeaveFeedbackV2Dialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectLeaveFeedbackV2Dialog(UnsafeCasts.<LeaveFeedbackV2Dialog>unsafeCast(this));
    }
  }
}
