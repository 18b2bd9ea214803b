/*
 * PhotoState pairs a photo id and PhotoMode with an optional Photo. Its isSelected field can
 * change after creation.
 */
package photopicker

import com.valdadex.valdadex.models.photos.Photo

data class PhotoState(
	val id: Long,
	val type: PhotoMode,
	val photo: Photo? = null,
	var isSelected: Boolean = false
)
