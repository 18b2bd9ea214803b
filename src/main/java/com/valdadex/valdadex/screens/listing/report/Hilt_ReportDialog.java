/*
 * Injects ReportDialog's members through Hilt when inject is called, at most once per instance.
 */
package com.valdadex.valdadex.screens.listing.report;

import com.valdadex.valdadex.components.dialog.ValdadexDialog;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReportDialog extends ValdadexDialog {
  private boolean injected = false;

  Hilt_ReportDialog() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first. The holder cast throws ClassCastException if this object does not
      // implement GeneratedComponentManagerHolder.
      injected = true;
      ((ReportDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectReportDialog(UnsafeCasts.<ReportDialog>unsafeCast(this));
    }
  }
}
