/*
 * An event carrying newly typed password text, which becomes state.password.
 */
package app.clicks

data class PasswordInput(val password: String) : ChoosePasswordEvent
