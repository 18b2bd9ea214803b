/*
 * Opens a profile screen for one member and hosts its overview fragment. The companion functions
 * put either a member id or a whole User into the launch extras, together with a FOCUS_PAGE tab
 * name. onCreate decodes the User from those extras in the background and, unless a fragment was
 * restored, adds an OverviewFragment on the named tab. onResume awaits the same decoded User and
 * closes the screen when it is missing or blocked. Activity results and deep-link results are
 * passed on to the hosted fragment.
 */
package com.valdadex.valdadex.screens.profile.overview

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.screens.ValdadexActivity
import app.account.ValdadexFragment
import app.extensions.startActivityWithExtras
import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.Realm as LocalDatabase
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.google.firebase.perf.FirebasePerformance as FirebaseAuthClient
import com.valdadex.valdadex.screens.overview.OverviewFragment
import push.BlockedMemberCache
import res.Animators
import res.Anims
import res.Ids
import res.Layouts
import res.Strings
import transitions.ScreenTransition
import ui.dropdown.NotificationDropdown

class UserOverviewActivity : Hilt_UserOverviewActivity() {
    @Inject
    lateinit var realm : LocalDatabase

    /**
     * Read only in onCreate, which uses it to create and start the display trace.
     */
    @Inject
    lateinit var firebasePerf : FirebaseAuthClient

    /**
     * Checked first when activity results are forwarded; while it is null, the fragment from
     * findSavedFragment gets them.
     */
    private var activeFragment : ValdadexFragment? = null

    /**
     * Set in onCreate, which runs before onResume reads it. Fragment creation and the blocked
     * check both await this one Deferred, so the extras are decoded once for each activity
     * instance.
     */
    private lateinit var user : Deferred<User?>

    companion object {
        fun startForUserId(activity: ValdadexActivity?, memberId: Int, defaultTab: OverviewFragment.DefaultTab = OverviewFragment.DefaultTab.LISTINGS) {
            (activity)?.let { nonNullActivity ->
                if (memberId < 0) {
                    return
                }
                val bundle = Bundle().apply {
                    putInt("user_id", memberId)
                    // Stored with toString and read back in onCreate with DefaultTab.valueOf, so
                    // this relies on toString returning the constant's name.
                    putString("FOCUS_PAGE", defaultTab.toString())
                }
                nonNullActivity.startActivityWithExtras(UserOverviewActivity::class.java, bundle, ScreenTransition.ENTER, nonNullActivity.nextRequestCode())
            }
        }

        // Does nothing when either the activity or the user is null.
        fun startForUser(activity: ValdadexActivity?, user: User?, defaultTab: OverviewFragment.DefaultTab = OverviewFragment.DefaultTab.LISTINGS) {
            (activity)?.let { nonNullActivity ->
                (user)?.let {  nonNullUser ->
                    val bundle = nonNullUser.asBundle().apply { putString("FOCUS_PAGE", defaultTab.toString()) }
                    nonNullActivity.startActivityWithExtras(UserOverviewActivity::class.java, bundle, ScreenTransition.ENTER, nonNullActivity.nextRequestCode())
                }
            }
        }

        fun start(activity: ValdadexActivity?, user: User?, defaultTab: OverviewFragment.DefaultTab) = startForUser(activity, user, defaultTab)

        fun start(activity: ValdadexActivity?, memberId: Int, defaultTab: OverviewFragment.DefaultTab) = startForUserId(activity, memberId, defaultTab)

        /** For hosts that are any RoamActivity; [defaultTab] is a DefaultTab of either overview screen, read back by name. */
        @JvmStatic
        @JvmOverloads
        fun show(activity: RoamActivity?, user: User?, defaultTab: Enum<*> = OverviewFragment.DefaultTab.LISTINGS) {
            // onCreate parses FOCUS_PAGE with OverviewFragment.DefaultTab.valueOf. The name of the
            // constant passed here must therefore also be a DefaultTab name, or valueOf throws.
            if (activity == null || user == null) return
            val bundle = user.asBundle().apply { putString("FOCUS_PAGE", defaultTab.name) }
            activity.presentActivity(UserOverviewActivity::class.java, bundle, ScreenTransition.ENTER)
        }
    }

    override fun handleDeepLinkResult(returnResult: Int, requestCode: Int, resultMeta: String, isPurchase: Boolean) {
        // The base class handles the result first; then the restored fragment, if it is a
        // ValdadexFragment, gets the same arguments.
        super.handleDeepLinkResult(returnResult, requestCode, resultMeta, isPurchase)
        (findSavedFragment() as? ValdadexFragment)?.let {
            it.onItemAction(returnResult, requestCode, resultMeta, isPurchase)
        }
    }

    fun showFragment(fragment: ValdadexFragment) {
        // Adds the fragment on top of the current one instead of replacing it, and records the
        // step on the back stack so Back removes it again. It must run after onCreate has set
        // fragmentLayout.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(Anims.fragment_enter, Animators.fragment_exit, Animators.fragment_pop_enter, Anims.fragment_pop_exit)
            .setPrimaryNavigationFragment(fragment)
            .addToBackStack(null)
            .add(this@UserOverviewActivity.fragmentLayout, fragment, null)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (activeFragment ?: findSavedFragment())?.let { it ->
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The trace is started here. This class never stops it.
        firebasePerf.newTrace("seller_you_follow_initial_display").also { trace ->
            trace.start()
            exitAnimation = ScreenTransition.EXIT
            setContentView(Layouts.activity_user_overview)
            // Set before any fragment is added, since showFragment places fragments in
            // fragmentLayout.
            fragmentLayout = Ids.fragment_container
            user = lifecycleScope.async {
                User.fromBundle(extrasBundle())
            }
            // After recreation the restored fragment is kept and no new OverviewFragment is made.
            if (findSavedFragment() == null) {
                lifecycleScope.launch {
                    // A null user adds no fragment, and onResume then finishes the screen. A
                    // missing FOCUS_PAGE falls back to LISTINGS.
                    user.await()?.also {
                        swapFragment(
                            OverviewFragment.create(
                                it,
                                stringExtra("FOCUS_PAGE")?.let { tab -> OverviewFragment.DefaultTab.valueOf(tab) }
                                    ?: OverviewFragment.DefaultTab.LISTINGS
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Leave the screen when the user can't be loaded or is blocked
        lifecycleScope.launch {
            user.await()?.also {
                // Checked on every resume, so a member blocked while this screen was in the
                // background closes it on return.
                if (BlockedMemberCache.isBlocked(it.id)) {
                    NotificationDropdown.getInstance().showRes(Strings.member_blocked, this@UserOverviewActivity)
                    finish()
                }
            } ?: run {
                finish()
            }
        }
    }
}
