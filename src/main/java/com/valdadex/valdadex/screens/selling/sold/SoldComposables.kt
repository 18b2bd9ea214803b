/*
 * Supplies composable lambdas for a paged screen: dividers to place before and after, and a page
 * body that hosts a SoldItemsFragment.
 */
package com.valdadex.valdadex.screens.selling.sold

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import valdadex.components.compose.ValdadexDivider

internal object SoldComposables {

  val firstLambda: @Composable () -> Unit = {
    ValdadexDivider()
  }

  /**
   * The page index picks a SoldTab entry, so it must lie within SoldTab.entries or get throws;
   * that tab's filter reaches the fragment as a string under key_filter.
   */
  val pagerLambda: @Composable PagerScope.(Int) -> Unit = {
        page ->
    val key = SoldTab.entries.get(page).filter.toString()

    AndroidFragment<SoldItemsFragment>(
        modifier = Modifier.f(),
        arguments = bundleOf(
            "key_filter" to key,
        ),
        fragmentState = rememberFragmentState(),
        onUpdate = {}
    )
  }

  val thirdLambda: @Composable () -> Unit = {
    ValdadexDivider()
  }

}
