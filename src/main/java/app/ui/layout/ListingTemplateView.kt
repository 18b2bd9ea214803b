/*
 * Displays a saved listing template as a card (thumbnail, name, price, shipping) with two buttons
 * that turn it into a draft and open the listing flow. Assigning `template` binds its fields, and
 * `obtain` either reuses a recycled view or builds a new one carrying a promo code. Both click
 * handlers share the static ActionGuard: each checks `isBusy`, disables its button and shows a
 * spinner, calls `begin`, then calls `end` once the repository answers. On success the listing
 * opens and the button resets 300 ms later; on failure it resets at once and an error dropdown
 * appears.
 */
package app.ui.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.core.TimeFormatter
import app.data.DraftRepository
import app.extensions.findMainActivity
import app.extensions.setDebouncedClickListener
import app.extensions.setSelectableBackground
import guard.ActionGuard
import app.layout3.ParamBuilder
import app.listing2.findLifecycleOwner
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWriteOne
import app.resources2.DrawableRefs
import app.resources2.ResourceIds
import app.ui.binding.ListingTemplateCellBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.syi.SyiNavigator
import io.realm.kotlin.Realm
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.AnalyticsTracker2
import ui.dropdown.NotificationDropdown

/**
 * A view that shows a saved listing template with an edit and a use button.
 */
class ListingTemplateView(context: Context) : BaseConstraintLayout(context) {

    companion object FACTORY {
        /**
         * A view that is already a ListingTemplateView is returned as is and keeps its earlier
         * `promoCode`; any other view, or null, gets a fresh instance.
         */
        fun obtain(view: View?, context: Context, promoCode: String?): ListingTemplateView {
            return if (view is ListingTemplateView) {
                view
            } else {
                // A null promo code becomes an empty string, which `onUseClick` treats as having
                // no promo.
                ListingTemplateView(context).also { it.promoCode = promoCode.orEmpty() }
            }
        }
    }

    private val binding = ListingTemplateCellBinding.inflate(LayoutInflater.from(context), this)

    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var userSalesManager: DraftRepository
    @Inject lateinit var realm: Realm

    var template: ListingTemplate? = null
        set(value) {
            field = value
            // Assigning null stores null but does not rebind, so the old thumbnail and texts stay
            // on screen.
            value?.let { bindTemplate(it) }
        }
    var promoCode: String = ""

    init {
        layoutParams = (ParamBuilder.create().matchWidthWrapHeight() as ParamBuilder<*>)
            .build()

        background = ResourcesCompat.getDrawable(resources, DrawableRefs.cardBackground, context.theme)

        setSelectableBackground(true)

        binding.leftButton.setDebouncedClickListener({
            onEditClick(it)
        })
        binding.rightButton.setDebouncedClickListener({
            onUseClick(it)
        })
    }

    private fun bindTemplate(template: ListingTemplate) {
        // Load thumbnail
        template.draftContent?.let { content ->
            Glide.with(context)
                .load(content.displayImageUrl)
                .placeholder(DrawableRefs.imagePlaceholder)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.thumbnail)
        }

