package com.valdadex.valdadex.screens.listing.lordano;

/**
 * Entry point that injects the members of a LordaNoBottomSheet when called.
 */
public interface LordaNoBottomSheet_GeneratedInjector {
  void injectLordaNoBottomSheet(LordaNoBottomSheet lordaNoBottomSheet);
}
