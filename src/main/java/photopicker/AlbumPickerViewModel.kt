/*
 * Loads albums from the sync service when the view model is created, maps each result into
 * AlbumState rows with resource-based titles and formatted counts, and pushes them into presenter
 * state. Selecting an album forwards the event to the shared flow, then dismisses the screen.
 */
package photopicker

import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core.TimeFormatter
import app.core2.AlbumSelectedClick
import app.core2.PickerEvent
import app.data.TimedSyncService
import app.resources2.R
import app.text.TextResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AlbumPickerViewModel @Inject constructor(
  private val photoRepository: TimedSyncService,
  private val albumPickerEvents: MutableSharedFlow<PickerEvent>,
  private val resourceProvider: TextResources
) : ScreenPresenter<AlbumPickerState>(
  initialState = AlbumPickerState()
) {

  init {
    loadAlbums()
  }

  /**
   * Runs on the IO dispatcher, and each emission of the sync flow replaces the whole album list.
   */
  private fun loadAlbums() = viewModelScope.launch(Dispatchers.IO) {
    val flow = photoRepository.syncNow()

    // Any non-success state yields an empty list, and albums without a photo URI are dropped.
    flow.collectAndSetState { resultState ->
      val albums = (resultState as? ResultState.SuccessState)?.successData
        .orEmpty()
        .filter { it.photoURI != null }


      // Album id 0 gets the default title, and other albums fall back to the untitled title when
      // theirs is null.
      val albumStates = albums.map { album ->
        val title = if (album.albumId == 0L) {
          resourceProvider.getString(R.string.default_album_title)
        } else {
          album.title ?: resourceProvider.getString(R.string.untitled_album_title)
        }

        AlbumState(
          albumId = album.albumId,
          photoUri = album.photoURI,
          title = title,
          photoCount = TimeFormatter.formatNumber(album.count.toInt())
        )
      }

      // updateIncrement rises on every emission, even when the list is unchanged.
      copy(
        updateIncrement = updateIncrement + 1,
        isLoading = resultState is ResultState.LoadingState,
        albumStates = albumStates
      )
    }

  }

  fun onBackPressed() {
    mainStore.dismiss()
  }

  fun onEvent(event: PickerEvent) {
    when (event) {
      is AlbumSelectedClick -> {
        // tryEmit never suspends; it returns false and the event is lost when the flow cannot take
        // it at once.
        albumPickerEvents.tryEmit(event)
        mainStore.dismiss()
      }

      BackClick -> mainStore.dismiss()
    }
  }
}
