package app.extensions

import android.content.Context

// The plain-call forms of the Int extensions, for callers that pass the value as an argument.

fun dpToPx(dp: Int): Int = dp.dpToPx()

fun toColorInt(colorRes: Int, context: Context?): Int = colorRes.toColorInt(context)
