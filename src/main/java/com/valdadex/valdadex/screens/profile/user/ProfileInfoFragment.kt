/*
 * Shows a user's shop information, contact and terms text as HTML with clickable links, along with
 * the user's hero image. The user comes from the arguments built by showForUser, or from the
 * current account, whose full profile is then fetched; if there is no current account, the profile
 * itself is fetched first. Successful paths all end in onHaveUserProfile, which fills each section
 * and shows or hides it; setHTML converts the HTML and then adds spans over plain-text e-mail
 * addresses and URIs. The binding exists only between onCreateView and onDestroyView, so late
 * callbacks check the activity and binding before touching views.
 */
package com.valdadex.valdadex.screens.profile.user

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.evdelix.toolkit.string.StringHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.databinding.ScreenProfileInfoBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.util.ClickableSpan
import com.valdadex.valdadex.util.RegexPatterns
import app.extensions.toColorInt

import java.util.regex.Matcher

class ProfileInfoFragment : ValdadexFragment() {

    private var _binding: ScreenProfileInfoBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, that is, before onCreateView or
     * after onDestroyView.
     */
    private val binding: ScreenProfileInfoBinding
        get() = checkNotNull(_binding)

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        _binding = ScreenProfileInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val arguments = arguments
        if (arguments != null && arguments.containsKey(KEY_USER)) {
            // If the bundle fails to parse, no fetch is attempted and the sections stay unfilled.
            val user = User.fromBundle(arguments.getBundle(KEY_USER))
            user?.let { onHaveUserProfile(it) }
        } else {
            val currentUser = AccountManager.getInstance().getCurrentUser()
            if (currentUser != null) {
                getUserProfile(currentUser)
            } else {
                // A failed or empty fetchProfile result is ignored, so the screen stays empty.
                AccountManager.getInstance()
                    .fetchProfile { success, code, message, user ->
                        if (success && user != null) {
                            getUserProfile(user)
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getScrollable(): View {
        return binding.profileInfoScroll
    }

    private fun getUserProfile(user: User) {
        // The callback's user parameter shadows the argument, so the fetched profile is shown, and
        // only while an activity is attached.
        AccountManager.getInstance().fetchUserProfile(user)
        { success: Boolean, code: Int, message: String?, user: User? ->
            if (success && (user != null) && (activity != null)) {
                onHaveUserProfile(user)
            }
        }
    }

    private fun onHaveUserProfile(user: User) {
        // Guards against fetch callbacks that arrive after the view is destroyed or the fragment
        // is detached.
        if (activity == null || _binding == null) {
            return
        }

        // A section's label and body share one visibility, which depends on whether its text is
        // present.
        val infoVisibility =
            if (StringHelper.isNull(user.shopInfoText)) View.GONE else View.VISIBLE
        val contactVisibility =
            if (StringHelper.isNull(user.shopContactText)) View.GONE else View.VISIBLE
        val termsVisibility =
            if (StringHelper.isNull(user.shopTermsText)) View.GONE else View.VISIBLE

        setHTML(user.shopInfoText, binding.profileInfoInformation)
        setHTML(user.shopContactText, binding.profileInfoContact)
        setHTML(user.shopTermsText, binding.profileInfoTerms)

        binding.profileInfoInformationLabel.visibility = infoVisibility
        binding.profileInfoInformation.visibility = infoVisibility
        binding.profileInfoContactLabel.visibility = contactVisibility
        binding.profileInfoContact.visibility = contactVisibility
        binding.profileInfoTermsLabel.visibility = termsVisibility
        binding.profileInfoTerms.visibility = termsVisibility

        Glide.with(this).load(user.heroImage).into(binding.userLogo)
    }

    /**
     * Null or blank text leaves the view untouched, so it keeps whatever text it had before.
     */
    private fun setHTML(html: String?, textView: ValdadexTextView) {
        if (html == null || html.trim().isEmpty()) {
            return
        }

        textView.linksClickable = true
        textView.isClickable = true
        // Resolves the color resource to a color int against the current context before applying
        // it to links.
        textView.setLinkTextColor(R.color.appDefinedPrimaryDarkMode.toColorInt(context))
        textView.movementMethod = LinkMovementMethod.getInstance()
        val span = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Make plain-text e-mail addresses and links in the text clickable
        if (span is SpannableStringBuilder) {
            // If fromHtml returns another Spanned type, this pass is skipped and only links coming
            // from the HTML itself stay clickable.
            val emailMatcher = RegexPatterns.EMAIL_REGEX.matcher(span)
            while (emailMatcher.find()) {
                makeClickable(span, emailMatcher)
            }

            // URI matching runs after e-mail matching over the same text, so a span from each pass
            // can cover overlapping text.
            val uriMatcher = RegexPatterns.URI_PATTERN.matcher(span)
            while (uriMatcher.find()) {
                makeClickable(span, uriMatcher)
            }
        }

        textView.text = span
    }

    /**
     * The cast depends on callers passing only SpannableStringBuilder content, which the check in
     * setHTML ensures.
     */
    private fun makeClickable(content: Spanned, matcher: Matcher) {
        // The span receives the matched text itself; for example, a match from 10 to 25 gives it
        // those 15 characters.
        val span = ClickableSpan(content.subSequence(matcher.start(), matcher.end()))
        (content as SpannableStringBuilder).setSpan(
            span,
            matcher.start(),
            matcher.end(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    companion object {

        private const val KEY_USER = "KEY_USER"

        /**
         * Stores the user as a nested bundle under KEY_USER, which onCreateView reads instead of
         * using the current account.
         */
        @JvmStatic
        fun showForUser(user: User): ProfileInfoFragment {
            val fragment = ProfileInfoFragment()

            val bundle = Bundle()
            bundle.putBundle(KEY_USER, user.asBundle())
            fragment.arguments = bundle

            return fragment
        }
    }
}
