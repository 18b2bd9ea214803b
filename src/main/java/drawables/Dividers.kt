package drawables

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.manager.AppManager
import com.valdadex.valdadex.R

/** Divider drawables for list views. */
object Dividers {
    /** The app's row divider (R.drawable.list_divider), or null before the app context is set. */
    fun listDivider(): Drawable? =
        AppManager.getInstance().context?.let { ContextCompat.getDrawable(it, R.drawable.list_divider) }
}
