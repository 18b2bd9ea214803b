/*
 * Declares the one method that injects dependencies into a SyiPreviewFragment.
 */
package com.valdadex.valdadex.syi.preview;

public interface SyiPreviewFragment_GeneratedInjector {
  void injectSyiPreviewFragment(SyiPreviewFragment syiPreviewFragment);
}
