/*
 * Provides a dialog base for bottom sheets that wraps a subclass's view binding in a shared frame
 * with a title, a close icon and an optional sticky bar of cancel and confirm buttons. The
 * fragment inflates the shared frame and the button bar first. onViewCreated then has the subclass
 * build its binding, inserts it, expands the sheet and calls setup. Button clicks go to the view
 * model's onCancel and onConfirm, and the view model's dismiss event closes the dialog. On resume
 * it resizes the dialog width and, when a keyboard watcher was supplied, lifts the content above
 * the keyboard.
 */
package com.valdadex.valdadex.components.bottomsheet

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.FragmentBaseBottomSheetBinding
import com.valdadex.valdadex.databinding.FragmentBaseBottomSheetStickyBinding
import com.valdadex.valdadex.util.KeyboardToggleListener
import com.valdadex.valdadex.util.KeyboardWatcher
import com.valdadex.valdadex.util.Screen
import com.valdadex.valdadex.util.extensions.addStickyView
import com.valdadex.valdadex.util.extensions.expand
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.setSkipCollapsed
import app.extensions.toColorInt
import app.extensions.toDrawableRes

/**
 * Subclasses must assign _binding in setBinding and supply viewModel, and may set contentContainer
 * to a view id in their layout so that view is resized after the first layout.
 */
