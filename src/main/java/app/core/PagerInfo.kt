/*
 * Immutable value pairing a RelativeLayout container with an integer position.
 */
package app.core

import android.widget.RelativeLayout

data class PagerInfo(
    val container: RelativeLayout,
    val position: Int,
)
