/*
 * Declares the single call through which a dependency-injection component fills the injected
 * members of a SyiFragment.
 */
package com.valdadex.valdadex.syi;

public interface SyiFragment_GeneratedInjector {
  void injectSyiFragment(SyiFragment syiFragment);
}
