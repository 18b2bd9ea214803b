/*
 * Builds the image picker sheet's views in code and returns them as a ViewBinding, used like a
 * layout-backed binding through getRoot and the row fields. inflate takes the context and screen
 * density from the inflater and stacks padded rows and a divider in a vertical LinearLayout.
 */
package app.imagepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valdadex.valdadex.R

/**
 * The body of [ImagePickerSheet]: "take photo", "choose image" and, under a divider, "remove
 * image" rows. No layout file holds it, so the views are built here.
 */
class ImagePickerSheetBinding private constructor(
    private val rootView: LinearLayout,
    val takePhotoButton: TextView,
    val chooseImageButton: TextView,
    val removeImageDivider: View,
    val removeImageButton: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ImagePickerSheetBinding {
            val context = inflater.context
            // Density turns dp into pixels: at a density of 2.0, the 16 dp padding below becomes
            // 32 px.
            val density = context.resources.displayMetrics.density
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            fun row(text: String) = TextView(context).apply {
                this.text = text
                val pad = (16 * density).toInt()
                setPadding(pad, pad, pad, pad)
                // Each row is added to root as it is built, so the order of the calls below is the
                // order on screen.
                root.addView(this, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            val takePhoto = row(context.getString(R.string.take_photo))
            val chooseImage = row(context.getString(R.string.chooseImageButton))
            val divider = View(context).apply {
                setBackgroundColor(0x1F000000)
                // The divider is one dp tall but at least 1 px: at a density of 0.75, toInt gives
                // 0, which coerceAtLeast raises to 1.
                root.addView(this, LinearLayout.LayoutParams.MATCH_PARENT, density.toInt().coerceAtLeast(1))
            }
            val removeImage = row(context.getString(R.string.remove))
            return ImagePickerSheetBinding(root, takePhoto, chooseImage, divider, removeImage)
        }
    }
}
