/*
 * Shows a button that opens a ListPickerFragment bottom sheet with this picker's title and values.
 * A chosen value becomes the button text and is passed to onSelectedListener. Call
 * setValuesAndSelection first so the sheet has values to list.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.extensions.findActivity
import app.ui.binding.SingleButtonBinding

class BottomSheetPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr)
{
	var onSelectedListener: ((String) -> Unit)? = null
	private val binding = SingleButtonBinding.inflate(LayoutInflater.from(context), this)
	var title = ""
	var values: List<String> = listOf()

	init
	{
		binding.button.setOnClickListener { showPicker(context, this, it) }
	}

	private fun showPicker(c: Context, picker: BottomSheetPicker, v: View)
	{
		// Throws ClassCastException if the hosting activity is not an AppCompatActivity.
		val activity = c.findActivity() as AppCompatActivity
		ListPickerFragment.newInstance(picker.title, picker.values.toTypedArray()).apply {

			setOnValueSelectedListener {

				picker.setSelected(it)
				// first throws if the chosen string is not in values.
				picker.onSelectedListener?.invoke(picker.values.first { value -> value == it })
			}
		}.show(activity.supportFragmentManager, null)
	}

	private fun setSelected(value: String)
	{
        // A value missing from values leaves the button text unchanged.
        values.find { it == value } ?: return
        binding.button.text = value
    }

	fun setValuesAndSelection(values: List<String>, initialValue: String)
	{
		// Assign before setSelected, because it checks the value against this list.
		this.values = values;
		setSelected(initialValue)
	}
}
