package app.draft.images

/** Server-assigned identity for an image that was successfully uploaded. */
data class ImageUploadResponse(
    val id: String?,
    val url: String?
)
