package com.valdadex.valdadex.syi.payment;

/**
 * Entry point through which the fragment component fills a PaymentOptionsFragment's injected fields.
 */
public interface PaymentOptionsFragment_GeneratedInjector {
  void injectPaymentOptionsFragment(PaymentOptionsFragment paymentOptionsFragment);
}
