/*
 * Holds a result as an action code plus optional identifier, text and flag.
 */
package app.validation

data class EmailLoginScreenReturnData(
    val resultAction: Int,
    val resultIdentifier: Int?,
    val resultMeta: String?,
    val resultState: Boolean?
)
