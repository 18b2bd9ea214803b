/*
 * A UserFeedbackDataBase subtype that holds one UserFeedback.RemoveState value.
 */
package app.feedback

import com.valdadex.valdadex.models.user.UserFeedback

data class ShowNotification(val state: UserFeedback.RemoveState) : UserFeedbackDataBase()
