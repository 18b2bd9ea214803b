/*
 * The single method a component implements to fill in a ListPickerFragment's dependencies.
 */
package com.valdadex.valdadex.components;

public interface SecondaryFragmentInjector {
  void injectSecondaryFragment(ListPickerFragment listPickerFragment);
}