abstract class BaseBottomSheet<B : ViewBinding> : BottomSheetDialogFragment(),
    KeyboardToggleListener {

    protected var _binding: B? = null
    private var _stickyBinding: FragmentBaseBottomSheetStickyBinding? = null
    /**
     * Throws if read before setBinding assigns _binding or after the view is destroyed.
     */
    val binding get() = _binding!!
    protected val inflater get() = requireActivity().layoutInflater

    /**
     * Bound from the fragment's view, so it can only be used from onViewCreated on, once
     * onCreateView has returned the shared layout.
     */
    private val parentBinding: FragmentBaseBottomSheetBinding by viewBinding { fragment: Fragment ->
        FragmentBaseBottomSheetBinding.bind(fragment.requireView())
    }

    protected val parentBindingRoot get() = parentBinding.root
    private val stickyBinding get() = _stickyBinding!!
    private var keyboardWatcher: KeyboardWatcher? = null
    /**
     * When overridden to false, the button bar is still inflated and wired but never attached to
     * the sheet.
     */
    open val hasSticky: Boolean = true
    /**
     * Id of a view inside the subclass layout to resize; the default -1 equals View.NO_ID, for
     * which findViewById returns null, so no resizing happens.
     */
    open val contentContainer: Int = -1

    /**
     * Null before onCreateView and after the view or fragment is destroyed.
     */
    val buttonView: LinearLayout? get() = _stickyBinding?.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both confirm buttons forward to the same onConfirm; setPositiveButton chooses which of
        // them is shown.
        _stickyBinding = FragmentBaseBottomSheetStickyBinding.inflate(inflater).apply {
            buttonBaseSheetCancel.setOnClickListener { viewModel.onCancel() }
            buttonBaseSheetConfirmPrimary.setOnClickListener { viewModel.onConfirm() }
            buttonBaseSheetConfirmSuccess.setOnClickListener { viewModel.onConfirm() }
        }

        return inflater.inflate(R.layout.fragment_base_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first, because the steps below read binding, which throws until setBinding has
        // assigned _binding.
        setBinding()

        if (hasSticky) {
            addStickyView(stickyBinding.root)
        }

        setSkipCollapsed(true)
        expand()

        parentBinding.containerBaseBottomSheet.addView(binding.root)

        // Cancel, the close icon and any view model call that fires dismissEvent end here, closing
        // the dialog.
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        // setup runs after the content is attached, so subclasses can call setTitle and the button
        // setters against live views.
        setup()

        // Waits for the first layout so that parentBindingRoot.height is measured rather than zero
        // when setContentHeight uses it.
        parentBindingRoot.doOnLayout { setContentHeight() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _stickyBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        _stickyBinding = null
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, so the width follows the current orientation.
        setDialogWidth()

        // Without an earlier setKeyboardWatcher call, keyboardWatcher is null and keyboard changes
        // are never reported; onPause removes the listener again.
        keyboardWatcher?.addKeyboardToggleListener(requireActivity(), this)
    }

    override fun onPause() {
        super.onPause()
        keyboardWatcher?.removeKeyboardToggleListener(this)
    }

    override fun onKeyboardToggled(isShown: Boolean, keyboardHeight: Int) {
        // In landscape the margins are not touched. Otherwise both roots take the keyboard height
        // as their bottom margin, which lifts them above the keyboard. The content root must have
        // FrameLayout params or the cast throws, while the button bar is skipped if its params
        // differ.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }

        (binding.root.layoutParams as FrameLayout.LayoutParams).bottomMargin = keyboardHeight
        (stickyBinding.root.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = keyboardHeight
        binding.root.requestLayout()
        stickyBinding.root.requestLayout()
    }

    /**
     * Passing null hides the title view instead of showing empty text.
     */
    protected fun setTitle(title: String? = null) {
        parentBinding.textBaseBottomSheetTitle.apply {
            this.text = title
            isVisible = title != null
        }
    }

    /**
     * The listener is attached even when the icon is hidden; tapping the visible icon cancels
     * through the view model, which dismisses by default.
     */
    protected fun setTitleClose(
        enabled: Boolean = false,
    ) {
        parentBinding.imageBaseBottomSheetClose.apply {
            isVisible = enabled
            setPreventDoubleClickListener {
                viewModel.onCancel()
            }
        }
    }

    /**
     * A null text hides the cancel button, and a textColorRes of 0 keeps its current color; the
     * sticky binding must exist.
     */
    protected fun setNegativeButton(
        text: String? = null,
        @ColorRes textColorRes: Int = 0,
    ) {
        stickyBinding.buttonBaseSheetCancel.apply {
            isVisible = text != null
            this.text = text

            if (textColorRes != 0) {
                setTextColor(textColorRes.toColorInt(requireContext()))
            }
        }

        handleStickySpacing()
    }

    /**
     * isPrimary picks which of the two confirm buttons shows the text, e.g. isPrimary=false shows
     * the success button and hides the primary one. A null text hides both, and through the
     * container check it also hides the whole confirm group.
     */
    protected fun setPositiveButton(
        text: String? = null,
        isPrimary: Boolean = true,
        @DrawableRes drawableEndRes: Int = 0,
    ) {
        stickyBinding.buttonBaseSheetConfirmPrimary.apply {
            isVisible = text != null && isPrimary
            this.text = text

            // The button is cast to MaterialButton to set the icon; a value of 0 leaves any
            // existing icon in place.
            if (drawableEndRes != 0) {
                (this as MaterialButton).icon = drawableEndRes.toDrawableRes(requireContext())
            }
        }

        stickyBinding.buttonBaseSheetConfirmSuccess.apply {
            isVisible = text != null && !isPrimary
            this.text = text

            if (drawableEndRes != 0) {
                (this as MaterialButton).icon = drawableEndRes.toDrawableRes(requireContext())
            }
        }

        stickyBinding.apply {
            containerBaseSheetConfirm.isVisible =
                buttonBaseSheetConfirmPrimary.isVisible || buttonBaseSheetConfirmSuccess.isVisible
        }

        handleStickySpacing()
    }

    /**
     * Does nothing when the sticky binding is absent, such as after the view is destroyed.
     */
    protected fun setPositiveButtonEnabled(enabled: Boolean) {
        _stickyBinding?.let { stickyBinding ->
            stickyBinding.buttonBaseSheetConfirmPrimary.isEnabled = enabled
            stickyBinding.buttonBaseSheetConfirmSuccess.isEnabled = enabled
        }
    }

    /**
     * The dropdown is attached to the root of the sheet's own view hierarchy, so it appears inside
     * the dialog window.
     */
    protected fun showSuccess(title: String?, message: String?) {
        NotificationDropdown.success().show(
            title,
            message,
            requireActivity(),
            requireView().rootView as ViewGroup,
        )
    }

    protected fun showError(title: String?, message: String?) {
        NotificationDropdown.error().show(
            title,
            message,
            requireActivity(),
            requireView().rootView as ViewGroup,
        )
    }

    /**
     * Must be called before onResume for keyboard changes to be tracked.
     */
    protected fun setKeyboardWatcher(keyboardWatcher: KeyboardWatcher) {
        this.keyboardWatcher = keyboardWatcher
    }

    /**
     * The spacer between cancel and the confirm group shows only when both are visible.
     */
    private fun handleStickySpacing() {
        stickyBinding.apply {
            spaceBaseSheet.isVisible =
                containerBaseSheetConfirm.isVisible && buttonBaseSheetCancel.isVisible
        }
    }

    // Sizes the content holder to half of the screen height left over by the sheet and status bar
    private fun setContentHeight() {
        // Returns early when no contentContainer view is found or the fragment has no activity.
        // Example: a 2000 px screen, a 100 px status bar and an 800 px sheet give (2000 - 100 -
        // 800) / 2 = 550 px.
        val contentHolder = binding.root.findViewById<View>(contentContainer) ?: return
        val window = activity?.window ?: return

        val statusBarHeight = Screen.getStatusBarPxHeight(window)
        val bottomSheetHeight = parentBindingRoot.height
        // System display metrics describe the whole physical screen, not the activity window.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val desiredCenterHeight = (screenHeight - statusBarHeight - bottomSheetHeight) / 2

        contentHolder.layoutParams.height = desiredCenterHeight
        contentHolder.requestLayout()

        contentHolder.requestFocus()
    }

    /**
     * Landscape or tablet devices get half the screen width, e.g. 2400 px becomes 1200 px, while
     * others fill the width; the height always matches the parent.
     */
    private fun setDialogWidth() {
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels

        val newWidth = when {
            DeviceDetails.isLandscape(context) || DeviceDetails.isTablet(context) -> {
                screenWidth / 2
            }

            else -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        dialog?.window?.setLayout(newWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    abstract fun setBinding()
    abstract fun setup()
    /**
     * Receives all button clicks and supplies the dismiss event that the sheet observes.
     */
    protected abstract val viewModel: BaseBottomSheetViewModel<*>
}
