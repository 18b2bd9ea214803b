/*
 * Declares one method that injects dependencies into a given BlockMemberBottomSheet.
 */
package com.valdadex.valdadex.screens.settings.security;

public interface BlockMemberBottomSheet_GeneratedInjector {
  void injectBlockMemberBottomSheet(BlockMemberBottomSheet blockMemberBottomSheet);
}
