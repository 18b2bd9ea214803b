/*
 * The single method a component implements to fill in a LocationView's dependencies.
 */
package com.valdadex.valdadex.components;

public interface LocationViewInjector {
  void injectLocationView(LocationView locationView);
}
