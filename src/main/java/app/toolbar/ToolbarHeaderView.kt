package app.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title shown in the header slot of a collapsing toolbar (`BasicCollapsingToolbar.setHeader`), as
 * the Last chance and Near me screens use it.
 */
class ToolbarHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setTitle(@StringRes titleRes: Int) {
        setText(titleRes)
    }
}
