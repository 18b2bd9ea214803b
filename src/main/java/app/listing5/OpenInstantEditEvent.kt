/*
 * Carries whether uploading to web and which draft image ids to edit.
 */
package app.listing5

data class OpenInstantEditEvent(
    val isUploadToWeb: Boolean,
    val draftImageIds: List<String>
) : SybeRiaDefaults()
