package com.valdadex.valdadex.util

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The scroll container that the listing and compose-scroll layouts inflate by this name. */
class ValdadexNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs)
