/*
 * Start screen state: sections, their data, and a refresh flag that starts false.
 */
package com.valdadex.valdadex.screens.start

data class StartState(
  val sections: List<StartSection> = emptyList(),
  val data: SectionData? = null,
  val refreshing: Boolean = false,
)
