/*
 * Keeps each tab's custom view in step with TabLayout selection and records the selected position.
 * Selection and reselection mark the view selected, and unselection clears it. Tabs with no custom
 * view skip the view update, but selecting them still records their position.
 */
package app.dashboard

import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.components.ListTabItem

// Toggles the selected state of the tab's custom view and publishes the selected tab.
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    /**
     * Holds the last selected position. Assigning value must happen on the main thread, where
     * TabLayout delivers these callbacks.
     */
    private val selectedTab = MutableLiveData<Int>()

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Any non-null custom view is cast to ListTabItem, so another view type throws
        // ClassCastException.
        if (tab.customView != null) {
            (tab.customView as ListTabItem).selectTab(true)
        }

        val position = tab.position
        selectedTab.value = position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            (tab.customView as ListTabItem).selectTab(false)
        }
    }

    /**
     * selectedTab is not written here, because the position has not changed.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        if (tab.customView != null)
            (tab.customView as ListTabItem).selectTab(true)
    }
}
