/*
 * Dialog that inflates a font test layout and applies the app's fonts in several ways. One view
 * gets a preset bold-italic typeface, and another gets a font resource loaded at runtime and then
 * styled bold through setTypeface. The same font resource is also loaded and styled italic on a
 * text view built in code. Navigating back from the toolbar closes the dialog.
 */
package com.valdadex.valdadex.screens.settings

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.util.ValdadexFont

class FontFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_font_checker, container, false)

        // Each view lookup is asserted non-null, so a layout without one of these ids throws a
        // NullPointerException.
        view.findViewById<SimpleToolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            dismiss()
        }

        view.findViewById<ValdadexTextView>(R.id.inflating)!!.typeface = ValdadexFont.BOLD_ITALIC

        // context!! throws if the fragment is not attached when the view is created.
        ResourcesCompat.getFont(this.context!!, R.font.valdadex_regular).also {
            view.findViewById<TextView>(R.id.italic_regular_textview)!!.apply {
                typeface = it
                // Passing the current typeface with BOLD derives a bold style of the loaded font
                // instead of replacing it.
                setTypeface(typeface, Typeface.BOLD)
            }
        }

        ResourcesCompat.getFont(this.context!!, R.font.valdadex_regular).also {
            TextView(context).apply {
                typeface = it
                setTypeface(typeface, Typeface.ITALIC)
            }
        }

        setStyle(STYLE_NORMAL, 0)
        isCancelable = true

        return view
    }

    companion object {
        const val TAG = "FontFragment"
    }
}
