package valdadex.components.compose

import androidx.compose.runtime.MutableState

/** Stores whether the text measured by [OneTimeExpandableTextCallback] reaches its expand threshold. */
internal fun setExpandedState(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}
