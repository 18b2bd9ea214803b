/*
 * Renders the picker body: a date wheel, an optional error line and a save button, stacked in a
 * full-width column. Nothing is stored here. Each wheel snap and the save tap are sent as actions
 * through `onEvent`, and the caller rebuilds the `state` from them.
 */
package app.datepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.WheelDatePicker
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import components.DWTextButton
import valdadex.components.compose.RegularText as DWText
import valdadex.components.compose.appColors
import resources.R
import java.time.LocalDate

@Composable
fun DateWheelPickerView(state: DateWheelPickerState, onEvent: (DatePickerAction) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        WheelDatePicker(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 32.dp)
                .fillMaxWidth(),
            startDate = state.startDate,
            yearsRange = IntRange(1900, LocalDate.now().year),
            textColor = MaterialTheme.appColors.black,
            selectorProperties = WheelPickerDefaults.selectorProperties(
                enabled = true,
                shape = RoundedCornerShape(0.dp),
                color = Color.Transparent,
                border = null
            ),
            ) { onEvent(SnappedDate(it)) }

        // The error line appears only for a non-empty message, so the default "" hides it.
        if (state.error.isNotEmpty()) {
            DWText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = state.error,
                color = colorResource(R.color.dw_semantic_error))
        }

        DWTextButton(
            text = stringResource(R.string.dw_save))
        { onEvent(ConfirmClick.INSTANCE) }
    }
}
