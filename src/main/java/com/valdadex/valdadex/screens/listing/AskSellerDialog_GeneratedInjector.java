/*
 * The fragment component injects AskSellerDialog's fields through this single method; Hilt
 * installs it in FragmentComponent.
 */
package com.valdadex.valdadex.screens.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AskSellerDialog_GeneratedInjector {
  void injectAskSellerDialog(AskSellerDialog askSellerDialog);
}
