/*
 * Property reference that reads categoryId from any SyiEditState passed to it.
 */
package app.syi.edit

internal val categoryId = SyiEditState::categoryId
