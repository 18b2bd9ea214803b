package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet

/**
 * The search results' empty state. A tap on its text opens the search tips.
 */
class NoResultsSearchView(context: Context, attrs: AttributeSet?) : NoResultsViewProgressBar(context, attrs) {

    fun interface OnTipsClickListener {
        fun onTipsClick()
    }

    fun setOnTipsClickListener(listener: OnTipsClickListener?) {
        textView.setOnClickListener(listener?.let { l -> OnClickListener { l.onTipsClick() } })
    }
}
