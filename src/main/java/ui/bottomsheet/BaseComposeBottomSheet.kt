/*
 * Provides a base bottom-sheet fragment that draws its content with Compose from a presenter's
 * state flow, plus helpers that show error, info and success dropdowns. onCreateView wraps the
 * render hooks in a themed ComposeBottomSheet that recomposes on each new state. onViewCreated
 * wires the presenter's observable streams so that one of them dismisses the sheet and four others
 * raise dropdowns, either inside the dialog or over the host activity. Three open flags chosen by
 * subclasses steer styling, orientation locking, width and dragging. They are read at several
 * lifecycle points, so changing one midway would leave those points out of step.
 */
package ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.account.BaseActivity
import app.core.KeyboardUtils
import app.device.ScreenMetrics
import app.extensions.SheetWidth
import app.extensions.applyFillWidth
import app.extensions.lockPortrait
import app.extensions.setSheetDraggable
import app.extensions.setupBottomSheet
import app.extensions.unlockOrientation
import app.resources2.ThemeResourceIds
import app.resources3.IdRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import ui.dropdown.DropdownData
import ui.dropdown.NotificationDropdown
import valdadex.components.compose.AppTheme
import valdadex.components.compose.appColors

/**
 * S is the state type emitted by viewModel and handed to every render hook.
 */
abstract class BaseComposeBottomSheet<S> : BottomSheetDialogFragment() {

    /**
     * Checked in [onCreateDialog].
     */
    open val isShowListenerEnabled = false

    /**
     * Checked in [onCreate], [onViewCreated] and [onDestroy].
     */
    open val isEventBusEnabled = false

    /**
     * Selects the full-screen sheet theme in onCreate, and in onCreateView the background colour
     * instead of white.
     */
    open val isFullScreenStyle = false

    /**
     * Subclasses supply it; it is the source of the rendered state and of the streams observed in
     * onViewCreated.
     */
    protected abstract val viewModel: ScreenPresenter<S>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                renderSideEffects()

                // collectAsState recomposes the header, body and footer whenever stateFlow emits a
                // new value.
                val state by viewModel.stateFlow.collectAsState()
                val backgroundColor = if (isFullScreenStyle) MaterialTheme.appColors.background else MaterialTheme.appColors.white

