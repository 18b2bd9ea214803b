/*
 * Declares one method that injects dependencies into a given BarcodeScannerResultBottomSheet.
 */
package com.valdadex.valdadex.syi.suggestions.result;

public interface BarcodeScannerResultBottomSheet_GeneratedInjector {
  void injectBarcodeScannerResultBottomSheet(BarcodeScannerResultBottomSheet barcodeScannerResultBottomSheet);
}
