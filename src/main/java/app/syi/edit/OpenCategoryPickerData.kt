/*
 * Carries a draft title and a draft id that may be null.
 */
package app.syi.edit

data class OpenCategoryPickerData(val draftTitle: String, val draftId: String?)
