/*
 * Returns the text of a success result's data, cast to ProfileSection.
 */
package app.splitorder

import app.core.ResultState

fun ResultState.SuccessState<*>.getErrorMessage(): String =
    (successData as ProfileSection?)?.text ?: ""
