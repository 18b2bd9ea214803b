/*
 * Declares the one injection entry point that fills a BarcodeScannerBottomSheet's dependencies.
 */
package com.valdadex.valdadex.syi.suggestions;

public interface BarcodeScannerBottomSheet_GeneratedInjector {
  void injectBarcodeScannerBottomSheet(BarcodeScannerBottomSheet barcodeScannerBottomSheet);
}
