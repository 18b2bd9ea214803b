/*
 * Injection callback a component implements to fill a SearchTabsFragment's fields.
 */
package app.autocomplete;

public interface FragmentInjector {
  void inject(SearchTabsFragment fragment);
}
