/*
 * A divider decoration that draws the divider drawable at a fixed 8dp height, indented at the
 * start by an adjustable inset.
 */
package shipping.components

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.extensions.dpToPx
import app.resources2.R
import com.valdadex.valdadex.components.DividerItemDecoration

class ShippingIconView(context: Context) : DividerItemDecoration(context) {

    private val iconDrawable = ContextCompat.getDrawable(context, R.drawable.divider)

    private var width = 0
    /**
     * Converted to pixels once, at construction; getDividerHeight returns this value.
     */
    private var defaultWidth = 8.dpToPx()

    override fun getDivider(): Drawable? {
        return iconDrawable
    }

    override fun getDividerHeight(): Int {
       return defaultWidth
    }

    override fun getInsetStart(): Int {
       return width
    }

    /**
     * The stored inset starts at 0, so rows are not indented until this is called.
     */
    override fun setInsetStart(width: Int) {
        this.width = width
    }
}
