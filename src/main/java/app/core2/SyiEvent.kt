package app.core2

/** Tells the listing editor that its draft was changed from outside it (the lower-price sheet saved new prices). */
data object SyiEvent
