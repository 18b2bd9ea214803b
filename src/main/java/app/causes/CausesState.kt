/*
 * State for the causes filter: its tag list, empty before loading.
 */
package app.causes

import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag

data class CausesState(
    val tags: List<CauseTag> = emptyList()
)
