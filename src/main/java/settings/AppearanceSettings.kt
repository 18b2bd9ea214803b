package settings

import android.widget.ImageView

/** Display defaults shared by the image views. */
object AppearanceSettings {
    /** A listing photo shows whole inside its frame. */
    val imageDefaultScaleType = ImageView.ScaleType.FIT_CENTER
}
