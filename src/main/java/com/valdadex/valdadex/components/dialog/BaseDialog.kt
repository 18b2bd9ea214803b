/*
 * A centered dialog shell that inflates one shared layout holding a content container and a
 * positive and a negative button. Subclasses fill the container in bindView and override the click
 * hooks, which by default just dismiss. onCreateView styles the window before inflating.
 * onViewCreated then wires the buttons and calls bindView, so the button-text setters can be used
 * from bindView onward.
 */
package com.valdadex.valdadex.components.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentBaseDialogBinding
import com.valdadex.valdadex.util.extensions.toPx

abstract class BaseDialog : DialogFragment() {

    /**
     * This reads from the fragment's view, so the button-text setters only work once onCreateView
     * has returned a view.
     */
    private val binding by viewBinding(FragmentBaseDialogBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the fragment has no dialog or window, this styling is skipped.
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            it.decorView.setPadding(0, 12.toPx, 0, 12.toPx)
            // The window resizes when the soft keyboard opens, so content typed into the dialog
            // stays visible.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return inflater.inflate(R.layout.fragment_base_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            positiveButton.setOnClickListener { onPositiveClicked() }
            negativeButton.setOnClickListener { onNegativeClicked() }
            // The listeners are set before bindView runs, and the subclass adds its own views into
            // the shared content container.
            bindView(savedInstanceState, content)
        }
    }

    protected open fun bindView(savedInstanceState: Bundle?, container: ViewGroup) {}

    protected open fun onPositiveClicked() = dismissDialog()

    protected open fun onNegativeClicked() = dismissDialog()

    /**
     * This does nothing when the fragment has no dialog.
     */
    protected open fun dismissDialog() = dialog?.dismiss()

    protected open fun setPositiveButtonText(string: String) {
        binding.positiveButton.text = string
    }

    protected open fun setNegativeButtonText(string: String) {
        binding.negativeButton.text = string
    }

}
