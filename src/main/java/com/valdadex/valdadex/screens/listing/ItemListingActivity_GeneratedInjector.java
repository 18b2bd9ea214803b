/*
 * The activity component injects an ItemListingActivity through this single method; Hilt installs
 * it in ActivityComponent.
 */
package com.valdadex.valdadex.screens.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ItemListingActivity_GeneratedInjector {
  void injectItemListingActivity(ItemListingActivity itemListingActivity);
}
