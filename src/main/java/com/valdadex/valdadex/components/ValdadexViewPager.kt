package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The app's pager, declared in the tabbed layouts; it pages like a plain ViewPager. */
open class ValdadexViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
