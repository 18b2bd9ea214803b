/*
 * Holds a result action code plus optional identifier, meta and state values.
 */
package app.login2

data class LoginScreenReturnData(
    val resultAction: Int,
    val resultIdentifier: Int?,
    val resultMeta: String?,
    val resultState: Boolean?
)
