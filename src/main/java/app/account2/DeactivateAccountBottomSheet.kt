/*
 * Shows the account deactivation sheet as a state-driven fragment, drawing its header, body and
 * footer from the DeactivateAccountState held by AccountViewModel. User actions go back as
 * DeactivateAccountUiEvent values through viewModel.onUiEvent, while cancel simply dismisses. Once
 * the view exists, each emission on the ViewModel's close stream shows a success message and then
 * calls onAccountDeactivated. Emissions on its errors stream are passed to showError.
 */
package app.account2

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.extensions.adjustResizeForKeyboard
import app.resources2.R
import app.extensions.unlockOrientation
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.bottomSheetHeader

class DeactivateAccountBottomSheet : BaseHiltFragmentWithState<DeactivateAccountState>() {
  companion object {
    fun newInstance() = DeactivateAccountBottomSheet()
  }

  override val viewModel: AccountViewModel by viewModels()

  @Composable
  override fun renderBody(state: DeactivateAccountState) {
    // Body interactions go through the same onUiEvent entry as the header and footer, so state
    // changes stay in the ViewModel.
    DeactivateAccountContent(state = state, onEvent = { viewModel.onUiEvent(it) })
  }

  @Composable
  override fun renderFooter(state: DeactivateAccountState) {
    // Any selection id other than the two listed, including the empty default, falls through to
    // the remove label.
    val cancelString = stringResource(R.string.cancel)
    // The confirm label depends on the selected deactivation type
    val confirmButtonText =
      when (state.selectedRadioButtonId) {
        "Temporary" -> stringResource(R.string.account_deactivation_sheet_title)
        "Permanent" -> stringResource(R.string.account_deactivation_sheet_confirm_action_permanent)
        else -> stringResource(R.string.remove)
      }

    ValdadexBottomSheetFooter(
      secondaryText = cancelString,
      onSecondaryClick = { dismiss() },
      primaryText = confirmButtonText,
      primaryButtonEnabled = state.isConfirmButtonEnabled,
      isLoading = state.isLoading,
      onPrimaryClick = { viewModel.onUiEvent(ConfirmClicked) }
    )
  }

  @Composable
  override fun renderHeader(state: DeactivateAccountState) {
    val title = stringResource(R.string.account_deactivation_sheet_title)
    bottomSheetHeader(
      title = title,
      isDragHandleVisible = true,
      onCloseClick = { viewModel.onUiEvent(CloseClicked) }
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    unlockOrientation()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
      adjustResizeForKeyboard()
    }
    // The emitted close value is ignored; each emission shows the success text with showOnActivity
    // set and then reports completion to the ViewModel.
    viewModel.close.observe(viewLifecycleOwner) {
      showSuccess(getString(R.string.account_deactivation_success_message), showOnActivity = true)
      viewModel.onAccountDeactivated()
    }
    viewModel.errors.observe(viewLifecycleOwner) {
      showError(it)
    }
  }
}
