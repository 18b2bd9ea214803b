/*
 * The single method a component implements to fill in a FavoriteButton's dependencies.
 */
package com.valdadex.valdadex.components;

public interface FavoriteButtonInjector {
  void injectFavoriteButton(FavoriteButton favoriteButton);
}
