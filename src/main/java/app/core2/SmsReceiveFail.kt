/*
 * View action for a failed SMS receive; its status code may be null.
 */
package app.core2

data class SmsReceiveFail(val statusCode: Int?) : ViewAction
