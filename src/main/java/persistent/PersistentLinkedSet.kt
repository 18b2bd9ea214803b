/*
 * Keeps an immutable set that iterates in insertion order. Each element maps to a node holding
 * links to its neighbours, and first and last mark the two ends. add and remove leave the receiver
 * untouched and return a new set over an updated map. Adding an element that is already present,
 * or removing one that is absent, returns the same instance. Removal splices the neighbours
 * together and moves first or last when an end element leaves.
 */
package persistent

import collections.AbstractPersistentSet
import maps.PersistentMap2
import markers.EmptyValue
import sets.PersistentSet2

class PersistentLinkedSet(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentMap2
) : AbstractPersistentSet(), PersistentSet2 {

    override fun contains(element: Any?) = map.containsKey(element)

    override fun add(element: Any?): PersistentSet2 {
        if (map.containsKey(element)) return this
        return if (isEmpty()) {
            val updatedMap = map.put(element, LinkNode())
            PersistentLinkedSet(element, element, updatedMap)
        } else {
            val lastKey = last
            // Points the old last node forward to the new element, then stores the new node
            // pointing back to it.
            val updatedMap = map.put(lastKey, map[lastKey]!!.withNext(element))
                .put(element, LinkNode(lastKey))
            PersistentLinkedSet(first, element, updatedMap)
        }
    }

    override val size: Int get() = map.size

    override operator fun iterator(): Iterator<Any?> = LinkedSetIterator(first, map)

    override fun remove(element: Any?) : PersistentSet2 {
        val node = map[element] ?: return this
        var updateMap = map.remove(element)

        if (node.hasPrev) {
            updateMap = updateMap.put(node.prev, updateMap[node.prev]!!.withNext(node.next))
        }
        if (node.hasNext) {
            updateMap = updateMap.put(node.next, updateMap[node.next]!!.withPrev(node.prev))
        }

        val newFirst = if (!node.hasPrev) {
            node.next
        } else {
            first
        }

        val newLast = if (!node.hasNext) {
            node.prev
        } else {
            last
        }
        return PersistentLinkedSet(newFirst, newLast, updateMap)
    }

    companion object {
        private val EMPTY = PersistentLinkedSet(EmptyValue, EmptyValue, PersistentMap2.empty())
        fun getEmpty(): PersistentSet2 = EMPTY
    }
}