        // Fall back to a default name when the template has no display name
        val name = template.displayName
        // Both a null name and an empty name fall back to the untitled string.
        binding.footerText.text = if (name.isNullOrEmpty()) {
            context.getString(ResourceIds.untitledTemplate)
        } else name
        // A missing draft content and an empty price both end up as the `formatCount(0)` text.
        binding.titleText.text = template.draftContent?.cellPrice.orEmpty().ifEmpty { TimeFormatter.formatCount(0) }
        val shipping = template.draftContent?.sortedShippingString.orEmpty()
        // The title and the method are hidden or shown together, so a shipping label never appears
        // without a value.
        if (shipping.isEmpty()) {
            binding.shippingTitle.visibility = GONE
            binding.shippingMethod.visibility = GONE
        } else {
            binding.shippingTitle.visibility = VISIBLE
            binding.shippingMethod.visibility = VISIBLE
            binding.shippingMethod.text = shipping
        }
    }

    /**
     * Handle Use button click - create a new draft from this template and open it.
     */
    private fun onUseClick(view: View) {
        // ActionGuard is static, so a running edit or use action blocks both buttons on every view
        // that checks it.
        if (ActionGuard.isBusy()) return

        binding.rightButton.isEnabled = false
        binding.rightProgressBar.visibility = VISIBLE
        ActionGuard.begin()

        findLifecycleOwner(context).lifecycleScope.launch {
            // Create a draft from the template
            val result = userSalesManager.loadDraftFromTemplate(template)

            val success = result.isSuccess
            val message = result.message
            var draft = result.draft

            // The guard is released before the result is checked, so both the success path and the
            // failure path leave it free.
            ActionGuard.end()

            val mainActivity = context.findMainActivity

            if (success) {
                if (promoCode.isNotEmpty()) {
                    // Only when a promo code is set is the draft copied into Realm inside a write,
                    // with the promo flag and code set on the copy, and `draft` then refers to the
                    // value the write returns.
                    draft = realm.safeWriteOne {
                        copyToRealmOrNull(draft)
                            ?.also {
                                it.draftContent?.isPromoCodeEnabled = true
                                it.draftContent?.promoCode = promoCode
                            }
                    }
                }
                findLifecycleOwner(context).lifecycleScope.launch {
                    // NonCancellable lets the navigation finish even if the lifecycle scope is
                    // cancelled while it runs.
                    withContext(NonCancellable) {
                        SyiNavigator.openListingFromSource(
                            realm = this@ListingTemplateView.realm,
                            draft = draft,
                            activity = mainActivity,
                            source = AnalyticsTracker2.ListingCreationSource.Template,
                            sourceSection = "templates_use",
                            accountManager = accountManager
                        )
                    }
                }
                // Reset the button after a short delay
                binding.rightButton.postDelayed({ resetRightButton() }, 300)
            } else {
                // On failure the button is restored at once, so the user can retry while the error
                // dropdown shows the repository's message.
                binding.rightProgressBar.visibility = GONE
                binding.rightButton.isEnabled = true
                NotificationDropdown.getInstance().showResWithText(
                    resId = ResourceIds.useTemplateError,
                    text = message,
                    activity = mainActivity
                )
            }
        }
    }

    /**
     * Handle Edit button click.
     */
    private fun onEditClick(view: View) {
        // The same static guard as `onUseClick`, so only one of the two actions runs at a time.
        if (ActionGuard.isBusy()) return
        binding.leftButton.isEnabled = false
        binding.leftProgressBar.visibility = VISIBLE
        ActionGuard.begin()

        // The template check comes after `begin`, so this branch must call `end` and undo the
        // button state itself.
        val template = template ?: run {
            // With no template bound there is nothing to edit: free the guard and the button again.
            ActionGuard.end()
            resetLeftButton()
            return
        }
        val lifecycleOwner = findLifecycleOwner(context)

        lifecycleOwner.lifecycleScope.launch {
            // This repository call reports through a callback rather than a return value, and its
            // second argument is ignored.
            userSalesManager.createDraftFromTemplate(template) { success, _, message, draft ->
                ActionGuard.end()
                val mainActivity = context.findMainActivity

                if (success) {
                    findLifecycleOwner(context).lifecycleScope.launch {
                        withContext(NonCancellable) {
                            SyiNavigator.openListingFromSource(
                                realm = this@ListingTemplateView.realm,
                                draft = draft,
                                activity = mainActivity,
                                source = AnalyticsTracker2.ListingCreationSource.Template,
                                sourceSection = "templates_edit",
                                accountManager = accountManager
                            )
                        }
                    }
                    // Reset the button after a short delay
                    binding.leftButton.postDelayed({ resetLeftButton() }, 300)
                } else {
                    binding.leftProgressBar.visibility = GONE
                    binding.leftButton.isEnabled = true
                    NotificationDropdown.getInstance().showResWithText(
                        resId = ResourceIds.editTemplateError,
                        text = message,
                        activity = mainActivity
                    )
                }
            }
        }
    }

    /**
     * Shared by the delayed reset after a successful edit and by the no-template branch.
     */
    private fun resetLeftButton() {
        binding.leftProgressBar.visibility = GONE
        binding.leftButton.isEnabled = true
    }

    /**
     * Runs 300 ms after a successful use, posted on the button so it runs on the main thread.
     */
    private fun resetRightButton() {
        binding.rightProgressBar.visibility = GONE
        binding.rightButton.isEnabled = true
    }
}
