/*
 * Shows a Compose bottom sheet where the user picks values for one attribute, forwarding header
 * close, save clicks and body events to AttributesViewModel. The base class calls the three render
 * methods with the current state. A count from the view model's events LiveData is shown as a
 * pluralised dropdown notification inside the dialog container. Callers create the sheet through
 * newInstance, which stores the attribute id and type as fragment arguments.
 */
package app.attributes.picker

import ui.bottomsheet.BaseComposeBottomSheet
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.extensions.adjustResizeForKeyboard
import app.resources2.R
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeaderNestedScrollCompat
import ui.dropdown.NotificationDropdown

class AttributeValuePickerBottomSheet : BaseComposeBottomSheet<AttributeValuePickerState>() {

    override val viewModel: AttributesViewModel by viewModels()

    @Composable
    override fun renderBody(state: AttributeValuePickerState) {
        AttributeValuePicker(state = state, onEvent = viewModel::onEvent)
    }

    @Composable
    override fun renderHeader(state: AttributeValuePickerState) {

        valdadexBottomSheetHeaderNestedScrollCompat(
            title = state.attributeDisplayName,
            showCloseButton = true
        ) {
            viewModel.onEvent(CloseEvent)
        }
    }

    @Composable
    override fun renderFooter(state: AttributeValuePickerState) {
        ValdadexBottomSheetFooter(
            primaryButtonText = stringResource(R.string.attribute_value_picker_save),
            onPrimaryButtonClicked = { viewModel.onEvent(SaveEvent) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adjustResizeForKeyboard()


        // Nothing is shown when dialogContainer is null; the count both picks the plural form and
        // fills the message, so a count of 3 uses the plural text with 3 in it.
        viewModel.events.observe(viewLifecycleOwner) { count ->
            dialogContainer?.let { viewGroup ->
                NotificationDropdown.instance().showTitleTextInGroup(
                    getString(R.string.attribute_value_picker_notification_title),
                    resources.getQuantityString(R.plurals.attribute_value_picker_notification_message, count, count),
                    requireActivity(),
                    viewGroup
                )
            }
        }
    }

    companion object {
        /**
         * Putting the values in the arguments Bundle lets them survive the system recreating the
         * fragment, which a constructor parameter would not.
         */
        fun newInstance(attributeId: String, attributeType: String): AttributeValuePickerBottomSheet {
            val fragment = AttributeValuePickerBottomSheet()
            val args = bundleOf()
            args.putString("arg_attribute_id", attributeId)
            args.putString("arg_attribute_type", attributeType)
            fragment.arguments = args
            return fragment
        }
    }
}
