package disputes

/**
 * Defaults to an empty list, so the sheet shows nothing until items arrive.
 */
data class StartDisputeState(
    val items: List<StartDisputeListing> = emptyList(),
)
