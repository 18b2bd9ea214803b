/*
 * Groups background refresh jobs behind one injectable singleton so a worker can trigger each job
 * through a single object. Each method hands off to a manager, the server-time service or a data
 * source. The category and live-reminder fetches suspend, so they must run inside a coroutine; the
 * other methods are plain calls. The user-data path fetches the profile first, and only inside
 * that callback does it decide to log out or refresh badges, notifications and favourite sellers.
 */
package com.valdadex.valdadex.backgroundwork

import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.CategoryDataSource
import com.valdadex.valdadex.managers.DbMaintenanceManager
import com.valdadex.valdadex.managers.FavouriteSellerManager
import com.valdadex.valdadex.managers.FunFactsManager
import com.valdadex.valdadex.managers.NotificationController
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.SimpleSuccessCallback
import com.valdadex.valdadex.screens.live.LiveReminderDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FetchHelper @Inject constructor(
    private val funFactsManager: FunFactsManager,
    private val reminderDataSource: LiveReminderDataSource,
    private val categoryRepository: CategoryDataSource
    ) {

    /**
     * Passes false and 0 unchanged to the maintenance routine; what they control is decided inside
     * DbMaintenanceManager.
     */
    fun realmCleanUp(): Unit = DbMaintenanceManager.realmCleanUp(false, 0)

    fun fetchServerTime(callback: SimpleSuccessCallback<Void>) {
        ServiceManager.getInstance().syncServerTime(callback)
    }

    /**
     * The empty lambda discards the completion, so callers get no signal when fun facts have
     * arrived.
     */
    fun fetchGeneralData(): Unit = funFactsManager.fetchFunFacts {}

    suspend fun fetchCategories() {
        categoryRepository.fetchCategories()
    }

    fun fetchUserData(): Unit {
        AccountManager.getInstance().fetchProfile { _, _, _, user ->
            // Account state 2 means the account can no longer be used, so the user is logged out
            if (user?.accountState == 2) {
                AccountManager.getInstance().logout(null)
            } else {
                BadgeManager.fetchAll()
                NotificationController.refreshNotificationState()
                // Passes 0 and a null callback, so nothing here waits on or reads the
                // favourite-seller result.
                FavouriteSellerManager.getInstance().getFavouriteSellers(0, null)
            }
        }
    }

    suspend fun fetchLiveReminders() {
        reminderDataSource.fetchReminders()
    }

}
