package app.search

/**
 * A row of a flattened list: first is the view type, second the position within that type.
 */
data class IndexPair(val first: Int, val second: Int) {
    companion object{
    }
}
