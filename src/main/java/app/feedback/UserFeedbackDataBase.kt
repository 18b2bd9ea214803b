/*
 * Declares an empty sealed base type, so its subclasses form a closed set.
 */
package app.feedback

sealed class UserFeedbackDataBase
