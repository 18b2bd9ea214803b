/*
 * Injection callback a component implements to fill an AutoCompleteFragment's fields.
 */
package app.autocomplete;

public interface FragmentInjectorVariant {
  void inject(AutoCompleteFragment fragment);
}
