/*
 * Mutable holder for a tab's title and badge numbers, both defaulting to zero.
 */
package com.valdadex.valdadex.screens.dashboard.components

data class ListTab(var title: Int = 0, var badge: Int = 0)
