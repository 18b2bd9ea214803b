/*
 * Declares the hook through which the dependency graph fills an AttributesFragment's injected
 * fields.
 */
package com.valdadex.valdadex.syi.attributes;

public interface AttributesFragment_GeneratedInjector {
  void injectAttributesFragment(AttributesFragment attributesFragment);
}
