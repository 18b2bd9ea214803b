/*
 * Holds what the album picker renders: a loading flag, album states and an integer
 * updateIncrement.
 */
package photopicker

data class AlbumPickerState(
    val updateIncrement: Int = 0,
    val isLoading: Boolean = false,
    val albumStates: List<AlbumState> = emptyList()
)
