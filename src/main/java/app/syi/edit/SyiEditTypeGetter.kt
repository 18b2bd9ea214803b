/*
 * Reads the syiEditType field from an edit state and returns it untyped, as Any?.
 */
package app.syi.edit

object SyiEditTypeGetter : (SyiEditState) -> Any? {
    override fun invoke(state: SyiEditState): Any? = state.syiEditType
}
