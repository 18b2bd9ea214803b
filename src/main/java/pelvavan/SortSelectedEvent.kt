package pelvavan

/** A sort row was picked in the sort dialog. */
data class SortSelectedEvent(val data: PelvaVanData) : NonInstantiable()
