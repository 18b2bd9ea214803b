/*
 * Declares the method a component calls to inject a SyiEditFragment.
 */
package com.valdadex.valdadex.syi.edit;

public interface SyiEditFragment_GeneratedInjector {
  void injectSyiEditFragment(SyiEditFragment syiEditFragment);
}
