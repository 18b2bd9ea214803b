/*
 * Shows the reviews for one user, read from the intent extras, by hosting a ReviewsFragment in
 * this activity's content area. The static show method packs the user into a bundle and slides the
 * screen in. onCreate reads the user back, sets the toolbar title, and then either builds a new
 * fragment or rewires a restored one. If the extras hold no user, an error notice is queued and
 * the screen closes.
 */
package com.valdadex.valdadex.screens.profile.overview

import android.os.Bundle
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.dropdown.DropdownCenter
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.profile.user.ReviewsFragment

class SellerReviewsActivity : ValdadexActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Closing this screen plays the right-hand slide, which pairs with the left-hand slide
        // that show uses to open it.
        setDismissAnimation(R.anim.activity_right)

        setContentView(R.layout.activity_seller_reviews)

        // Fetch seller
        val seller = User.fromBundle(intentExtras)
        // With no user in the extras, the error is queued on the shared DropdownCenter rather than
        // shown in place, because finish() closes this screen right after. The return stops the
        // rest of onCreate.
        if (seller == null) {
            DropdownCenter.getInstance().addPendingDropdown(
                NotificationDropdown.error().get(
                    R.string.misc_oups_sorry,
                    R.string.misc_something_went_wrong,
                    this
                )
            )
            finish()
            return
        }

        // Set title
        val toolbar = findViewById<SimpleToolbar>(R.id.toolbar)!!
        // The signed-in user's own page gets the plain reviews title. Any other user gets the
        // seller-reviews title, a space and the alias, so alias "x" gives "<seller reviews title>
        // x".
        val title =
            if (AccountManager.getInstance().isMe(seller)) getString(R.string.title_reviews) else CoreManager.getString(
                R.string.title_seller_reviews
            ) +
                    " " + seller.alias
        toolbar.setTitle(title)

        // Check for saved ReviewsFragment first
        setFragmentLayout(R.id.seller_review_content)

        // A fragment restored after recreation already sits in the layout. It only gets a fresh
        // listener bound to this activity instance and is not handed the seller again here.
        val savedFragment = findSavedFragment() as ReviewsFragment?
        if (savedFragment == null) {
            // Initialize a new Fragment instance
            val reviewsFragment = ReviewsFragment()
            reviewsFragment.setEventListener { user ->
                UserOverviewActivity.show(
                    this@SellerReviewsActivity,
                    user
                )
            }
            reviewsFragment.setUser(seller)
            presentFragment(reviewsFragment)
        } else {
            savedFragment.setEventListener { user ->
                UserOverviewActivity.show(
                    this@SellerReviewsActivity,
                    user
                )
            }
        }
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN {
        return AnalyticsManager.SCREEN.USER_FEEDBACK
    }

    companion object {

        @JvmStatic
        fun show(user: User?, activity: RoamActivity?) {
            // A null user or a null activity makes this a no-op.
            if (user == null) return
            if (activity == null) return

            activity.presentActivity(
                SellerReviewsActivity::class.java,
                user.asBundle(),
                R.anim.activity_left
            )
        }
    }
}
