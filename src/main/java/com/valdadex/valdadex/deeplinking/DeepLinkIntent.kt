/*
 * Describes a deep-link target as a Task and a clear-stack flag, and mirrors the task into a
 * Bundle under "deeplink_task" as the enum constant's name. Task.from turns such a name back into
 * a constant.
 */
package com.valdadex.valdadex.deeplinking

import android.os.Bundle

class DeepLinkIntent {
    val bundle = Bundle()

    var task: Task = Task.None
        set(value) {
            field = value
            bundle.putString("deeplink_task", value.toString())
        }

    /**
     * This flag is not put into the bundle.
     */
    var isClearStack: Boolean = false

    enum class Task {
        None,
        Home,
        Maintenance,
        OpenItem,
        OpenEvbeNoItem,
        EditAccount,
        BuyingFeedback,
        SellingFeedback,
        RestartItem,
        Wishlist,
        SavedSearches,
        CreateAd,
        Search,
        SearchWithCategory,
        Category,
        Campaign,
        Cause,
        CauseInspiration,
        Discovery,
        SavedSearch,
        SellingSold,
        EndingSoon,
        SellingCampaign,
        WebView,
        WebViewExternal,
        Login,
        Messaging,
        MessagingThread,
        MyInvoices,
        UserListings,
        UserReviews,
        PicksForYou,
        Settings,
        SettingsSelling,
        SettingsEmail,
        SettingsNotifications,
        SettingsSecurity,
        SettingsAccount,
        SettingsApp,
        Live,
        LiveEvent,
        FavouriteSellers;

        companion object {
            /**
             * Names must match a constant exactly, so "Wishlist" gives Wishlist while "wishlist",
             * an unknown name or null gives None; renaming a constant makes older stored names
             * resolve to None.
             */
            fun from(name: String?): Task {
                return try {
                    name?.let { valueOf(it) } ?: None
                } catch (e: Exception) {
                    None
                }
            }
        }
    }
}
