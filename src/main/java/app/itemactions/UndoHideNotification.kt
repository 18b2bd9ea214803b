/*
 * Carries the item, of any type or null, whose hide notification is being undone.
 */
package app.itemactions

data class UndoHideNotification(val item: Any?): NotificationAction
