/*
 * Declares the call through which a Dagger component injects an EditAliasBottomSheet.
 */
package com.valdadex.valdadex.screens.settings.account;

public interface EditAliasBottomSheet_GeneratedInjector {
  void injectEditAliasBottomSheet(EditAliasBottomSheet editAliasBottomSheet);
}
