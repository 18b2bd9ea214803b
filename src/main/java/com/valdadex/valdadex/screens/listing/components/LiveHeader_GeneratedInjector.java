/*
 * Declares one method that takes a LiveHeader for member injection.
 */
package com.valdadex.valdadex.screens.listing.components;

public interface LiveHeader_GeneratedInjector {
  void injectLiveHeader(LiveHeader liveHeader);
}
