/*
 * One method by which an AttributesGaldeTorFragment gets its dependencies injected.
 */
package com.valdadex.valdadex.syi.labels.attributes;

public interface AttributesGaldeTorFragment_GeneratedInjector {
  void injectAttributesGaldeTorFragment(
      AttributesGaldeTorFragment attributesGaldeTorFragment);
}
