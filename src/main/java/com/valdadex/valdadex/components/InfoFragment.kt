/*
 * Shows a bottom sheet with a title, an optional line and a body text, all passed in through the
 * argument bundle under fixed keys. newInstance and fromResources build that bundle; setupContent
 * inflates the layout and hands it to setBinding, and setupListeners reads the keys back and fills
 * the views. setupListeners goes through binding, so setupContent must have run first.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.os.Bundle
import android.view.View
import resources.R
import app.ui.binding.TextPairBinding
import ui.bottomsheet.BottomSheetViewModel
import androidx.fragment.app.viewModels

class InfoFragment : InjectableFragment<TextPairBinding>() {
    companion object {

        fun fromResources(context: Context): InfoFragment {
           return newInstance(
               title = context.getString(R.string.enter_info_dialog_title),
               subtitle = context.getString(R.string.enter_info_dialog_subtitle),
               text = context.getString(R.string.enter_info_dialog_text),
           )
        }

        /**
         * subtitle defaults to an empty string, which setupListeners treats the same as a missing
         * one and hides its view.
         */
        fun newInstance(
            title: String,
            text: CharSequence,
            subtitle: String = "",
        ): InfoFragment {
            val fragment = InfoFragment()

            val bundle = Bundle()
            // These keys must match the ones read back in setupListeners.
            bundle.putString("arg_title", title)
            bundle.putString("arg_subtitle", subtitle)
            bundle.putCharSequence("arg_text", text)

            fragment.arguments = bundle

            return fragment
        }
    }

    private val viewModel: BottomSheetViewModel by viewModels()
    override fun getController(): BottomSheetViewModel = viewModel

    /**
     * The cast only holds once setupContent has passed a TextPairBinding to setBinding.
     */
    private val binding get() = getBinding() as TextPairBinding

    override fun setupContent() {
        setBinding(TextPairBinding.inflate(inflater))
    }

    override fun setupListeners() {
        val args = arguments
        val titleText = args?.getString("arg_title")
        val textText = args?.getCharSequence("arg_text")
        // The subtitle was stored with putString; a String is a CharSequence, so reading it this
        // way returns the same value.
        val subtitleText = args?.getCharSequence("arg_subtitle")

        // The optional subtitle argument is shown in binding.titleView, while the text argument
        // goes into binding.subtitleView; the base subtitle is cleared on the next line.
        setTitle(titleText)
        setHeaderText(getString(R.string.dialog_dismiss_text))
        setSubtitle(null)
        binding.subtitleView.text = textText
        // The subtitle is only shown when one was passed in
        binding.titleView.apply {
            // Null and empty both give GONE, so the empty default from newInstance leaves only the
            // title and body text showing.
            visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = subtitleText
        }
    }
}
