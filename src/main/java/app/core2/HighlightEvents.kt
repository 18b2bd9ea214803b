package app.core2

/** A rank-up selection change sent through the shared fees flow. */
data class HighlightFeeEvent(val isSelected: Boolean) : SealedStateBase()

/** A highlight selection change sent through the shared fees flow. */
data class HighlightedChange(val isSelected: Boolean) : SealedStateBase()
