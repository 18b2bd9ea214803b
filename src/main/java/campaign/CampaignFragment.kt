/*
 * Shows one campaign screen: a custom header view installed in the toolbar, a toolbar title or
 * search bar, and the search slice handed to SearchResultsFragment2.initSearch, all driven by
 * CampaignViewModel state. onViewCreated builds and attaches the header first and only then
 * subscribes to the view model, because the observers write into that header. Both the share
 * action and the factory work from the campaign id.
 */
package campaign

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.TrackingScreen
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import app.search.results.SearchResultsFragment
import app.search.results.SearchResultsFragment2

class CampaignFragment : BlueshiftRepository() {

    private lateinit var campaignHeaderView: CampaignHeaderView
    private val viewModel by viewModels<CampaignViewModel>()


    override fun trackingScreen(): TrackingScreen  = TrackingScreen.CAMPAIGN

    private fun observeState() {
        lifecycle.addObserver(viewModel)

        // A null campaign is ignored, so the header and toolbar keep whatever they last showed.
        viewModel.selectLiveData(CampaignState::campaign).observe(viewLifecycleOwner) { campaign ->
            if (campaign != null) {
                campaignHeaderView.setCampaign(campaign)

                toolbar.apply {
                    setSearchHint(getString(ResourceIds2.searchHint))
                    // Searchable campaigns get an empty title because the search bar takes its
                    // place; otherwise the title falls back to the headline, e.g. title "" with
                    // headline "Summer" gives "Summer".
                    setToolbarTitle(if (campaign.isSearchable)  "" else campaign.title.ifEmpty { campaign.headline })
                    isSearchBarVisible(campaign.isSearchable)
                }
            }
        }

        viewModel.selectLiveData(CampaignState::search).observe(viewLifecycleOwner) { search ->
            SearchResultsFragment2.initSearch(this, search)
        }

        viewModel.progress.observe(viewLifecycleOwner) {
            // Each progress value drives the header's ticker animation; a negative value hides the
            // ticker.
            campaignHeaderView.setTickerEarnings(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLoading(true)

        // Must be assigned before observeState runs, because the observers dereference this
        // lateinit field.
        campaignHeaderView = CampaignHeaderView(requireContext())

        toolbar.apply {
            setEventListener(this@CampaignFragment)
            setAppBarLayout(appBar)
            showShareButton()
            setTintColor(ResourceIdsMain.toolbarTint)
            setHeader(campaignHeaderView)
        }
        showContent(true)
        observeState()
    }

    override fun onShareClicked() {
        super.onShareClicked()
        val id = viewModel.state.campaignId
        // Without an id there is nothing to link to, so the click does nothing beyond the base
        // behavior.
        if (id.isNotEmpty()) {
            val url = "https://www.shop.example/campaign/$id"
            val shareText = getString(ResourceIds2.shareCampaign)
            SearchResultsFragment.shareLink(this, url, shareText, trackingScreen(), tag = "Campaign")
        }
    }


    companion object {
        fun newInstance(campaignId: String) =
            CampaignFragment().apply {
                arguments = Bundle().apply {
                    // The id is kept in the fragment arguments under this key, so it survives
                    // fragment recreation.
                    putString("arg_campaign_id", campaignId)
                }
            }
    }
}
