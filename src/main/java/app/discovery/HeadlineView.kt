/*
 * Custom vertical LinearLayout whose whole content comes from inflating PlainRootBinding into
 * itself.
 */
package app.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.PlainRootBinding

/** Vertical layout that inflates [PlainRootBinding] into itself. */
class HeadlineView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

  private var binding: PlainRootBinding

  init {
    // Set before inflation so inflated children stack top to bottom.
    orientation = VERTICAL
    binding = PlainRootBinding.inflate(LayoutInflater.from(context), this)
  }
}
