/*
 * Declares one method that injects dependencies into a given StartFragment.
 */
package com.valdadex.valdadex.screens.start;

public interface StartFragment_GeneratedInjector {
  void injectStartFragment(StartFragment startFragment);
}
