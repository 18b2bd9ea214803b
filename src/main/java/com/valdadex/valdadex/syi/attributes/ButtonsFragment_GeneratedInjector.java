/*
 * Declares the hook that injects a ButtonsFragment's fields from the graph.
 */
package com.valdadex.valdadex.syi.attributes;

public interface ButtonsFragment_GeneratedInjector {
  void injectButtonsFragment(ButtonsFragment buttonsFragment);
}
