package app.syrodor

/**
 * UI state of the draft category picker.
 */
data class SyroDorPickerState(
    val title: String = "",
    val loading: Boolean = false,
    val showBack: Boolean = false,
    val recommendations: List<Any> = emptyList(),
    val all: List<Any> = emptyList(),
    val showSearchResults: Boolean = false,
    val showClearSearchResults: Boolean = false,
    val query: String = "",
    val searchResults: List<Any> = emptyList(),
    val isSearchEnabled: Boolean = false,
    val hasClickedOnResult: Boolean = false
)