                ComposeBottomSheet(
                    backgroundColor = backgroundColor,
                    headerContent = { renderHeader(state) },
                    bodyContent = { renderBody(state) },
                    footerContent = { renderFooter(state) }
                )
            }
        }
    }

    /**
     * Null before the dialog exists or after it is gone; otherwise it is the view carrying the
     * root container id.
     */
    val dialogContainer: ViewGroup?
        get() = dialog?.findViewById(IdRes.bottomSheetRootContainer)

    /**
     * requireActivity throws when the fragment is not attached; the safe cast yields null only for
     * an activity that is not a BaseActivity.
     */
    protected fun getHostActivityOrNull(): BaseActivity? =
        requireActivity() as? BaseActivity

    @Composable
    open fun renderSideEffects() = Unit

    // Subclasses draw the sheet by overriding either renderHeader/renderBody/renderFooter or
    // Header/Body/Footer.
    @Composable
    open fun renderHeader(state: S) = Header(state)

    @Composable
    open fun renderBody(state: S) = Body(state)

    @Composable
    open fun renderFooter(state: S) = Footer(state)

    @Composable
    open fun Header(state: S) = Unit

    @Composable
    open fun Body(state: S) = Unit

    @Composable
    open fun Footer(state: S) = Unit

    private fun showDropdownInDialog(
        component: NotificationDropdown,
        title: String?,
        message: String?
    ) {
        // Nothing is shown when both texts are null or empty, for example title "" and message
        // null.
        if (title.isNullOrEmpty() && message.isNullOrEmpty()) return
        // Without a dialog there is no container to host the dropdown, so the call is dropped.
        val dialog = dialog ?: return
        val group = dialog.findViewById<ViewGroup>(IdRes.bottomSheetRootContainer)
        component.showTitleTextInGroup(
            title,
            message,
            requireActivity(),
            group
        )
    }

    private fun showDropdownOnActivity(
        component: NotificationDropdown,
        title: String?,
        message: String?
    ) {
        if (title.isNullOrEmpty() && message.isNullOrEmpty()) return
        component.showTitleText(title, message, requireActivity())
    }

    /**
     * showOnActivity picks the target: false places the dropdown in the sheet's root container,
     * true attaches it to the activity.
     */
    protected fun showError(
        title: String? = null,
        message: String? = null,
        showOnActivity: Boolean = false,
    ) = when (showOnActivity) {
        true -> showDropdownOnActivity(NotificationDropdown.error(), title, message)
        false -> showDropdownInDialog(NotificationDropdown.error(), title, message)
    }

    /**
     * An empty message becomes null, so data with title "Failed" and message "" shows the title
     * alone; if the title is empty too, nothing appears.
     */
    protected fun showError(data: DropdownData, showOnActivity: Boolean = false) =
        showError(
            title = data.title,
            message = data.message.ifEmpty { null },
            showOnActivity = showOnActivity
        )

    protected fun showInfo(
        title: String? = null,
        message: String? = null,
        showOnActivity: Boolean = false
    ) = when (showOnActivity) {
        true -> showDropdownOnActivity(NotificationDropdown.info(), title, message)
        false -> showDropdownInDialog(NotificationDropdown.info(), title, message)
    }

    /**
     * Same mapping as the error overload, but here showOnActivity has no default.
     */
    protected fun showInfoDropdown(data: DropdownData, showOnActivity: Boolean) =
        showInfo(
            title = data.title,
            message = data.message.ifEmpty { null },
            showOnActivity = showOnActivity
        )

    protected fun showSuccess(
        title: String? = null,
        message: String? = null,
        showOnActivity: Boolean = false
    ) = when (showOnActivity) {
        true -> showDropdownOnActivity(NotificationDropdown.success(), title, message)
        false -> showDropdownInDialog(NotificationDropdown.success(), title, message)
    }

    protected fun showSuccessDropdown(data: DropdownData, showOnActivity: Boolean) =
        showSuccess(
            title = data.title,
            message = data.message.ifEmpty { null },
            showOnActivity = showOnActivity
        )

    /**
     * Runs from onCancel, so it fires when the dialog is cancelled (back press or outside touch),
     * not on a plain dismiss() call.
     */
    open fun onSheetCanceled() = Unit

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; turning off the
     * behavior's dragging stops swipe-to-dismiss.
     */
    private fun disableDragging(di: DialogInterface) {
        val bsd = di as BottomSheetDialog
        bsd.behavior.isDraggable = false
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onSheetCanceled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate.
        if (isFullScreenStyle)
            setStyle(DialogFragment.STYLE_NORMAL, ThemeResourceIds.fullScreenBottomSheet)
        // Phones lock to portrait when this flag is set, while tablets keep free rotation;
        // onDestroy unlocks whenever the flag is set.
        if (isEventBusEnabled && !ScreenMetrics.isTablet(context))
            lockPortrait()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener fires when the dialog is shown, which comes after onViewCreated has
            // made the sheet draggable, so with this flag the sheet ends up fixed.
            if (isShowListenerEnabled) setOnShowListener { disableDragging(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled) unlockOrientation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSheetDraggable(true)
        setupBottomSheet()

        // Any emission from mainStore closes the sheet, hiding the keyboard first so it does not
        // stay open over the host.
        viewModel.mainStore.observe(viewLifecycleOwner) {
            KeyboardUtils.hideKeyboard(view)
            dismiss()
        }

        // eventsOne shows its error inside the dialog, while the other three streams show their
        // dropdowns over the activity.
        viewModel.eventsOne.observe(viewLifecycleOwner) { showError(it) }
        viewModel.eventsTwo.observe(viewLifecycleOwner) { showInfoDropdown(it, true) }
        viewModel.eventsThree.observe(viewLifecycleOwner) { showError(it, true) }
        viewModel.eventsFour.observe(viewLifecycleOwner) { showSuccessDropdown(it, true) }

        // Tablets get the portrait full-screen width and phones the plain full-screen width.
        if (isEventBusEnabled) {
            val width = if (ScreenMetrics.isTablet(context)) {
                SheetWidth.FullScreenPortrait
            } else {
                SheetWidth.FullScreen
            }
            applyFillWidth(width)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When the manager's state is saved, the sheet is not shown at all.
        if (manager.isStateSaved) return
        // Skipping the call avoids the IllegalStateException that committing a fragment
        // transaction after state save raises.
        super.show(manager, tag)
    }
}
