package com.valdadex.valdadex.screens.young

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Base of the young-user screens: the subclass builds its content in [setupContent] and hands the
 * root view to [setContentRoot], which places it in the fragment's container.
 */
abstract class BaseYoungFragment : Fragment() {

    private var container: FrameLayout? = null

    abstract fun setupContent(savedInstanceState: Bundle?)

    fun setContentRoot(view: View) {
        container?.apply {
            removeAllViews()
            addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        container = root
        setupContent(savedInstanceState)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        container = null
    }
}
