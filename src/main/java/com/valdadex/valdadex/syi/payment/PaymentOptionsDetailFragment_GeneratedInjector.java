package com.valdadex.valdadex.syi.payment;

/**
 * Entry point through which the fragment component fills a PaymentOptionsDetailFragment's injected fields.
 */
public interface PaymentOptionsDetailFragment_GeneratedInjector {
  void injectPaymentOptionsDetailFragment(PaymentOptionsDetailFragment paymentOptionsDetailFragment);
}
