package adapters

import com.xwray.groupie.Section

/** A section of list items: [update] replaces the items, [refresh] rebinds them in place. */
class ItemList : Section() {
    fun refresh() = notifyChanged()
}
