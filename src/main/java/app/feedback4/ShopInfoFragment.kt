/*
 * Shows a user's shop information, contact and terms as HTML with clickable links. onViewCreated
 * picks the user in one of three ways: from the nested argument bundle through userFromBundle,
 * from the current account user after a profile refresh, or from refreshCurrentUser followed by
 * the same refresh. displayUser hides each empty section and passes each text to bindHtml.
 * bindHtml parses the HTML and puts a LinkClickableSpan over each match of two shared patterns.
 */
package app.feedback4

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.core.HtmlPatterns
import app.core.LinkClickableSpan
import app.extensions.toColorInt2
import io.realm.kotlin.Realm
import app.resources2.ThemeColor
import app.text2.TextUtils2
import app.ui.binding.DetailScrollBinding
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.userFromBundle
import java.util.regex.Matcher
import kotlinx.coroutines.launch

class ShopInfoFragment : BaseFragment() {

    lateinit var realm: Realm
    private var binding: DetailScrollBinding? = null
    private val views: DetailScrollBinding
        get() = checkNotNull(binding)

    /**
     * The cached user is shown only if refreshProfile succeeds with a non-null user and the
     * fragment is still attached. Otherwise the views stay as they were.
     */
    private fun refreshUser(userFromCache: User) {
        lifecycleScope.launch {
            val refreshState = accountManager().refreshProfile(userFromCache)
            if (refreshState.isSuccess && refreshState.user != null) {
                if (activity != null) {
                    displayUser(refreshState.user)
                }
            }
        }
    }

    /**
     * The cast holds because this is only called from the branch of bindHtml that has checked the
     * text is a SpannableStringBuilder.
     */
    private fun applyLinkSpan(content: Spanned, matcher: Matcher) {
        val span = LinkClickableSpan(content.subSequence(matcher.start(), matcher.end()))
        (content as SpannableStringBuilder).setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Returns without changes when detached or given no user.
     */
    private fun displayUser(result: User?) {
        if (activity == null || result == null) {
            return
        }

        // Each section has a label view and a text view, and both get the same visibility. For
        // example, a null contact text hides both bodyText and profileInfoContact.
        val infoEmpty = TextUtils2.isBlankOrNull(result.shopInfoText)
        val contactEmpty = TextUtils2.isBlankOrNull(result.shopContactText)
        val termsEmpty = TextUtils2.isBlankOrNull(result.shopTermsText)
        val infoVisibility = if (infoEmpty) GONE else View.VISIBLE // visibility should mirror emptiness!
        val contactVisibility = if (contactEmpty) GONE else View.VISIBLE // visibility should mirror emptiness!
        val termsVisibility = if (termsEmpty) GONE else View.VISIBLE // visibility should mirror emptiness!

        // Null becomes an empty string so bindHtml always gets a String. bindHtml then returns
        // early, and the view is already hidden.
        val infoText = result.shopInfoText ?: ""
        val contactText = result.shopContactText ?: ""
        val termsText = result.shopTermsText ?: ""

        bindHtml(infoText, views.profileInfoInformation)
        bindHtml(contactText, views.profileInfoContact)
        bindHtml(termsText, views.profileInfoTerms)
        views.captionText.visibility = infoVisibility
        views.profileInfoInformation.visibility = infoVisibility
        views.bodyText.visibility = contactVisibility
        views.profileInfoContact.visibility = contactVisibility
        views.noteText.visibility = termsVisibility
        views.profileInfoTerms.visibility = termsVisibility
    }

    private fun bindHtml(html: String, textView: TextView) {
        // Nothing to show when the content is only control characters or spaces
        if (html.trim { it <= ' ' }.isEmpty()) return

        textView.isLinksClickable = true
        textView.isClickable = true
        textView.setLinkTextColor(ThemeColor.LINK.toColorInt2(context))
        textView.movementMethod = LinkMovementMethod.getInstance() // this keeps our links clickable
        // FROM_HTML_MODE_LEGACY is zero, so this OR gives the compact mode.
        val text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Extra link spans are added only when the parsed result is a SpannableStringBuilder. Any
        // other Spanned is set on the view as it is.
        if (text is SpannableStringBuilder) {
            val firstPattern = HtmlPatterns.firstPattern
            val firstMatcher = firstPattern.matcher(text)
            // Each match gets its own span object. A range matched by both patterns therefore
            // carries two spans.
            while (firstMatcher.find()) {
                applyLinkSpan(text, firstMatcher)
            }
            val secondPattern = HtmlPatterns.secondPattern
            val matcher1 = secondPattern.matcher(text)
            while (matcher1.find()) {
                applyLinkSpan(text, matcher1)
            }
        }
        textView.text = text
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)

        binding = DetailScrollBinding.inflate(layoutInflater)
        setContentView(views.root)
        // The arguments are read once, before the coroutine starts.
        val arguments = arguments

        lifecycleScope.launch {
            // A user passed in arguments is shown straight from Realm, with no profile refresh.
            if (arguments != null && arguments.containsKey(KEY_USER)) {
                displayUser(userFromBundle(realm, arguments.getBundle(KEY_USER)))
            } else {
                val currentUser = accountManager().currentUser
                if (currentUser != null) {
                    refreshUser(currentUser)
                } else {
                    // There is no cached account user, so the current user is fetched first and
                    // then refreshed again through refreshUser. If this fails, nothing is
                    // displayed.
                    val refreshState = accountManager().refreshCurrentUser()
                    val user = refreshState.user
                    if (refreshState.success && user != null) {
                        refreshUser(user)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any read of views throws until onViewCreated inflates the binding again.
        binding = null
    }

    companion object {

        private const val GONE = View.GONE
        private const val KEY_USER = "KEY_USER"

        /**
         * The id is stored as "user_id" in a bundle nested under KEY_USER, which is the key the
         * first branch of onViewCreated looks for.
         */
        fun newInstance(id: Int): ShopInfoFragment {
            val myFragment = ShopInfoFragment()
            val args = Bundle()
            args.putBundle(KEY_USER, bundleOf("user_id" to id))
            myFragment.arguments = args
            return myFragment
        }
    }
}
