package com.valdadex.valdadex.util

/**
 * Queue that only holds [maxSize] number of elements, the oldest element is removed when the list exceeds it's
 * max size.
 */
class LimitedSizeQueue<K> constructor(private val maxSize: Int) : ArrayList<K>() {

    override val size: Int
        get() = super.size

    /**
     * Trimming happens only here, one oldest element per add; maxSize 0 keeps the list empty.
     */
    override fun add(element: K): Boolean {
        val r = super.add(element)
        if (size > maxSize) {
            removeAt(0)
        }
        return r
    }

}
