/*
 * Declares the method through which a ValdadexDialog receives its injected dependencies.
 */
package com.valdadex.valdadex.components.dialog;

public interface ValdadexDialog_GeneratedInjector {
  void injectValdadexDialog(ValdadexDialog valdadexDialog);
}
