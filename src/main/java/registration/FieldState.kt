/*
 * Holds one field's text and error, and derives a status from them. The status is SUCCESS when the
 * field is filled with no error, ERROR only when an error exists and showError is set, and
 * otherwise DEFAULT.
 */
package registration

import android.os.Parcelable
import valdadex.components.compose.ResultStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class FieldState(val value: String = "",
                               val error: String = "",
                               val showError: Boolean = false) : Parcelable {
    val errorMessage: String
        get() {
            // For example, an error with showError false gives DEFAULT, so errorMessage stays
            // empty until the error is shown.
            return if (validationState != ResultStatus.ERROR) "" else error
        }

    val validationState: ResultStatus
        get() {
            return if (value.isNotEmpty() && error.isEmpty()) ResultStatus.SUCCESS else if (error.isNotEmpty() && showError) ResultStatus.ERROR else ResultStatus.DEFAULT
        }
}
