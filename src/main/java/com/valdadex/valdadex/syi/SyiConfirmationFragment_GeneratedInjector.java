/*
 * Declares the single call through which a dependency-injection component fills the injected
 * members of a SyiConfirmationFragment.
 */
package com.valdadex.valdadex.syi;

public interface SyiConfirmationFragment_GeneratedInjector {
  void injectSyiConfirmationFragment(SyiConfirmationFragment syiConfirmationFragment);
}
