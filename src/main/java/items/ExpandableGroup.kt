package items

import com.xwray.groupie.Group

/** Groupie's expandable group: a header row whose children show while it is expanded. */
open class ExpandableGroup(expandableItem: Group, isExpanded: Boolean = false) :
    com.xwray.groupie.ExpandableGroup(expandableItem, isExpanded) {

    /** Expands a collapsed group and collapses an expanded one. */
    fun toggle() = onToggleExpanded()
}

/** The header row of an [ExpandableGroup], told its group when the group is made. */
interface ExpandableItem : com.xwray.groupie.ExpandableItem {
    fun setToggleListener(onToggleListener: ExpandableGroup)

    override fun setExpandableGroup(onToggleListener: com.xwray.groupie.ExpandableGroup) =
        setToggleListener(onToggleListener as ExpandableGroup)
}
