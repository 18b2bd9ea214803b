/*
 * Describes the overview pager's ordered tabs, each pairing a page type constant with a localized
 * title. buildPages gives the tabs for a loaded profile. searchingPages gives placeholder tabs
 * whose type is always EMPTY. The adapter puts any category result pages after whichever list it
 * receives.
 */
package com.valdadex.valdadex.screens.overview

import android.content.res.Resources
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.user.User

class OverviewPage(val type: Int, val title: String) {

    companion object {
        const val REVIEWS = 1
        const val COMPANY_INFO = 2
        const val USER_LISTINGS = 3 // profile list
        const val EMPTY = 4 // searching state

        /**
         * With refined categories only one listings tab is built. Otherwise the order is reviews,
         * then company info (only when the user has all three shop flags), then listings.
         */
        @JvmStatic
        fun buildPages(resources: Resources, categoriesRefined: Boolean, user: User, createdViaSearch: Boolean, categoryCount: Int): ArrayList<OverviewPage> {
            val pages = ArrayList<OverviewPage>()

            if (categoriesRefined) {
                pages.add(OverviewPage(USER_LISTINGS, resources.getString(R.string.misc_all)))
            } else {
                pages.add(OverviewPage(REVIEWS, resources.getString(R.string.overview_reviews)))
                if (user.isShop && user.isCompany && user.hasShopInfo) {
                    pages.add(OverviewPage(COMPANY_INFO, resources.getString(R.string.profile_info)))
                }

                // For example, one category and no search gives the items title, while a search or
                // two or more categories gives the all title.
                val showItemsTitle = createdViaSearch || categoryCount > 1
                pages.add(OverviewPage(USER_LISTINGS, resources.getString(if (showItemsTitle) R.string.misc_all else R.string.misc_items)))
            }

            return pages
        }

        @JvmStatic
        fun searchingPages(resources: Resources, categoryRefined: Boolean): ArrayList<OverviewPage> {
            val pages = ArrayList<OverviewPage>()

            // A refined category drops the reviews placeholder, leaving one tab instead of two.
            if (!categoryRefined) {
                pages.add(OverviewPage(EMPTY, resources.getString(R.string.overview_reviews)))
            }
            pages.add(OverviewPage(EMPTY, resources.getString(R.string.misc_items)))

            return pages
        }
    }
}
