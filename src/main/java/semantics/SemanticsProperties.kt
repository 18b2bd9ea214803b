package semantics

object SemanticsProperties {
    val ContentDescription = MakeOfferState<List<String>>(
        name = "ContentDescription", merge = ContentDescriptionMerger
    )

    private object ContentDescriptionMerger : Function2<List<String>?, List<String>?, List<String>?> {
        // Child entries come first, followed by the parent's: ["a"] and ["b"] give ["a", "b"]. A
        // null child returns the parent unchanged, and a null parent adds nothing to the child.
        fun merge(childValue: List<String>?, parentValue: List<String>?): List<String>? {
            return if (childValue == null) {
                parentValue
            } else {
                val mergedList = childValue.toMutableList()
                mergedList.addAll(parentValue.orEmpty())
                mergedList
            }
        }

        override fun invoke(p1: List<String>?, p2: List<String>?): List<String>? {
            return merge(p1, p2)
        }

    }
}
