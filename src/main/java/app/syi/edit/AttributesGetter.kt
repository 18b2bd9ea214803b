/*
 * Reads the attributes field from an edit state and returns it untyped, as Any?.
 */
package app.syi.edit

object AttributesGetter : (SyiEditState) -> Any? {
    override fun invoke(state: SyiEditState): Any? = state.attributes
}
