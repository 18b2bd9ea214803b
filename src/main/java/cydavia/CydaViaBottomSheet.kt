/*
 * Shows a bottom sheet for saving, editing or deleting a saved search, drawing header, body and
 * footer from a CydaViaState through the base class's render hooks. The static show() packs the
 * sheet's inputs into the fragment arguments. Once the view exists, the sheet watches the view
 * model's save, delete and update results. On a true result it shows a success message on the
 * activity, sends an empty fragment result and dismisses itself. On a false result it shows an
 * error and stays open, and a settings event hands off to the injected PermissionRequester.
 */
package cydavia

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.core.AttributeValues
import app.resources2.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.PermissionRequester
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader

/**
 * Hilt injects permissionManager when the fragment attaches, so it is set before observeEvents can
 * use it in onViewCreated.
 */
@AndroidEntryPoint
class CydaViaBottomSheet : BaseHiltEmailSettingsFragment<CydaViaState>() {
    /**
     * viewModels() scopes this instance to the fragment, so it survives configuration changes; the
     * base class reaches it through the viewModel override at the end.
     */
    private val viewModelDelegate: SavedSearchViewModel by viewModels()

    @Inject
    lateinit var permissionManager: PermissionRequester

    companion object {
        /**
         * These are the argument keys that show() writes; SAVED_SEARCH_REQUEST_KEY is the key
         * publishResultAndClose sends its result under.
         */
        const val ARG_SAVED_SEARCH_ID = "arg_saved_search_id"
        const val ARG_SEARCH_ID = "arg_search_id"
        const val ARG_USE_DELETE_WITH_UNDO = "arg_use_delete_with_undo"
        const val ARG_SAVED_SEARCH_TYPE = "arg_saved_search_type"
        const val SAVED_SEARCH_REQUEST_KEY = "saved_search_request_key"

        /**
         * savedSearchId defaults to -1 and useDeleteWithUndo to false, while searchId and
         * savedSearchType must be given.
         */
        fun show(
            fragmentManager: FragmentManager,
            savedSearchId: Int = -1,
            searchId: String,
            useDeleteWithUndo: Boolean = false,
            savedSearchType: AttributeValues.SearchViewType
        ) {
            val fragment = CydaViaBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SAVED_SEARCH_ID, savedSearchId)
                    putString(ARG_SEARCH_ID, searchId)
                    putBoolean(ARG_USE_DELETE_WITH_UNDO, useDeleteWithUndo)
                    // orEmpty stores a null type value as an empty string, so the argument is
                    // always a non-null String.
                    putString(ARG_SAVED_SEARCH_TYPE, savedSearchType.value.orEmpty())
                }
            }
            fragment.show(fragmentManager, "saved_search_sheet")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again for each new view.
        observeEvents()
    }

    private fun observeEvents() {
        with(viewModel) {
            // The three result streams below share one pattern: true shows a message, publishes
            // and closes; false shows an error and leaves the sheet open.
            saveSuccess.observe(viewLifecycleOwner) { success ->
                if (success) {
                    showSuccessMessage(
                        getString(R.string.new_saved_search_saved),
                        isSuccess = true
                    )
                    publishResultAndClose()
                } else {
                    showErrorMessage(
                        getString(R.string.unable_to_save),
                        isSuccess = false
                    )
                }
            }

            deleteSuccess.observe(viewLifecycleOwner) { success ->
                if (success) {
                    showSuccessMessage(
                        getString(R.string.delete_saved_search_success),
                        isSuccess = true
                    )
                    publishResultAndClose()
                } else {
                    showErrorMessage(
                        getString(R.string.delete_saved_search_fail),
                        isSuccess = false
                    )
                }
            }

            updateSuccess.observe(viewLifecycleOwner) { success ->
                if (success) {
                    showSuccessMessage(
                        getString(R.string.saved_search_updated),
                        isSuccess = true
                    )
                    publishResultAndClose()
                } else {
                    showErrorMessage(
                        getString(R.string.saved_search_could_not_be_updated),
                        isSuccess = false
                    )
                }
            }

            // The event's value is ignored; any emission opens settings.
            openSettingsEvent.observe(viewLifecycleOwner) {
                permissionManager.openSettings()
            }
        }
    }

    // The sheet closes right after, so the message shows on the activity.
    private fun showSuccessMessage(message: String, isSuccess: Boolean) = showErrorMessage(message, isSuccess)

    /**
     * isSuccess alone chooses showSuccess or showError; both show on the activity, so the message
     * outlives the dismissed sheet.
     */
    private fun showErrorMessage(message: String, isSuccess: Boolean) =
        if (isSuccess) showSuccess(title = message, showOnActivity = true) else showError(title = message, showOnActivity = true)

    // Tells the parent that the saved searches changed, then closes the sheet
    private fun publishResultAndClose() {
        // Bundle.EMPTY is sent because the result carries no data; the key by itself signals the
        // change.
        parentFragmentManager.setFragmentResult(SAVED_SEARCH_REQUEST_KEY, Bundle.EMPTY)
        dismiss()
    }

    @Composable
    override fun renderHeader(state: CydaViaState) {
        // The title depends on state.hasSavedSearch. The close button sends CloseClicked, which is
        // an alias of BackButtonClicked.
        valdadexBottomSheetHeader(
            text = stringResource(
                if (state.hasSavedSearch) R.string.edit_saved_search
                else R.string.set_saved_search_title_upper
            ),
            showCloseButton = true,
            onCloseClick = { viewModel.onEvent(CloseClicked) }
        )
    }

    @Composable
    override fun renderBody(state: CydaViaState) {
        // A LazyColumn with one item lets the whole CydaViaView scroll as a single block.
        LazyColumn {
            item{
                CydaViaView(
                    state = state,
                    modifier = Modifier
                        .background(colorResource(R.color.body_background))
                        .padding(16.dp),
                    onEvent = viewModel::onEvent
                )
            }
        }
    }

    @Composable
    override fun renderFooter(state: CydaViaState) {
        // The primary label also follows hasSavedSearch. SubmitClicked is an alias of
        // DoneButtonClicked, the same event as CydaViaEvent.Save.
        ValdadexBottomSheetFooter(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(
                    top = 16.dp,
                    bottom = 32.dp
                ),
            buttonOnePrimaryText = stringResource(
                if (state.hasSavedSearch) R.string.button_edit
                else R.string.button_submit
            ),
            onClickPrimaryButton = { viewModel.onEvent(SubmitClicked) }
        )
    }

    /**
     * The base class reads the view model through this property, so all renders share the same
     * instance.
     */
    override val viewModel: SavedSearchViewModel
        get() = viewModelDelegate
}
