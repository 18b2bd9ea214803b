/*
 * Declares the single call through which a dependency-injection component fills the injected
 * members of a SyiActivity.
 */
package com.valdadex.valdadex.syi;

public interface SyiActivity_GeneratedInjector {
  void injectSyiActivity(SyiActivity syiActivity);
}
