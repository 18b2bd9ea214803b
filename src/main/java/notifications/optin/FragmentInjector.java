/*
 * Contract the generated component implements to fill a FragmentComponent's fields.
 */
package notifications.optin;

public interface FragmentInjector {
  void injectFragment(FragmentComponent component);
}
