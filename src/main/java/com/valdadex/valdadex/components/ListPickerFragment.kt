/*
 * Shows a bottom sheet listing string values and reports the one the user taps. newInstance packs
 * a title and the values into the arguments; setupContent inflates a vertical list with dividers,
 * and setupListeners, which needs that binding, sets the title and attaches an adapter over the
 * value array. A tap passes the value to the listener registered through
 * setOnValueSelectedListener, if there is one, and then dismisses the sheet.
 */
package com.valdadex.valdadex.components

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemViewHolder
import app.extensions.dpToPx
import app.extensions.setSelectableBackground
import resources.R
import app.ui.binding.ListBinding2
import ui.bottomsheet.BottomSheetViewModel
import androidx.fragment.app.viewModels

class ListPickerFragment : InjectableTabFragment<ListBinding2>() {

    /**
     * Kept only in memory, not in the arguments; while it is null a tap just dismisses the sheet.
     */
    private var listener: ((String) -> Unit)? = null

    companion object {
        fun newInstance(title: String, values: Array<String>): ListPickerFragment {
            val fragment = ListPickerFragment()

            val bundle = Bundle()
            bundle.putString("arg_title", title)
            bundle.putStringArray("arg_values", values)

            fragment.arguments = bundle

            return fragment
        }
    }

    private val viewModel: BottomSheetViewModel by viewModels()
    override fun getController(): BottomSheetViewModel = viewModel

    private val binding get() = getBinding() as ListBinding2

    private var adjustForKeyboard: Boolean = false

    override fun shouldAdjustForKeyboard(): Boolean = adjustForKeyboard

    override fun setupContent() {
        val browseBinding = ListBinding2.inflate(inflater)
        browseBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())

            // Rows are separated by dividers with a start inset of 0.
            addItemDecoration(DividerItemDecoration(requireContext()).apply {
                setInsetStart(0)
            })
        }
        setBinding(browseBinding)
    }

    override fun setupListeners() {
        val title = arguments?.getString("arg_title")
        setTitle(title)

        // Without a values array no adapter is set and the list stays empty; an empty array gives
        // zero rows.
        arguments?.getStringArray("arg_values")?.let {
            binding.recyclerView.adapter = object : RecyclerView.Adapter<ItemViewHolder>() {
                override fun getItemCount(): Int {
                    // Here "it" is the values array captured from the arguments, so the row count
                    // is its length.
                    return it.size
                }

                override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                    val item = it[position]

                    // The cast holds because onCreateViewHolder makes each item view a bare
                    // TextView.
                    val textView = holder.itemView as TextView
                    textView.apply {
                        text = item
                        // Report the picked value and close the sheet
                        setOnClickListener {
                            listener?.invoke(item)
                            dismiss()
                        }
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                    // Passing the style as the fourth argument applies ListItemText directly
                    // rather than through a theme attribute.
                    val textView =
                        TextView(context, null, 0, R.style.ListItemText)
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    textView.setSelectableBackground()

                    // 16 dp is converted to pixels for the device and applied on all four sides.
                    val padding = 16.dpToPx()
                    textView.setPadding(padding, padding, padding, padding)

                    return ItemViewHolder(textView)
                }
            }
        }
    }

    /**
     * Only the latest listener is kept; it must be set before the user taps a row to receive the
     * value.
     */
    fun setOnValueSelectedListener(listener: (String) -> Unit) {
        this.listener = listener
    }
}
