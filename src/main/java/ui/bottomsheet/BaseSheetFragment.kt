/*
 * Base for bottom sheet dialogs that put subclass content above a shared bar with one cancel
 * button and two alternative confirm buttons, all of which route to a ScreenPresenter.
 * onCreateView inflates the button bar and returns a frame layout. onViewCreated binds the title
 * views, calls setupContent, sets the sheet behavior, adds the subclass binding's root to the
 * frame, subscribes to controller events and finally calls setupListeners. Subclasses must call
 * setBinding by the time setupContent returns. An optional keyboard watcher is registered while
 * the fragment is resumed, and onStateChanged shifts the content and bar above the keyboard.
 */
package ui.bottomsheet

import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.R
import app.core.KeyboardUtils
import app.core.ListenerRegistry
import app.core.StateListener
import app.device.ScreenMetrics
import app.extensions.applyDismissibleBehavior
import app.extensions.attachBottomSheetContent
import app.extensions.expandBottomSheet
import app.extensions.setDebouncedClickAction
import app.extensions.setSheetDraggable
import app.extensions.toColorInt
import app.extensions.toDrawable
import app.ui.binding.FrameContainerBinding
import app.ui.binding.ImageTextBinding3
import com.valdadex.valdadex.databinding.FragmentBaseBottomSheetStickyBinding as ThreeButtonBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import design.R as DesignR
import ui.dropdown.NotificationDropdown

abstract class BaseSheetFragment<B : ViewBinding> : BottomSheetDialogFragment(), StateListener {
    /**
     * Returns false unless a subclass overrides it; when true, onViewCreated applies the
     * dismissible behavior.
     */
    open fun isDismissible(): Boolean = dismissible
    /**
     * When true, onViewCreated attaches the button bar through attachBottomSheetContent, and
     * onStateChanged also lifts the bar above the keyboard.
     */
    open fun shouldAdjustForKeyboard(): Boolean = adjustForKeyboard
    /**
     * Holds the subclass content set through setBinding; it is cleared with the view.
     */
    private var binding: ViewBinding? = null
    private var _titleBinding: ImageTextBinding3? = null
    /**
     * Exists only from onCreateView until onDestroyView, so the sheetBinding getter throws outside
     * that window.
     */
    private var _sheetBinding: ThreeButtonBinding? = null
    /**
     * Bound from the fragment's root view, the frame returned by onCreateView, so it is usable
     * only once that view exists.
     */
    private val parentBinding by viewBinding(FrameContainerBinding::bind)
    /**
     * Must be set before the sheet resumes to receive keyboard callbacks, since registration
     * happens only in onResume.
     */
    private var keyboardWatcher: ListenerRegistry? = null
    private var dismissible = false
    private val rootLayout = _sheetBinding?.root
    private val adjustForKeyboard = true
    private val defaultGravity = -1

    private val sheetBinding: ThreeButtonBinding
        get() = _sheetBinding!!

    protected val bindingOrNull get() = binding
    /**
     * Throws until onViewCreated binds the title, so setTitle and setCloseButtonEnabled work from
     * setupContent onward.
     */
    private val titleBinding get() = _titleBinding!!
    protected val inflater: LayoutInflater
        get() = requireActivity().layoutInflater

    /**
     * A cancelled dialog reports dismissal here, while a controller event reports it from the
     * observer in onViewCreated.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onSheetDismissed()
    }

    protected abstract fun getController(): ScreenPresenter<*>
    open fun onSheetDismissed() {}

    protected fun getBinding(): ViewBinding {
        return binding!!
    }

    abstract fun setupListeners()

    abstract fun setupContent()

    protected fun setKeyboardWatcher(keyboardWatcher: ListenerRegistry) {
        this.keyboardWatcher = keyboardWatcher
    }

    /**
     * A null title hides the label rather than showing empty text.
     */
    protected fun setTitle(title: String?) {
        val binding = titleBinding.label
        binding.text = title
        binding.isVisible = title != null
    }

