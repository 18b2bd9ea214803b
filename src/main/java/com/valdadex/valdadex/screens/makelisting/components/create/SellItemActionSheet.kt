/*
 * Shows a bottom sheet where the user can start a blank listing, resume a saved draft or build a
 * draft from a template, with drafts and templates on two ViewPager2 tabs. Tab titles follow the
 * draft and template counts in CreateListingViewModel state, which addObservers watches. The promo
 * code and cause set by showSheet are written into the chosen draft inside a Realm transaction,
 * and then control passes to SyiMediator and the sheet dismisses itself. The sheet is the click
 * listener for both child list fragments, set when a page is created and set again after view
 * state is restored.
 */
package com.valdadex.valdadex.screens.makelisting.components.create

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.databinding.FragmentSellItemSheetBinding
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.DraftCampaign
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.syi.TemplateDataSource
import com.valdadex.valdadex.syi.drafts.DraftDataSource
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import javax.inject.Inject

@AndroidEntryPoint
class SellItemActionSheet
    : Hilt_SellItemActionSheet(),
    DraftListFragment.OnDraftClickedListener, TemplateListFragment.OnTemplateClickedListener {

    override val hasSticky: Boolean = false

    @Inject
    lateinit var draftRepository: DraftDataSource

    @Inject
    lateinit var templateRepository: TemplateDataSource

    private val realm: Realm = RealmManager.uiRealm()

    private val createListingViewModel by viewModels<CreateListingViewModel>()

    // Exposes the fragment-scoped CreateListingViewModel through the base class's viewModel
    // property.
    override val viewModel get() = createListingViewModel

    @IdRes
    override val contentContainer: Int = R.id.view_pager

    private lateinit var sellItemTabAdapter: SellItemTabAdapter

    // These two are plain fields and are not put into arguments or saved state, so only the
    // instance built by showSheet carries them.
    var promoCode: String? = null
    var cause: Cause? = null

    override fun setBinding() {
        _binding = FragmentSellItemSheetBinding.inflate(inflater)
    }

    override fun setup() {
        sellItemTabAdapter = SellItemTabAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = sellItemTabAdapter
        // With only two pages, a limit of 1 keeps both list fragments alive, so swiping between
        // tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = 1

        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = getTabTextView(tab.position)
                textView?.setTextAppearance(R.style.Text_Tab)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = getTabTextView(tab.position)
                textView?.setTextAppearance(R.style.Text_Tab_Unselected)
            }
        })

        // Position 0 is the drafts tab and position 1 is the templates tab. The titles start from
        // the count-of-zero defaults, showing the "none" strings until the observers replace them.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) {tab, position ->
            tab.text = if (position == 0) getDraftTabTitle() else getTemplateTabTitle()
        }.attach()

        binding.btnNewListing.setPreventDoubleClickListener {
            createListing()
        }

        binding.btnCancel.setPreventDoubleClickListener { dismiss() }

        addObservers()
    }

    private fun addObservers() {
        // While loading, the progress bar shows and the new-listing button is disabled, which
        // blocks a second start.
        viewModel.selectObserve(CreateListingState::isLoading)
            .observe(viewLifecycleOwner) { loading ->
                binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                binding.btnNewListing.isEnabled = !loading
            }

        viewModel.selectObserve(CreateListingState::draftCount)
            .observe(viewLifecycleOwner) { count ->
                if (getTabTextView(0)?.text ?: "" != getString(R.string.make_listing_tab_draft_overflow)) {
                    val drafts = viewModel.currentState().drafts?.size ?: 0
                    getTabTextView(0)?.text = getDraftTabTitle(drafts)
                }
            }

        viewModel.selectObserve(CreateListingState::templateCount)
            .observe(viewLifecycleOwner) { count ->
                getTabTextView(1)?.text = getTemplateTabTitle(count)
            }
    }

    // Walks TabLayout's internal views: child 0 is the tab strip, its child at tabPosition is the
    // tab view, and that view's child 1 is the label. A missing level gives null, and a view of
    // another type makes the cast throw.
    private fun getTabTextView(tabPosition: Int) = (((binding.tabLayout.getChildAt(0) as ViewGroup?)?.getChildAt(tabPosition) as LinearLayout?)?.getChildAt(1) as TextView?)

    // More than DRAFT_OVERFLOW_LIMIT gives the overflow string. 1 to 40 gives the counted string,
    // preferring the state's drafts list size; for example, 5 gives the draft string with 5. Zero
    // or less gives the "none" string.
    private fun getDraftTabTitle(draftsCount: Int = 0) = when {
        draftsCount > DRAFT_OVERFLOW_LIMIT -> getString(R.string.make_listing_tab_draft_overflow)
        draftsCount > 0 -> getString(R.string.make_listing_tab_draft, viewModel.currentState().drafts?.size ?: draftsCount)
        else -> getString(R.string.make_listing_tab_draft_none)
    }

    private fun getTemplateTabTitle(templatesCount: Int = 0) = when {
        templatesCount > 0 -> getString(R.string.make_listing_tab_templates, templatesCount)
        else -> getString(R.string.make_listing_tab_templates_none)
    }

    companion object {

        const val DRAFT_OVERFLOW_LIMIT = 40

        @JvmStatic
        @JvmOverloads
        fun showSheet(fragmentManager: FragmentManager, promoCode: String? = null, cause: Cause? = null) {
            val actionSheet = SellItemActionSheet()
            actionSheet.promoCode = promoCode
            actionSheet.cause = cause

            actionSheet.show(fragmentManager, "SELL_ITEM_SHEET")
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Child fragments that the fragment manager recreates do not pass through createFragment,
        // so the listener is attached to them here.
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is DraftListFragment -> fragment.onDraftClickedListener = this
                is TemplateListFragment -> fragment.onTemplateClickedListener = this
            }
        }
    }

    override fun onDraftClicked(draft: ListingDraft?) {
        // A null draft is ignored and the sheet stays open.
        if (draft == null) return

        // A non-empty promo code turns on the promo, sets it on the draft content and builds a
        // campaign from it with the transaction's realm. The code is skipped when the draft has no
        // content. A null cause keeps the draft's existing cause.
        safeExecuteTransaction {
            val content = draft.draftContent
            if (!TextUtils.isEmpty(promoCode) && content != null) {
                content.promoCode = promoCode
                content.promoCodeEnabled = true
                content.campaign = DraftCampaign.fromPromo(it, promoCode)
            }
            cause?.let { draft.cause = it }
        }

        (activity as RoamActivity?)?.also { SyiMediator.createListingFromActiveDraft(draft, it) }
        // The sheet dismisses even when there is no host activity to hand the draft to.
        dismissAllowingStateLoss()
    }

    override fun onTemplateClicked(template: ListingTemplate?) {
        // ActionBlocker stops a second template tap while a draft is being created. Each path of
        // the callback releases it after 1000 ms.
        if (ActionBlocker.blocked()) return

        ActionBlocker.block()
        binding.progressBar.visibility = View.VISIBLE
        UserSalesManager.getInstance().createDraftFromTemplate(template) { success, _, message, draft ->
            // Ignore the result once the sheet is no longer attached
            if (!isAdded) {
                ActionBlocker.releaseAfterDelay(1000L)
                return@createDraftFromTemplate
            }

            if (!success || draft == null) {
                // Shows the failure message from UserSalesManager under the template_list_use
                // title.
                NotificationDropdown.error().show(R.string.template_list_use, message, SC.astActivity(context) as Activity)
            } else {
                safeExecuteTransaction {
                    if (!TextUtils.isEmpty(promoCode)) {
                        // Assumes a draft made from a template always has content, and throws
                        // otherwise.
                        draft.draftContent!!.promoCode = promoCode
                        draft.draftContent!!.promoCodeEnabled = true
                        draft.draftContent!!.campaign = DraftCampaign.fromPromo(it, promoCode)
                    }
                    cause?.let { draft.cause = it }
                }
                (activity as RoamActivity?)?.also { SyiMediator.editListing(draft, it, null) }
            }
            ActionBlocker.releaseAfterDelay(1000L)
            binding.progressBar.visibility = View.GONE
            dismissAllowingStateLoss()
        }
    }

    private fun createListing() {
        // The non-null cast needs the sheet to be attached to a RoamActivity.
        val activity = (activity as RoamActivity)
        // Passes null as the third argument, forwarding only the sheet's promo code and cause.
        SyiMediator.createListing(activity, promoCode, null, cause)
        dismissAllowingStateLoss()
    }

    inner class SellItemTabAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * The page count is fixed at two and must match the position checks in createFragment and
         * the tab titles.
         */
        override fun getItemCount(): Int = 2

        /**
         * Position 0 returns the draft list and any other position returns the template list,
         * which also receives the promo code.
         */
        override fun createFragment(position: Int): Fragment {
            val draftFragment = DraftListFragment.newInstance(this@SellItemActionSheet)
            val templateFragment = TemplateListFragment.newInstance(promoCode, this@SellItemActionSheet)
            return if (position == 0) draftFragment else templateFragment
        }
    }
}
