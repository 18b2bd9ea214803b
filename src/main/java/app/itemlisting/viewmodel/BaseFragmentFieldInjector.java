/*
 * Sets the optInManager field of a ForSaleTabsFragment by direct assignment.
 */
package app.itemlisting.viewmodel;

import push.OptInPrompts;

public abstract class BaseFragmentFieldInjector {
  public static void injectOptInManager(ForSaleTabsFragment instance, OptInPrompts object) {
    instance.optInManager = object;
  }
}
