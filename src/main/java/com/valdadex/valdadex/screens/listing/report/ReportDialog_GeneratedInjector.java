/*
 * Declares the hook that hands a ReportDialog instance its injected dependencies.
 */
package com.valdadex.valdadex.screens.listing.report;

public interface ReportDialog_GeneratedInjector {
  void injectReportDialog(ReportDialog reportDialog);
}
