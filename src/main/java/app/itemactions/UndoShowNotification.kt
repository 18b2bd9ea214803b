/*
 * Carries the item, of any type or null, whose show notification is being undone.
 */
package app.itemactions

data class UndoShowNotification(val item: Any?): NotificationAction
