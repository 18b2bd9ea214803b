package com.valdadex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.manager.AppManager
import com.valdadex.valdadex.models.ItemListingPushListener
import com.valdadex.valdadex.models.item.ItemListing
import java.lang.ref.WeakReference

/**
 * The app's base: whether it is in the foreground, which screen is showing, and hands a listing
 * that arrives by push to the screens that show it (fragments that are [ItemListingPushListener]s).
 */
abstract class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {

    private var isInForeground = false
    private var currentActivity: WeakReference<Activity>? = null

    /** The screen tag of the screen that shows now, or null. */
    var currentScreenTag: String? = null
        private set

    /** When an activity last came to the front, in milliseconds. */
    var lastActivitySeen = 0L
        private set

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
    }

    fun getIsInForeground(): Boolean = isInForeground

    fun setIsInForeground(inForeground: Boolean) {
        isInForeground = inForeground
    }

    fun tagActivitySeen() {
        lastActivitySeen = System.currentTimeMillis()
    }

    fun setStopped(stopped: Boolean, screenTag: String) = updateScreenTag(!stopped, screenTag)

    fun updateScreenTag(visible: Boolean, screenTag: String) {
        if (visible) {
            currentScreenTag = screenTag
        } else if (currentScreenTag == screenTag) {
            currentScreenTag = null
        }
    }

    fun dispatchItemListingPush(itemListing: ItemListing) {
        val activity = currentActivity?.get() as? FragmentActivity ?: return
        if (activity is ItemListingPushListener) activity.onItemListingPushReceived(itemListing)
        dispatch(activity.supportFragmentManager, itemListing)
    }

    private fun dispatch(fragmentManager: FragmentManager, itemListing: ItemListing) {
        for (fragment: Fragment in fragmentManager.fragments) {
            if (!fragment.isAdded) continue
            if (fragment is ItemListingPushListener) fragment.onItemListingPushReceived(itemListing)
            dispatch(fragment.childFragmentManager, itemListing)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        AppManager.getInstance().setActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity?.get() === activity) currentActivity = null
        if (AppManager.getInstance().getActivity() === activity) AppManager.getInstance().setActivity(null)
    }

    // AppManager's context (the app's string and resource lookups) is set as the first activity is created.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = AppManager.getInstance().setActivity(activity)
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        @JvmStatic
        fun from(context: Context): BaseApplication = context.applicationContext as BaseApplication

        @JvmStatic
        fun fromContext(context: Context): BaseApplication = from(context)

        @JvmStatic
        fun getInstance(context: Context): BaseApplication = from(context)
    }
}
