/*
 * Shows a date wheel picker as a Compose bottom sheet. Its body is `DateWheelPickerView`, whose
 * events go to the view model's `onEvent`. The header shows the state's title, and the footer is
 * empty. The sheet cannot be dismissed by the user.
 */
package app.datepicker

import ui.bottomsheet.BaseComposeBottomSheet
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import ui.bottomsheet.bottomSheetHeader

class DateWheelPickerBottomSheet : BaseComposeBottomSheet<DateWheelPickerState>() {
    override val viewModel: DateEntryViewModel by viewModels()
    private var cancelable: Boolean = true

    companion object {
        /**
         * Puts the start date string, which may be null, and the title into the fragment arguments
         * under the keys below.
         */
        fun newInstance(startDateIso: String?, title: String): DateWheelPickerBottomSheet =
            DateWheelPickerBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_START_DATE_ISO, startDateIso)
                    putString(ARG_TITLE, title)
                }
            }

        private const val ARG_START_DATE_ISO = "arg_start_date_iso"
        private const val ARG_TITLE = "arg_title"
    }

    @Composable
    override fun Body(state: DateWheelPickerState) {
        DateWheelPickerView(state = state, onEvent = viewModel::onEvent)
    }

    @Composable
    override fun Footer(state: DateWheelPickerState) {}

    @Composable
    override fun Header(state: DateWheelPickerState) {
        bottomSheetHeader(title = state.title)
    }

    /**
     * Reads the private flag, which the shown code never changes from true.
     */
    override val isShowListenerEnabled get() = cancelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after `super.onCreate` and turns off dismissal by back press or an outside touch.
        isCancelable = false
    }
}
