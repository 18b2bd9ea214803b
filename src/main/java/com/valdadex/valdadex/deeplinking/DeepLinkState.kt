/*
 * Pairs a deep link task with a Bundle of extras. Setting task also writes its name into the
 * extras under deeplink_task, so the bundle reflects the last assigned task. fromName turns such a
 * stored name back into a task and falls back to None for anything it cannot resolve. handled is a
 * plain flag with no logic of its own.
 */
package com.valdadex.valdadex.deeplinking

import android.os.Bundle

class DeepLinkState {
    enum class DeepLinkTask {
        None,
        AccountLogout,
        BuyingFeedback,
        BuyingToPay,
        Campaign,
        Category,
        Cause,
        CauseInspiration,
        ChoosePassword,
        CreateAd,
        Discovery,
        Draft,
        EditAccount,
        EmailLogin,
        EndingSoon,
        FavouriteSellers,
        Home,
        HomeValdadexFashion,
        HowToBuy,
        HowToSell,
        ImageSearch,
        KlarnaReturnUrl,
        Login,
        Maintenance,
        Messaging,
        MessagingThread,
        MyInvoices,
        OpenItem,
        OpenEvbeNoItem,
        OrderInformation,
        PicksForYou,
        PreDraft,
        Referral,
        Register,
        RestartItem,
        SavedSearch,
        SavedSearchNewHit,
        SavedSearches,
        Search,
        SearchWithCategory,
        SellingCampaign,
        SellingFeedback,
        SellingUnsold,
        SellingSold,
        SellingToSend,
        SellingQrCode,
        Settings,
        SettingsAccount,
        SettingsApp,
        SettingsEmail,
        SettingsNotifications,
        SettingsPayout,
        SettingsSecurity,
        SettingsSelling,
        UserListings,
        UserReviews,
        VerificationReturnUrl,
        WebView,
        WebViewExternal,
        Wishlist;

        companion object {
            /**
             * valueOf matches names exactly and throws for unknown ones. A thrown error and a null
             * name both give None, e.g. fromName("login") returns None while fromName("Login")
             * returns Login.
             */
            fun fromName(taskName: String?) = try {
                if (taskName != null) valueOf(taskName) else None
            } catch (exception: Exception) {
                None
            }
        }
    }

    val extras = Bundle()
    /**
     * The initializer does not run the setter, so extras has no deeplink_task key until task is
     * first assigned.
     */
    var task: DeepLinkTask = DeepLinkTask.None
        set(value) {
            field = value
            extras.putString("deeplink_task", value.toString())
        }
    var handled = false
}
