/*
 * Shows a user's reviews in a feedback list, taking the user from setUser or from saved state.
 * setUser stores the user at once, then fetches the full profile and replaces the stored user with
 * it. If the fetched user is not valid, it queues an error dropdown and finishes the activity
 * instead. The list's event listener comes from setEventListener or, failing that, from a parent
 * fragment that implements the listener interface. onSaveInstanceState writes the user and the
 * review header state, and onCreateView restores them and hands a valid user to the list.
 */
package com.valdadex.valdadex.screens.profile.user

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes

import com.evdelix.toolkit.dropdown.DropdownCenter
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ScreenReviewsBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager.SCREEN
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.profile.components.FeedbackList.FeedbackListEventListener
import com.valdadex.valdadex.util.RealmUtils

class ReviewsFragment : ValdadexFragment() {

    private var _binding: ScreenReviewsBinding? = null
    private val binding: ScreenReviewsBinding
        get() = checkNotNull(_binding)

    /**
     * Holds a listener set before the view exists, so that onCreateView can apply it.
     */
    private var eventListener: FeedbackListEventListener? = null
    /**
     * Outlives the view; onCreateView passes it to the list only when RealmUtils.isValid accepts
     * it.
     */
    private var user: User? = null

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        _binding = ScreenReviewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An explicitly set listener takes precedence over a parent fragment that implements the
        // interface.
        if (eventListener != null) {
            binding.feedbackList.setEventListener(checkNotNull(eventListener))
        } else if (parentFragment is FeedbackListEventListener) {
            binding.feedbackList.setEventListener(parentFragment as FeedbackListEventListener)
        }

        // A restored user replaces the stored one only when it parses; the header state is
        // restored either way.
        if (savedInstanceState != null) {
            val user = User.fromBundle(savedInstanceState)
            if (user != null) {
                this.user = user
            }

            binding.feedbackList.userReviewHeader.restoreState(savedInstanceState)
        }

        if (RealmUtils.isValid(user)) {
            setUserInternal(user)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // cleanUp must run before the binding is cleared, because the binding getter throws once
        // it is null.
        binding.feedbackList.cleanUp()
        _binding = null
    }

    override fun getScrollable(): View {
        return binding.feedbackList
    }

    override fun scrollToTop() {
        binding.feedbackList.smoothScrollToPositionFromTop(0, 0, 0)
    }

    override fun getScreenTag(): SCREEN {
        return SCREEN.MY_REVIEWS
    }

    @StringRes
    override fun getPageTitle(): Int {
        return R.string.title_reviews
    }

    fun setEventListener(eventListener: FeedbackListEventListener): ReviewsFragment {
        this.eventListener = eventListener
        // Before the view exists, only the field is set and onCreateView applies it.
        if (_binding != null) {
            binding.feedbackList.setEventListener(eventListener)
        }

        return this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (RealmUtils.isValid(user)) {
            // Writes the user fields straight into outState, matching the
            // User.fromBundle(savedInstanceState) call used to restore them.
            user?.asBundle(outState)
        }

        // Null-safe calls let this run after the view is destroyed, in which case no header state
        // is saved.
        _binding?.feedbackList?.userReviewHeader?.saveState(outState)
    }

    fun setUser(user: User?): ReviewsFragment {
        setUserInternal(user)

        // The callback's user shadows the argument; on failure the user set above stays in place.
        AccountManager.getInstance().fetchUserProfile(user)
        { success: Boolean, code: Int, message: String?, user: User? ->
            if (!success) {
                return@fetchUserProfile
            }

            if (RealmUtils.isValid(user)) {
                setUserInternal(user)
            } else {
                // If no activity is available, the invalid result is silently dropped.
                val activity = roamActivity
                activity?.let {
                    DropdownCenter.getInstance().addPendingDropdown(
                        NotificationDropdown.error()
                            .get(
                                R.string.misc_oups_sorry,
                                R.string.misc_something_went_wrong,
                                it
                            )
                    )
                    it.finish()
                }
            }
        }

        return this
    }

    private fun setUserInternal(user: User?) {
        this.user = user
        // This check lets setUser be called before onCreateView; the stored user is applied there
        // later if valid.
        if (isAdded && _binding != null) {
            binding.feedbackList.setUser(user)
        }
    }
}
