/*
 * Value holder whose defaults are -1 ids, empty meta and false state.
 */
package app.home

data class LoginAction(
        val action: Int = -1,
        val identifier: Int = -1,
        val meta: String? = "",
        val state: Boolean = false
)
