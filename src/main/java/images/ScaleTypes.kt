package images

import android.widget.ImageView

/** The scale types the app's image views share. */
object ScaleTypes {
    /** Illustrations (empty states) keep their whole picture inside the view. */
    val illustration = ImageView.ScaleType.CENTER_INSIDE
    val imageScaleType = ImageView.ScaleType.CENTER_INSIDE
    /** A rendered PDF page fills the width of the view. */
    val pdfPage = ImageView.ScaleType.FIT_CENTER
}
