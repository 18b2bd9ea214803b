/*
 * Base dialog fragment that inflates a shared layout with a title, close icon, content container
 * and up to two footer buttons, and lets subclasses fill the content through bindView and react
 * through onLeftClick and onRightClick. onCreateView configures the window, inflates the binding,
 * wires the click listeners and only then calls bindView. The button setters, enabled flags and
 * title setters all write to binding, so they must run after onCreateView has assigned it. The
 * visibility flags feed updateButtonContainer, which shows or hides the footer row and adjusts the
 * content padding to match.
 */
package com.valdadex.valdadex.components.dialog

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.evdelix.toolkit.view.ViewHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentValdadexDialogBinding
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.toPx
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class ValdadexDialog : Hilt_ValdadexDialog() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentValdadexDialogBinding

    /**
     * The setter recolors the label (white when enabled, the semi-transparent white resource when
     * not) and touches binding, so assigning it before onCreateView throws; the left click
     * listener reads this flag to ignore taps.
     */
    protected var isLeftButtonEnabled: Boolean = true
        set(state) {
            binding.leftButton.setTextColor(
                if (state) Color.WHITE else
                    ResourcesCompat.getColor(resources, R.color.white_50p_transparent, context?.theme)
            )
            field = state
        }

    /**
     * Tracked only so updateButtonContainer can decide whether the footer row is needed.
     */
    protected var isLeftButtonVisible: Boolean = false

    protected var isRightButtonEnabled: Boolean = true
        /**
         * Renamed because the default JVM setter name would clash with the
         * setRightButtonEnabled(Boolean) function declared below.
         */
        @JvmName("updateRightButtonEnabled")
        set(state) {
            binding.rightButton.setTextColor(
                if (state) Color.WHITE else
                ResourcesCompat.getColor(resources, R.color.white_50p_transparent, context?.theme)
            )
            field = state
        }

    protected var isRightButtonVisible: Boolean = false

    protected fun setRightButtonEnabled(state: Boolean) {
        isRightButtonEnabled = state
    }

    val rootView: View get() = binding.root

    val closeIcon: ImageView get() = binding.closeIcon

    val dialogHead: FrameLayout get() = binding.dialogHead

    val divider: View get() = binding.divider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setGravity(Gravity.CENTER)
        dialog?.run {
            // Adds vertical padding of 12 converted by toPx to the window's decor view.
            window?.decorView?.setPadding(0, 12.toPx, 0, 12.toPx)
            // Lets the window resize when the soft keyboard opens, so content is not hidden behind
            // it.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        binding = FragmentValdadexDialogBinding.inflate(inflater)

        binding.run {
            closeIcon.setOnClickListener { dismissDialog() }
            binding.warningMessage.visibility = View.GONE

            //region Setup left button
            leftButtonContainer.setOnClickListener {
                // A disabled button still receives taps, but they do nothing; otherwise
                // onButtonClick runs before the side-specific handler.
                if (!isLeftButtonEnabled) return@setOnClickListener
                onButtonClick()
                onLeftClick()
            }
            //endregion

            //region Setup right button
            rightButtonContainer.setOnClickListener {
                if (!isRightButtonEnabled) return@setOnClickListener
                onButtonClick()
                onRightClick()
            }
            //endregion

            //region Setup title block
            dialogTitle.typeface = ValdadexFont.BOLD
            dialogTitle.setTextSize(16.0f)
            //endregion

            bindView(dialogContentContainer, savedInstanceState)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // let the dialog window span the full width and wrap its content vertically
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun onButtonClick() {}

    open fun onLeftClick() {}

    open fun onRightClick() {}

    protected fun setButton(@StringRes text: Int) = setLeftButton(text)

    protected fun setLeftButton(@StringRes text: Int) {
        // A resource id of zero or below hides and disables the button, so setLeftButton(0)
        // removes it, and the footer too if the right button is hidden.
        isLeftButtonEnabled = text > 0
        isLeftButtonVisible = text > 0
        binding.run {
            if (text > 0) leftButton.setText(text)
            leftButton.visibility = if (text > 0) View.VISIBLE else View.GONE
            leftButtonContainer.visibility = if (text > 0) View.VISIBLE else View.GONE
        }
        updateButtonContainer()
    }

    protected fun setRightButton(@StringRes text: Int) {
        isRightButtonEnabled = text > 0
        isRightButtonVisible = text > 0
        binding.run {
            if (text > 0) rightButton.setText(text)
            rightButton.visibility = if (text > 0) View.VISIBLE else View.GONE
            rightButtonContainer.visibility = if (text > 0) View.VISIBLE else View.GONE
        }
        updateButtonContainer()
    }

    /**
     * Swaps the label for a progress indicator without touching the enabled flag, so the container
     * stays clickable unless disabled separately.
     */
    fun setRightButtonLoading(state: Boolean) {
        binding.rightProgress.visibility = if (state) View.VISIBLE else View.GONE
        binding.rightButton.visibility = if (state) View.GONE else View.VISIBLE
    }

    private fun updateButtonContainer() {
        // Comparing against the current visibility means padding changes only on a transition.
        // Showing the row adds bottom padding of ViewHelper.px(50f) to the content; hiding it
        // resets the padding to zero.
        if ((isRightButtonVisible || isLeftButtonVisible) && binding.dialogButtons.visibility == View.GONE) {
            binding.dialogButtons.visibility = View.VISIBLE
            binding.dialogContentContainer.setPadding(0, 0, 0, ViewHelper.px(50f))
        } else if ((!isRightButtonVisible && !isLeftButtonVisible) && binding.dialogButtons.visibility == View.VISIBLE) {
            binding.dialogButtons.visibility = View.GONE
            binding.dialogContentContainer.setPadding(0, 0, 0, 0)
        }
    }

    protected open fun bindView(container: ViewGroup, savedInstanceState: Bundle?) {}

    protected fun setGravity(gravity: Int) {
        dialog?.window?.setGravity(gravity)
    }

    protected fun setTitle(@StringRes title: Int) {
        binding.dialogTitle.setText(title)
    }

    protected fun setTitle(title: String) {
        binding.dialogTitle.text = title
    }

    fun dismissDialog() {
        // Hides the keyboard before dismissing, using the fragment's view.
        KeyboardUtils.hideKeyboard(view)

        (dialog?.context as ContextWrapper?)?.baseContext?.let { context ->
            // If the base context isn't an activity, or if it is but it's not finishing
            // dismiss the dialog
            if (context is Activity && context.isFinishing) {
                // Dismissing while the host activity is finishing is skipped. If the dialog's
                // context has no base context, nothing is dismissed either.
                return
            } else {
                dialog?.dismiss()
            }
        }
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager makes this a silent no-op; otherwise the dialog is shown with the
        // concrete subclass's simple name as its tag.
        fragmentManager ?: return

        show(fragmentManager, this::class.java.simpleName)
    }

    fun showWarningMessage(show: Boolean) {
        binding.warningMessage.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        const val CORNER_RADIUS = 5
    }
}
