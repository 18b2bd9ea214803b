/*
 * One method by which a CategoriesGaldeTorFragment gets its dependencies injected.
 */
package com.valdadex.valdadex.syi.labels.categories;

public interface CategoriesGaldeTorFragment_GeneratedInjector {
  void injectCategoriesGaldeTorFragment(
      CategoriesGaldeTorFragment categoriesGaldeTorFragment);
}
