/*
 * Shows a campaign screen for the id passed to newInstance. A Hilt-injected factory builds
 * CampaignViewModel with that id, and render handles each state from its liveData. On the first
 * state that holds a campaign, render starts the search once. On every such state it updates the
 * toolbar image, title and search bar.
 */
package com.valdadex.valdadex.screens.campaign

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.models.Campaign
import com.valdadex.valdadex.models.search.ValdadexSearch
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
class CampaignFragment : Hilt_CampaignFragment() {

    companion object {
        private const val CAMPAIGN_ID = "campaign-id"
        @JvmStatic
        fun newInstance(campaignId: String): CampaignFragment {
            return CampaignFragment().apply {
                arguments = bundleOf(CAMPAIGN_ID to campaignId)
            }
        }
    }

    @Inject
    internal lateinit var vmFactory: CampaignViewModel.Factory

    private val isSearchInitiated = AtomicBoolean(false)

    /**
     * Taken from RealmManager when the fragment is constructed, and used to build the campaign
     * search.
     */
    private val realm: Realm = RealmManager.uiRealm()

    private val viewModel: CampaignViewModel by viewModels {
        // A missing argument becomes an empty id instead of null.
        val campaignId = arguments?.getString(CAMPAIGN_ID).orEmpty()

        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Unchecked cast; the factory returns a CampaignViewModel whatever modelClass is
                // asked for.
                return vmFactory.create(campaignId) as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLoading(true)

        toolbar.setEventListener(this)
        toolbar.setAppBarLayout(appBar)
        toolbar.showSaveSearchButton(false)
        toolbar.setTintColor(R.color.transparent)
        isCurrentOnFocusedPage = true

        viewModel.liveData.observe(viewLifecycleOwner) {
            render(it)
        }
    }

    private fun render(state: CampaignState) {
        // States without a campaign are ignored.
        val campaign = state.campaign ?: return

        // The flag is a fragment field, so later emissions, including those after the view is
        // recreated, do not start the search again.
        if (!isSearchInitiated.getAndSet(true)) {
            initSearch(campaign)
        }

        // Searchable campaigns get an empty title; others use title, falling back to headline when
        // title is null.
        val toolbarTitle = if (campaign.isSearchable) "" else campaign.title ?: campaign.headline
        toolbar.bind(campaign.heroImage, R.string.search_here, toolbarTitle)

        showSearchBar(campaign.isSearchable)
    }

    private fun initSearch(campaign: Campaign) {
        initSearch(ValdadexSearch.buildCampaignSearch(realm, campaign))
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN {
        return AnalyticsManager.SCREEN.CAMPAIGN
    }
}
