/*
 * Fills ReportReasonDialog's injected members from this dialog's Hilt component, at most once per
 * instance.
 */
package com.valdadex.valdadex.screens.listing.report;

import com.valdadex.valdadex.components.dialog.ValdadexDialog;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReportReasonDialog extends ValdadexDialog {
  private boolean injected = false;

  Hilt_ReportReasonDialog() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // If the component lookup or the injection throws, the flag is already true, so later inject
      // calls skip it.
      injected = true;
      ((ReportReasonDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectReportReasonDialog(UnsafeCasts.<ReportReasonDialog>unsafeCast(this));
    }
  }
}