    protected fun setCloseButtonEnabled(enabled: Boolean) {
        val binding = titleBinding.iconPrimary
        binding.isVisible = enabled
        // The close icon calls the controller's onStop, the same call as the cancel button.
        binding.setDebouncedClickAction(action = {
            getController().onStop()
        })
    }

    protected fun setBinding(binding: ViewBinding) {
        this.binding = binding
    }

    override fun onResume() {
        super.onResume()
        updateDialogWidth()
        // The watcher is registered on every resume and removed in onPause, so keyboard callbacks
        // arrive only while the sheet is in the foreground.
        keyboardWatcher?.register(requireActivity(), this)
    }

    override fun onPause() {
        super.onPause()
        keyboardWatcher?.unregister(this)
    }

    // Half the screen width in landscape or on tablets, full width otherwise.
    private fun updateDialogWidth() {
        // System metrics give the full display width; for example, 2400 px in landscape gives a
        // sheet 1200 px wide.
        val size = Resources.getSystem().displayMetrics.widthPixels
        val widthPixel = if (!ScreenMetrics.isLandscape(context) && !ScreenMetrics.isTablet(context)) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            size / 2
        }
        dialog?.window?.setLayout(widthPixel, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    protected fun showSuccessOnActivity(title: String? = null, message: String? = null) {
        // The dropdown is shown on the activity, whereas showError places it inside the dialog
        // container.
        NotificationDropdown.successDropdown().showTitleText(title, message, requireActivity())
    }

    protected fun showError(title: String? = null, message: String? = null) {
        // Without a dialog there is no container to host the dropdown, so the error is not shown.
        val dialog = dialog ?: return
        val group = dialog.findViewById<ViewGroup>(DesignR.id.dialog_container)
        NotificationDropdown.errorDropdown().showTitleTextInGroup(title, message, requireActivity(), group)
    }

    private fun onNegativeClick(view: View) {
        getController().onStop()
    }

    private fun onPrimaryClick(view: View) {
        getController().onConfirm()
    }

    /**
     * This calls the same onConfirm as the primary button, and setPositiveButton shows only one of
     * the two.
     */
    private fun onSecondaryClick(view: View) {
        getController().onConfirm()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The bar is inflated but not added here; onViewCreated attaches it only when
        // shouldAdjustForKeyboard is true.
        _sheetBinding = ThreeButtonBinding.inflate(inflater).apply {
            buttonBaseSheetCancel.setOnClickListener(::onNegativeClick)
            buttonBaseSheetConfirmPrimary.setOnClickListener(::onPrimaryClick)
            buttonBaseSheetConfirmSuccess.setOnClickListener(::onSecondaryClick)
        }
        // The returned frame is what parentBinding binds and where the subclass content is added.
        return inflater.inflate(R.layout.fragment_base_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        _sheetBinding = null
        _titleBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        _sheetBinding = null
        _titleBinding = null
    }

    protected fun setNegativeButton(
        text: String? = null,
        textColorRes: Int = 0,
    ) {
        val negativeButton = sheetBinding.buttonBaseSheetCancel
        // A null text hides the button, and a color of 0 keeps the current text color.
        negativeButton.isVisible = text != null
        negativeButton.text = text
        if (textColorRes != 0) {
            val color = textColorRes.toColorInt(requireContext())
            negativeButton.setTextColor(color)
        }
        updateSpaceVisibility()
    }

    protected fun setPositiveButton(
        text: String? = null,
        isPrimary: Boolean = true,
        drawableEndRes: Int = 0,
        drawableTintColor: Int = 0,
    ) {
        val positiveButton = sheetBinding.buttonBaseSheetConfirmPrimary
        // isPrimary decides which confirm button shows the text and hides the other; both are
        // hidden when text is null.
        positiveButton.isVisible = text != null && isPrimary
        positiveButton.text = text
        if (drawableEndRes != 0) {
            (positiveButton as MaterialButton).icon = drawableEndRes.toDrawable(requireContext())
        }

        // Any nonzero value applies the fixed button_icon_tint resource, so the argument only
        // switches tinting on.
        if (drawableTintColor != 0) {
            (positiveButton as MaterialButton).setIconTintResource(R.color.button_icon_tint)
        }

        val secondaryButton = sheetBinding.buttonBaseSheetConfirmSuccess
        secondaryButton.isVisible = text != null && !isPrimary
        secondaryButton.text = text
        if (drawableEndRes != 0) {
            (secondaryButton as MaterialButton).icon = drawableEndRes.toDrawable(requireContext())
        }
        if (drawableTintColor != 0) {
            (secondaryButton as MaterialButton).setIconTintResource(R.color.button_icon_tint)
        }
        // The container is hidden when neither confirm button shows, and updateSpaceVisibility
        // reads that state next.
        sheetBinding.containerBaseSheetConfirm.isVisible = positiveButton.isVisible || secondaryButton.isVisible
        updateSpaceVisibility()
    }

    protected fun setButtonsEnabled(enabled: Boolean) {
        // Goes through the nullable binding, so the call does nothing when no view exists.
        _sheetBinding?.buttonBaseSheetConfirmPrimary?.isEnabled = enabled
        _sheetBinding?.buttonBaseSheetConfirmSuccess?.isEnabled = enabled
    }

    // The space is only shown when both the confirm container and the cancel button are visible.
    private fun updateSpaceVisibility() {
        val spaceViews = sheetBinding.spaceBaseSheet
        val positiveButton = sheetBinding.containerBaseSheetConfirm.isVisible && sheetBinding.buttonBaseSheetCancel.isVisible
        spaceViews.isVisible = positiveButton
    }

    fun showStickyDivider() {
        sheetBinding.stickyDivider.isVisible = true
    }

    fun hideCancelButton() {
        sheetBinding.buttonBaseSheetCancel.isVisible = false
        // The spacer is hidden directly because updateSpaceVisibility is not run here.
        sheetBinding.spaceBaseSheet.isVisible = false
    }

    fun getDialogContainer(): ViewGroup? {
        val containerId = DesignR.id.dialog_container
        return dialog?.findViewById(containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title views are in the fragment root layout and are bound before setupContent so it
        // can call setTitle.
        _titleBinding = ImageTextBinding3.bind(parentBinding.root)
        // setupContent must call setBinding, because getBinding further down throws otherwise.
        setupContent()
        if (shouldAdjustForKeyboard()) {
            val sheetRoot = sheetBinding.root
            attachBottomSheetContent(sheetRoot)
        }
        setSheetDraggable(true)
        expandBottomSheet()
        if (isDismissible()) {
            applyDismissibleBehavior()
        }
        parentBinding.container.addView(getBinding().root)
        // Any event, whatever its Boolean value, reports dismissal, hides the keyboard and closes
        // the sheet; it is observed with the view lifecycle owner.
        getController().mainStore.observeEvents(viewLifecycleOwner) { _: Boolean ->
            onSheetDismissed()
            KeyboardUtils.hideKeyboard(view)
            dismiss()
        }

        // This runs last, so listeners are attached to content that is already in place.
        setupListeners()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment transaction committed after the state is saved throws, so the request is
        // ignored.
        if (manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }

    // Lifts the content above the keyboard; skipped in landscape.
    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        (getBinding().root.layoutParams as FrameLayout.LayoutParams).bottomMargin = keyboardHeight
        if (shouldAdjustForKeyboard()) {
            (sheetBinding.root.layoutParams as FrameLayout.LayoutParams).bottomMargin = keyboardHeight
        }
        // Both roots are laid out again so the new margins take effect.
        getBinding().root.requestLayout()
        sheetBinding.root.requestLayout()
    }
}
