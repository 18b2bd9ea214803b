/*
 * One album row, with title and count already formatted for display.
 */
package photopicker

import android.net.Uri

data class AlbumState(
  val albumId: Long,
  val photoUri: Uri?,
  val title: String,
  val photoCount: String
)
