package app.search

/**
 * The constructor takes second before first, so positional calls must follow that order.
 */
class IndexPair(val second: Int, val first: Int) {
    companion object{
    }
}
