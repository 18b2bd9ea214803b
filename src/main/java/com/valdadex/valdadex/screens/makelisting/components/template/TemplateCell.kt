/*
 * A list cell view that shows a saved listing template (image, name, price, shipping) and offers
 * two actions: editing the template itself or starting a new draft from it. Both button handlers
 * follow the same sequence: check the shared ActionBlocker, disable the button and show its
 * spinner, ask UserSalesManager for a draft, then either open the editor through SyiMediator or
 * restore the button and show an error dropdown. The handlers pass whatever template setTemplate
 * last stored, or null if it was never called. The promoCode field is copied only into drafts made
 * by the right button.
 */
package com.valdadex.valdadex.screens.makelisting.components.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.databinding.TemplateCellBinding
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.extensions.addRipple
import com.valdadex.valdadex.util.extensions.getActivity
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class TemplateCell(context: Context) : ConstraintLayout(context) {

    companion object {
        @JvmStatic
        fun convert(view: View?, context: Context, promoCode: String?): TemplateCell {
            if (view is TemplateCell) {
                return view
            }

            val cell = TemplateCell(context)
            cell.promoCode = promoCode ?: ""
            return cell
        }
    }

    private val binding = TemplateCellBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setTemplate runs, and is passed as is to both draft-creating calls.
     */
    private var template: ListingTemplate? = null
    /**
     * An empty value means no promo code is written into drafts from the right button.
     */
    var promoCode: String = ""

    init {
        layoutParams = ParamBuilder.abs().fillWrapped().build()
        background = ResourcesCompat.getDrawable(resources, R.drawable.cell_background, context.theme)
        addRipple(true)

        binding.leftButton.setPreventDoubleClickListener(::onLeftButtonClicked)
        binding.rightButton.setPreventDoubleClickListener(::onRightButtonClicked)
    }

    private fun onLeftButtonClicked(v: View) {
        // ActionBlocker is called statically, so while any cell's request is running, taps on
        // every cell are ignored. The callback releases it before anything else, so both success
        // and failure unblock further taps.
        if (ActionBlocker.blocked()) return
        binding.leftButton.isEnabled = false
        binding.leftProgressBar.visibility = VISIBLE
        ActionBlocker.block()

        UserSalesManager.getInstance().createDraftForTemplateEdit(template) { isSuccess, _, errorMessage, draft ->
            ActionBlocker.release()
            // A missing draft, or one that RealmUtils reports as invalid, counts as a failure even
            // when isSuccess is true. The button is restored at once and the error is shown.
            if (draft == null || !RealmUtils.isValid(draft)) {
                binding.leftProgressBar.visibility = GONE
                binding.leftButton.isEnabled = true
                NotificationDropdown.error().show(R.string.template_list_edit, errorMessage, context.getActivity())
                return@createDraftForTemplateEdit
            }
            val activity = context.getActivity()

            // The editor opens only from a RoamActivity. If the context does not resolve to one,
            // even a successful draft falls into the error branch.
            if (isSuccess && activity is RoamActivity) {
                SyiMediator.editListing(draft, activity, AnalyticsManager.AdSource.Template)

                // The spinner stays up and the button stays disabled for 300 ms after the editor
                // is launched, rather than being reset immediately.
                binding.leftButton.postDelayed({
                    binding.leftProgressBar.visibility = GONE
                    binding.leftButton.isEnabled = true
                }, 300)
            } else {
                binding.leftProgressBar.visibility = GONE
                binding.leftButton.isEnabled = true
                NotificationDropdown.error().show(R.string.template_list_edit, errorMessage, activity)
            }
        }
    }

    private fun onRightButtonClicked(v: View) {
        if (ActionBlocker.blocked()) return
        binding.rightButton.isEnabled = false
        binding.rightProgressBar.visibility = VISIBLE
        ActionBlocker.block()

        UserSalesManager.getInstance().createDraftFromTemplate(template) { isSuccess, _, errorMessage, draft ->
            ActionBlocker.release()
            if (draft == null || !RealmUtils.isValid(draft)) {
                binding.rightProgressBar.visibility = GONE
                binding.rightButton.isEnabled = true
                NotificationDropdown.error().show(R.string.template_list_use, errorMessage, context.getActivity())
                return@createDraftFromTemplate
            }
            val activity = context.getActivity()

            if (isSuccess && activity is RoamActivity) {
                // Carry the cell's promo code over to the newly created draft
                if (promoCode.isNotEmpty()) {
                    // The draft's fields are changed inside a transaction. The code assumes
                    // draftContent is non-null here.
                    safeExecuteTransaction {
                        draft.draftContent!!.promoCodeEnabled = true
                        draft.draftContent!!.promoCode = promoCode
                    }
                }

                // Unlike the left button, this call passes no ad source.
                SyiMediator.editListing(draft, activity, null)

                binding.rightButton.postDelayed({
                    binding.rightProgressBar.visibility = GONE
                    binding.rightButton.isEnabled = true
                }, 300)
            } else {
                binding.rightProgressBar.visibility = GONE
                binding.rightButton.isEnabled = true
                NotificationDropdown.error().show(R.string.template_list_use, errorMessage, activity)
            }
        }
    }

    fun setTemplate(template: ListingTemplate) {
        this.template = template
        // The template is stored even when it is invalid, but it is not read then. The views keep
        // whatever a reused cell showed before.
        if (!RealmUtils.isValid(template)) return

        binding.apply {
            Glide.with(context)
                    .load(template.draftContent!!.displayImageUrl)
                    .fallback(R.drawable.no_photo)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(listingImage)

            // A null or empty display name falls back to the default template title.
            title.text = template.displayName.let {
                if (it.isNullOrEmpty()) context.getString(R.string.template_list_title) else it
            }
            // An empty cellPrice shows the zero-crowns placeholder instead.
            price.text = template.draftContent!!.cellPrice.let {
                if (it.isEmpty()) context.getString(R.string.zero_crowns_placeholder) else it
            }

            val shipping = template.draftContent!!.sortedShippingString
            // Both branches set visibility explicitly, because a reused cell may have hidden the
            // shipping row for an earlier template.
            if (shipping.isEmpty()) {
                shippingTitle.visibility = GONE
                shippingMethod.visibility = GONE
            } else {
                shippingTitle.visibility = VISIBLE
                shippingMethod.visibility = VISIBLE
                shippingMethod.text = shipping
            }
        }
    }
}
