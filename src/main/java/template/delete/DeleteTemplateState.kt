/*
 * UI state of the delete sheet; isDeleting is true while a delete runs.
 */
package template.delete

data class DeleteTemplateState(val isDeleting: Boolean = false)
