/*
 * Declares the hook through which a BulkRestartConfirmationBottomSheet instance receives its
 * injected dependencies.
 */
package com.valdadex.valdadex.screens.listing.report;

public interface BulkRestartConfirmationBottomSheet_GeneratedInjector {
  void injectBulkRestartConfirmationBottomSheet(
      BulkRestartConfirmationBottomSheet bulkRestartConfirmationBottomSheet);
}
