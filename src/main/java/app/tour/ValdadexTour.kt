package app.tour

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors

/**
 * A one-time tour step over [content]: until it has been dismissed once (kept under [prefKey]), a
 * tooltip with [title], [text] and a [buttonText] button shows above or below the content
 * ([placement]). The button dismisses it; [onClose] runs when the tooltip is closed by a tap outside.
 * [useBottomSheetCoordinate]: the content sits in a bottom sheet, so the tooltip is kept narrow.
 */
@Composable
fun ValdadexTour(
    prefKey: String,
    text: String,
    title: String,
    buttonText: String,
    useBottomSheetCoordinate: Boolean,
    onClose: () -> Unit,
    placement: TourPlacement,
    content: @Composable (Modifier) -> Unit,
) {
    val prefs = LocalContext.current.getSharedPreferences("valdadex_tours", Context.MODE_PRIVATE)
    var shown by remember(prefKey) { mutableStateOf(!prefs.getBoolean(prefKey, false)) }
    Box {
        content(Modifier)
        if (shown) {
            val dismiss = {
                prefs.edit().putBoolean(prefKey, true).apply()
                shown = false
            }
            Popup(
                alignment = if (placement == TourPlacement.TOP) Alignment.TopCenter else Alignment.BottomCenter,
                onDismissRequest = { dismiss(); onClose() },
            ) {
                Column(
                    Modifier
                        .widthIn(max = if (useBottomSheetCoordinate) 280.dp else 360.dp)
                        .background(MaterialTheme.appColors.white)
                        .padding(16.dp),
                ) {
                    MediumText(text = title)
                    RegularText(text = text)
                    TextButton(onClick = dismiss) { RegularText(text = buttonText) }
                }
            }
        }
    }
}
