/*
 * Tints an ImageView's opaque pixels with the theme-resolved icon_tint color, keeping their alpha
 * through SRC_ATOP.
 */
package app.core

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.resources2.R

fun ImageView.applyThemeTint() {
    this.setColorFilter(
        ResourcesCompat.getColor(resources, R.color.icon_tint, context.theme),
        PorterDuff.Mode.SRC_ATOP
    )
}
