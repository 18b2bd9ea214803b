/*
 * Holds the photo picker's screen state as one immutable value that is replaced through copies.
 * The source field has no default, so every instance must supply it.
 */
package photopicker

data class PhotoPickerState(
	val updateIncrement: Int = 0,

	val isLoading: Boolean = false,
	val draftPhotoCount: Int = 0,
	val photosPickLimit: Int = 0,
	val page: Int = 0,

	val totalCount: Int = -1,
	val excludeCount: Int = 0,
	val photoStates: List<PhotoState> = emptyList(),

	val isUploadToWeb: Boolean = false,
	val selectedAlbumId: Long = 0L,
	val selectedAlbumName: String = "",

	val savedPhotoStates: List<PhotoState> = emptyList(),

	val source: SybeRiaMode,
	val isImprovedSyiPhotoFlowEnabled: Boolean = false,
)
