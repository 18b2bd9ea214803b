/*
 * Renders saved searches as a lazily built list of switch rows, one per item, for whichever
 * notification tab is passed in. The tab decides which flag each switch shows and what enables it.
 * On the email tab, each item's own too-wide flag enables it. On the push tab, the single
 * pushSwitchesEnabled value applies to every row. Toggling only reports the item id through
 * onEvent, so a switch changes only when the caller passes updated data back in.
 */
package app.savedsearch.settings2

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.compose.ValdadexSwitch
import valdadex.components.compose.ListDivider
import valdadex.components.compose.SecondaryText
import valdadex.components.compose.TitleText
import valdadex.components.compose.appColors
import savedsearches.SavedSearchDisplayData
import app.savedsearch.settings.SavedSearchesEvent
import app.savedsearch.settings.SettingsTab

@Composable
fun LazySavedSearchesSettingsList(
    savedSearchesData: List<SavedSearchDisplayData>,
    currentTab: SettingsTab,
    onEvent: (SavedSearchesEvent) -> Unit,
    pushSwitchesEnabled: Boolean
) {
    // The interop connection lets this list share nested scrolling with an enclosing View-based
    // scrolling parent.
    LazyColumn(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        // Keys are built from item ids, so ids must be unique in the list, since LazyColumn throws
        // on a duplicate key. Stable keys also keep each row's state attached to its item when the
        // list reorders.
        items(
            count = savedSearchesData.size,
            key = { index -> "saved_search_list_item_id_${savedSearchesData[index].id}" },
            contentType = { null }
        ) { index ->
            val savedSearchesDataItem = savedSearchesData[index]
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // Both whens below list only these two tabs with no else branch, so a new
                // SettingsTab case needs a branch in each. The switch's new checked value is
                // discarded and only the item id is sent, so the handler must work out the new
                // state itself.
                ValdadexSwitch(
                    modifier = Modifier.padding(16.dp),
                    checked = when (currentTab) {
                        SettingsTab.EmailNotificationsTab -> savedSearchesDataItem.isEmailNotificationsEnabled
                        SettingsTab.PushNotificationsTab -> savedSearchesDataItem.isPushNotificationsEnabled
                    },
                    enabled = when (currentTab) {
                        SettingsTab.EmailNotificationsTab -> savedSearchesDataItem.isTooWideForEmails.not()
                        SettingsTab.PushNotificationsTab -> pushSwitchesEnabled
                    },
                    onCheckedChange = {
                        onEvent(SavedSearchesEvent.SearchToggled(savedSearchesDataItem.id))
                    },
                    label = {
                        Column {
                            TitleText(text = savedSearchesDataItem.title)
                            Spacer(modifier = Modifier.height(16.dp))
                            SecondaryText(
                                text = savedSearchesDataItem.subTitle,
                                fontSize = 12.sp,
                                color = MaterialTheme.appColors.secondaryText,
                            )
                        }
                    }
                )

                ListDivider()
            }
        }
    }
}
