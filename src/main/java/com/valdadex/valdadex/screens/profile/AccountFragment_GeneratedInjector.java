/*
 * Declares one method that injects an AccountFragment, for a component to implement.
 */
package com.valdadex.valdadex.screens.profile;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
