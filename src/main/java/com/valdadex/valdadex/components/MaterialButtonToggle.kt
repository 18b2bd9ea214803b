/*
 * A two-button toggle in which one button is visible at a time, and tapping the visible one asks
 * to flip the state. Clicks go through setCheckedInternal, which lets the optional listener veto
 * the change before setChecked swaps the buttons' visibility. Text, icon and padding come from XML
 * attributes in init and are applied to both buttons alike.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding.ButtonsBarBinding
import app.extensions.dpToPx
import app.resources2.StyleableAttrs

/**
 * CUSTOM VIEW
 */
class MaterialButtonToggle
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    // Returning false vetoes the change, while null or true lets setChecked run.
    private var onCheckedListener: ((Boolean) -> Boolean)? = null
    private val binding: ButtonsBarBinding

    init {
        binding = ButtonsBarBinding.inflate(LayoutInflater.from(context), this)
        // Click listeners
        binding.firstButton.setOnClickListener { onUnselectedClick(it) }
        binding.secondButton.setOnClickListener { onSelectedClick(it) }
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.toggleAttrs)
        var text = a.getText(StyleableAttrs.toggleText) ?: ""
        // -1 marks that no icon attribute was given, so setIcons is skipped.
        val icon = a.getResourceId(StyleableAttrs.toggleIcon, -1)
        val padding = a.getDimensionPixelSize(StyleableAttrs.togglePadding, dpToPx(8))
        binding.firstButton.setPadding(padding, 0, padding, 0)
        binding.secondButton.setPadding(padding, 0, padding, 0)
        // All attributes are read before recycle, since the TypedArray may not be used after it.
        a.recycle()
        val hasText = text.isNotEmpty()
        if (hasText) {
            setText(text)
        }
        if (icon != -1) {
            // With no text the buttons are icon only, so their icon padding is set to 0.
            setIcons(icon, !hasText)
        }
    }

    private fun onUnselectedClick(view: View?) {
        setCheckedInternal(false)
    }

    private fun onSelectedClick(view: View?) {
        setCheckedInternal(true)
    }

    private fun setCheckedInternal(checked: Boolean) {
        val shouldChange = onCheckedListener?.invoke(checked)
        if (shouldChange == false) {
            return
        }
        setChecked(checked)
    }

    fun setIcons(@DrawableRes iconResId: Int, isIconOnly: Boolean) {
        binding.firstButton.setIconResource(iconResId)
        binding.secondButton.setIconResource(iconResId)
        if (isIconOnly) {
            binding.firstButton.setIconPadding(0)
            binding.secondButton.setIconPadding(0)
        }
    }

    // True shows the first button, whose click then requests false. False shows the second button,
    // whose click requests true.
    fun setChecked(checked: Boolean) {
        when (checked) {
            true -> {
                binding.firstButton.visibility = VISIBLE
                binding.secondButton.visibility = GONE
            }

            else -> {
                binding.firstButton.visibility = GONE
                binding.secondButton.visibility = VISIBLE
            }
        }
    }

    fun setOnCheckedListener(listener: ((Boolean) -> Boolean)?) {
        this.onCheckedListener = listener
    }

    fun setText(@StringRes id: Int) {
        val text = context.getString(id)
        this.setText(text)
    }

    fun setText(text: CharSequence) {
        binding.firstButton.text = text
        binding.secondButton.text = text
    }
}
