/*
 * Keeps each tab's custom ListTabItem highlight in step with the tab selection and publishes the
 * selected position through pagePositionListener for observers to follow. Tabs without a custom
 * view still report their position.
 */
package com.valdadex.valdadex.screens.dashboard

import androidx.lifecycle.MutableLiveData

import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.components.ListTabItem

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    val pagePositionListener = MutableLiveData<Int>()

    override fun onTabReselected(tab: TabLayout.Tab) {
        // The cast assumes every custom view is a ListTabItem, and any other view type throws
        // ClassCastException.
        if (tab.customView != null) {
            val listTabItem = tab.customView as ListTabItem
            listTabItem.selectTab(true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            val listTabItem = tab.customView as ListTabItem
            listTabItem.selectTab(false)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            val listTabItem = tab.customView as ListTabItem
            listTabItem.selectTab(true)
        }

        val position = tab.position
        // LiveData.setValue must be called on the main thread; reselecting a tab does not publish
        // again.
        pagePositionListener.setValue(position)
    }
}
