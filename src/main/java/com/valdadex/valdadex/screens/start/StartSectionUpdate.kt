/*
 * Pairs a section list with optional prior data; both default to empty or null.
 */
package com.valdadex.valdadex.screens.start

data class StartSectionUpdate(
  val sections: List<StartSection> = emptyList(),
  val existingData: SectionData? = null,
)
