/*
 * Sheet content fields, each empty by default, so a blank state needs no arguments.
 */
package bramelin

data class BrameLinStateWrapper(
    val introductionText: String = "",
    val costExamples: List<Any> = emptyList(),
    val readMoreUrl: String = "",
)
