package push

import androidx.annotation.StringRes
import app.manager.AppManager

/**
 * App string lookups by resource id, read through the application context that AppManager holds.
 */
object Strings {
    fun getString(@StringRes res: Int): String = AppManager.getInstance().context.getString(res)

    fun format(@StringRes res: Int, vararg args: Any?): String = AppManager.getInstance().context.getString(res, *args)
}

object StringResolver {
    fun getString(@StringRes res: Int): String = Strings.getString(res)
}

object StringProvider {
    fun getString(@StringRes res: Int): String = Strings.getString(res)
}

object AppStrings {
    fun get(@StringRes res: Int): String = Strings.getString(res)
}

object MessageFormatter {
    fun getString(@StringRes res: Int): String = Strings.getString(res)

    fun format(@StringRes res: Int, vararg args: Any?): String = Strings.format(res, *args)
}

/** Error messages for results that fail before any request is sent. */
object ErrorType {
    fun fromRes(@StringRes res: Int): String = Strings.getString(res)

    fun getString(@StringRes res: Int): String = Strings.getString(res)
}
