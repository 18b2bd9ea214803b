/*
 * Declares the method a Hilt component implements to inject SyiPublishConfirmation's members.
 */
package com.valdadex.valdadex.syi.publishconfirmation;

public interface SyiPublishConfirmation_GeneratedInjector {
  void injectSyiPublishConfirmation(SyiPublishConfirmation syiPublishConfirmation);
}
