package com.valdadex.valdadex.screens.category

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdadex.valdadex.databinding.ViewCategoriesHeaderBinding

/** The heading above the category list on the discover screen. */
class CategoriesHeader(context: Context) : FrameLayout(context) {
    init {
        ViewCategoriesHeaderBinding.inflate(LayoutInflater.from(context), this)
    }
}
