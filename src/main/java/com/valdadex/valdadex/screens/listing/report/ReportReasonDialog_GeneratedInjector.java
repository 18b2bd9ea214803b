/*
 * Declares the hook that hands a ReportReasonDialog instance its injected dependencies.
 */
package com.valdadex.valdadex.screens.listing.report;

public interface ReportReasonDialog_GeneratedInjector {
  void injectReportReasonDialog(ReportReasonDialog reportReasonDialog);
}
