/*
 * The single method a component implements to fill in an InfoFragment's dependencies.
 */
package com.valdadex.valdadex.components;

public interface FragmentInjector {
  void injectFragment(InfoFragment infoFragment);
}
