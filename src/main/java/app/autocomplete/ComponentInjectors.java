package app.autocomplete;

import app.language.TranslationPolicy;

public abstract class ComponentInjectors {
  /**
   * Assigns translationPolicy directly, so that field must stay reachable from this package.
   */
  public static void setComponentManager(AutoCompleteFragment fragment, TranslationPolicy inst) {
  fragment.translationPolicy = inst;
  }
}
