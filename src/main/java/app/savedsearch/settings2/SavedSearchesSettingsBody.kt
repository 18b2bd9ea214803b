/*
 * Builds the saved-search settings screen as a swipeable set of tabs, with one pager page per
 * default tab. Each page shows the saved-search list for that page's own tab. The
 * notification-permission result drives both an info banner on the push page and whether push
 * switches can be toggled. Tab clicks and the banner's button are turned into SavedSearchesEvent
 * values for the caller.
 */
package app.savedsearch.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import push.hasNotificationPermission
import valdadex.components.compose.Severity
import valdadex.components.compose.ValdadexAlertBanner
import resources.R
import app.savedsearch.settings.SavedSearchesEvent
import app.savedsearch.settings.SavedSearchesSettingsState
import app.savedsearch.settings.SettingsTab
import app.tabs.ValdadexSwipeableTabs

@Composable
fun SavedSearchesSettingsBody(
    state: SavedSearchesSettingsState,
    onEvent: (SavedSearchesEvent) -> Unit
) {
    // This one value controls both the banner and every push switch in the list below.
    val pushSwitchesEnabled = hasNotificationPermission()

    ValdadexSwipeableTabs(
        currentTab = state.currentTab,
        tabs = SavedSearchesSettingsState.defaultTabs,
        onTabClick = remember(onEvent) { { tab: SettingsTab -> onEvent(SavedSearchesEvent.TabSelected(tab)) } },
        pagerState = rememberPagerState(initialPage = state.currentTabIndex) {
            SavedSearchesSettingsState.defaultTabs.size
        },
    ) { selectedTab ->
        Column {
            // The banner shows only on the push page, and only while the permission result is
            // false.
            if (selectedTab == SettingsTab.PushNotificationsTab && !pushSwitchesEnabled) {
                ValdadexAlertBanner(
                    modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                    alertType = Severity.Info,
                    title = stringResource(R.string.saved_searches_push_banner_title),
                    text = stringResource(R.string.saved_searches_push_banner_message),
                    primaryButtonText = stringResource(R.string.saved_searches_push_banner_action),
                    onPrimaryClick = remember(onEvent) { { onEvent(SavedSearchesEvent.AddSearchClick) } }
                )
            }

            // Gets the page's selectedTab rather than state.currentTab, so a neighbouring page
            // seen mid-swipe still shows its own tab's values.
            LazySavedSearchesSettingsList(
                savedSearchesData = state.savedSearchesData,
                currentTab = selectedTab,
                onEvent = onEvent,
                pushSwitchesEnabled = pushSwitchesEnabled
            )
        }
    }
}
