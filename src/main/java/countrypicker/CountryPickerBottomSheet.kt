package countrypicker

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.valdadexBottomSheetHeader

/**
 * The country list of the log-in and registration sheets. A pick goes out on the shared
 * AccountLinkEvent flow, and the sheet closes.
 */
class CountryPickerBottomSheet : BaseComposeBottomSheet<CountryPickerState>() {

    private val pickerViewModel: CountryPickerViewModel by viewModels()

    override val viewModel: CountryPickerViewModel
        get() = pickerViewModel

    @Composable
    override fun Header(state: CountryPickerState) {
        valdadexBottomSheetHeader(onCloseClick = { viewModel.handleEvent(Dismiss) })
    }

    @Composable
    override fun Body(state: CountryPickerState) {
        CountryPickerView(state = state, onEvent = viewModel::handleEvent)
    }

    companion object {
        /** [countryCode] is marked as selected; [isPhoneCode] lists every country with its dialling code. */
        fun newInstance(countryCode: String?, isPhoneCode: Boolean = false): CountryPickerBottomSheet =
            CountryPickerBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("arg_selected_country_code", countryCode)
                    putBoolean("arg_show_phone_number", isPhoneCode)
                }
            }
    }
}
