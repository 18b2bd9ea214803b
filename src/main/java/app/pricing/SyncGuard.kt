package app.pricing

/** Turns a flag into a count of 0 or 1, for adding up shown items. */
object SyncGuard {
    fun asCount(flag: Boolean): Int = if (flag) 1 else 0
}
