package app.core2

/** Sent on the shared fees flow when the fees screen's "exit immediately" choice changes. */
data class ReservePriceChange(val feesExitImmediately: Boolean) : SealedStateBase()
