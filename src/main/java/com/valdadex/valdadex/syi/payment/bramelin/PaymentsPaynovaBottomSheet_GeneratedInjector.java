/*
 * Declares the one method that injects dependencies into a PaymentsPaynovaBottomSheet.
 */
package com.valdadex.valdadex.syi.payment.bramelin;

public interface PaymentsPaynovaBottomSheet_GeneratedInjector {
  void injectPaymentsPaynovaBottomSheet(PaymentsPaynovaBottomSheet paymentsPaynovaBottomSheet);
}
