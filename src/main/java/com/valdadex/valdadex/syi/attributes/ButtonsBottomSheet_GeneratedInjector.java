/*
 * Declares the hook that injects a ButtonsBottomSheet's fields from the graph.
 */
package com.valdadex.valdadex.syi.attributes;

public interface ButtonsBottomSheet_GeneratedInjector {
  void injectButtonsBottomSheet(ButtonsBottomSheet buttonsBottomSheet);
}
