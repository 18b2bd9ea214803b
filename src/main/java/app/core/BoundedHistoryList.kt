/*
 * An ArrayList that ignores elements already present and, after each add, drops the oldest entry
 * once size exceeds number. With number 3, adding a, b, c, d leaves b, c, d.
 */
package app.core

class BoundedHistoryList<Any>(val number: Int) : ArrayList<Any?>() {
    override fun add(element: Any?): Boolean {
        if(contains(element)) return false

        val wasAdded = super.add(element)
        if (size > number) removeAt(0)
        return wasAdded
    }

    override val size: Int
        get() = super.size

    override fun addAll(elements: Collection<Any?>): Boolean {
        elements.forEach {
            add(it)
        }
        return true
    }

    override fun removeAt(index: Int): Any? {
        return super.removeAt(index)
    }
}
