/*
 * Draws the header search field and sends its action to the screen's event callback as
 * ScreenEvent.HelpClick, with a contact button as the trailing icon.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import valdadex.components.compose.AppColors
import valdadex.components.compose.searchField
import app.home.sections.ScreenEvent
import G0.V_2

class SearchFieldContent(
    private val onEvent: (ScreenEvent) -> Unit
) {

    @Composable
    fun drawSearchField() {
        // The background is applied before the padding, so the header colour also fills the 16 dp
        // and 8 dp padded area. The test tag lets UI tests find the field. ContactButtonSection
        // gets the same onEvent, so both controls report to one handler.
        searchField(
            modifier = Modifier
                .background(
                    color = AppColors.colors(V_2).headerBackground()
                )
                .h()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag("search_field_home"),
            onAction = { onEvent(ScreenEvent.HelpClick) },
            trailingIcon = {
                ContactButtonSection(onEvent).invoke()
            }
        )
    }
}
