/*
 * Builds a fixed empty-results block in code: an image with a message text under it, both centred
 * horizontally in this RelativeLayout. Every child is created once in init, and no method changes
 * the image or the text afterwards.
 */
package ui.results.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.layout3.ParamBuilder
import app.resources2.DrawableRefs
import app.resources2.IdRefs
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import com.valdadex.valdadex.components.ValdadexTextView

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // The image is added first because the message is positioned relative to it.
        val noResultsImage = ImageView(context)
        noResultsImage.setImageResource(DrawableRefs.noResults)
        addView(noResultsImage, ParamBuilder.newRelative()
            .setSize(112, 56)
            .centerHorizontalInParent()
            .marginTop(60)
            .get())

        val noResultsMessage = ValdadexTextView(context)
        noResultsMessage.setText(ResourceIds2.noResultsMessage)
        // The colour is resolved against the text view's own theme, so a themed colour resource
        // takes the current theme's value.
        noResultsMessage.setTextColor(
            ResourcesCompat.getColor(
                noResultsMessage.resources,
                ResourceIdsMain.emptyStateText,
                noResultsMessage.context.theme
            )
        )

        noResultsMessage.textSize = 14f
        noResultsMessage.typeface =
            ResourcesCompat.getFont(noResultsMessage.context, IdRefs.emptyStateFont)
        addView(noResultsMessage, ParamBuilder.newRelative()
            .wrapContent()
            .centerHorizontalInParent()
            .below(noResultsImage)
            .marginTop(30)
            .get())
    }
}
