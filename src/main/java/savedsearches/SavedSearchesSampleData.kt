/*
 * Builds a fixed list of four SavedSearchDisplayData entries, each with a blank title and
 * isRefreshing set, two of them flagged with new content, and returns it from getSampleSearches.
 * An extension turns any list of such entries into their searchHashCode values.
 */
package savedsearches

private val sampleSearches = listOf(
    SavedSearchDisplayData(
        searchHashCode = 1,
        id = 1,
        title = "",
        searchText = "Cool stuff 1",
        attributes = "Green, Red, XL, L",
        hasNewContent = true,
        isRefreshing = true,
    ),
    SavedSearchDisplayData(
        searchHashCode = 2,
        id = 2,
        title = "",
        searchText = "Cool stuff 2",
        attributes = "Green, Red, XL, L",
        hasNewContent = false,
        isRefreshing = true,
    ),
    SavedSearchDisplayData(
        searchHashCode = 3,
        id = 3,
        title = "",
        searchText = "Cool stuff 3",
        attributes = "Green, Red, XL, L",
        hasNewContent = false,
        isRefreshing = true,
    ),
    SavedSearchDisplayData(
        searchHashCode = 4,
        id = 4,
        title = "",
        searchText = "Cool stuff 4",
        attributes = "Green, Red, XL, L",
        hasNewContent = true,
        isRefreshing = true,
    ),
)

fun getSampleSearches() = sampleSearches

/**
 * Returns searchHashCode, not id, for each entry, keeping list order; for the sample list the two
 * match, giving [1, 2, 3, 4].
 */
fun List<SavedSearchDisplayData>.mapToIdeaIds(): List<Int> {
    return map { search -> search.searchHashCode }
}
