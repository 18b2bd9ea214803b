/*
 * A FrameLayout that shows exactly one of two reminder buttons, add or remove, according to
 * hasReminder. Each button's click goes through setPreventDoubleClickListener to the matching
 * nullable callback. The view never changes hasReminder itself, so the owner must set it after
 * handling a click.
 */
package com.valdadex.valdadex.screens.live.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valdadex.valdadex.databinding.ViewLiveReminderButtonBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class LiveReminderButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLiveReminderButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * While a callback is null, clicks on its button do nothing.
     */
    var removeClickListener: (() -> Unit)? = null
    var addClickListener: (() -> Unit)? = null

    /**
     * The setter does not run for the initial false, so visibility follows the inflated layout
     * until hasReminder is first assigned.
     */
    var hasReminder: Boolean = false
        set(value) {
            field = value
            binding.buttonRemindAdd.isVisible = !value
            binding.buttonRemindRemove.isVisible = value
        }

    init {
        binding.buttonRemindAdd.setPreventDoubleClickListener {
            addClickListener?.invoke()
        }
        binding.buttonRemindRemove.setPreventDoubleClickListener {
            removeClickListener?.invoke()
        }
    }
}
