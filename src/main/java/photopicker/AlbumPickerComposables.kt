/*
 * Holds a lazy-list item lambda whose only content is a ProgressIndicator.
 */
package photopicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import valdadex.components.compose.ProgressIndicator

object AlbumPickerComposables {

  val itemLambda: @Composable LazyItemScope.() -> Unit = {
    ProgressIndicator()
  }
}
