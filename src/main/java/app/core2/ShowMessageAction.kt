package app.core2

import app.autocomplete.SearchSuggestion

/** Show the picked suggestion. */
data class ShowMessageAction(val message: SearchSuggestion) : SearchAction
