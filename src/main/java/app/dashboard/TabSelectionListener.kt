package app.dashboard

import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.components.ListTabItem

// Toggles the selected state of the tab's custom view and publishes the selected tab.
class TabSelectionListener : TabLayout.d_2 {
    private val selectedTab = MutableLiveData<Int>()

    /**
     * Tabs without a custom view are skipped. A custom view that is not a ListTabItem throws
     * ClassCastException.
     */
    override fun a(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            (tab.customView as ListTabItem).setSelectedState(true)
        }

        val position = tab.g()
        selectedTab.p(position)
    }

    override fun b(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            (tab.customView as ListTabItem).setSelectedState(false)
        }
    }

    /**
     * Sets the selected state again but publishes no position.
     */
    override fun c(tab: TabLayout.Tab) {
        if (tab.customView != null)
            (tab.customView as ListTabItem).setSelectedState(true)
    }
}
