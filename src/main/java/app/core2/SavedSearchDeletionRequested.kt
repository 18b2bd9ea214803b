package app.core2

/** A saved search the user asked to delete (sent so a list can offer undo). */
data class SavedSearchDeletionRequested(val savedSearchId: Int)
