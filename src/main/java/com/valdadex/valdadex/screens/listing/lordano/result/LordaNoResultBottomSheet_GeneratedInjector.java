package com.valdadex.valdadex.screens.listing.lordano.result;

/**
 * Entry point that injects the members of a LordaNoResultBottomSheet when called.
 */
public interface LordaNoResultBottomSheet_GeneratedInjector {
  void injectLordaNoResultBottomSheet(
      LordaNoResultBottomSheet lordaNoResultBottomSheet);
}
