package actionsheet

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * An action offered in the action sheet: a title, an optional icon resource and whether a divider
 * follows its row. Actions travel to the sheet as Parcelable arguments.
 */
abstract class ActionBase(
    @StringRes open val titleResId: Int,
    private val iconRes: Int = 0,
    private val showDivider: Boolean = true,
) : Parcelable {

    fun titleRes(): Int = titleResId

    fun hasDividerBelow(): Boolean = showDivider

    /** The icon drawn for the action; none when it has no icon resource. */
    @Composable
    open fun iconPainter(): Painter? = if (iconRes != 0) painterResource(iconRes) else null

    @Composable
    open fun leadingIcon(): Painter? = iconPainter()

    @Composable
    open fun trailingIcon(): Painter? = null
}
