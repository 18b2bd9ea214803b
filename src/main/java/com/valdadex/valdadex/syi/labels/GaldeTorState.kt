/*
 * Immutable screen state holding the warning labels to display.
 */
package com.valdadex.valdadex.syi.labels

import com.valdadex.valdadex.syi.labels.entities.WarningLabel

data class GaldeTorState(
	val galdeTor: List<WarningLabel>
)
