/*
 * One method by which a HeaderFragment gets its dependencies injected.
 */
package com.valdadex.valdadex.syi.header;

public interface HeaderFragment_GeneratedInjector {
  void injectHeaderFragment(HeaderFragment headerFragment);
}
