/*
 * A UserFeedbackDataBase subtype that holds one url string, which may be null.
 */
package app.feedback

data class OpenRemoveFeedback(val url:String?): UserFeedbackDataBase()
