/*
 * Loads one campaign by the id in saved state, keeps the UI state in step with the stored campaign
 * and its search suggestions, and polls earnings while the screen is resumed. Init starts a sync
 * and two collectors in viewModelScope only when the id is non-empty. CampaignFlow turns the
 * repository's campaign list into a CampaignData, and CollectStateReducer stores it. The search
 * collector stores the first search whose params match the campaign id. onResume schedules
 * refreshStatus every five seconds on a one-thread executor, onPause cancels that schedule, and
 * onCleared shuts the executor down.
 */
package campaign

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.SearchBuilderRepository
import base.ReduxViewModel
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.campaign.CampaignMedia
import com.valdadex.valdadex.models.campaign.CampaignMediaPosts
import com.valdadex.valdadex.models.search.ValdadexSearch
import app.events.MutableEventChannel
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import manager.TraderaCampaignManager

/**
 * The initial campaignId falls back to an empty string when the saved-state lookup yields null,
 * and init then skips all loading.
 */
class CampaignViewModel(
        private val campaignRepository: CampaignRepository,
        private val searchRepository: SearchBuilderRepository,
        private val campaignManager: TraderaCampaignManager,
        savedStateHandle: SavedStateHandle
) : ReduxViewModel<CampaignState>(
        CampaignState(campaignId = savedStateHandle.d<String>("arg_campaign_id") ?: "")),
        DefaultLifecycleObserver {

  companion object {
    private const val TAG = "CampaignViewModel"
  }

  /**
   * Receives values from refreshStatus, and only from successful fetches whose earnings are
   * non-negative.
   */
  val progress = MutableEventChannel<Int?>()

  /**
   * One thread runs the polling schedule, and refreshFuture holds the schedule from the latest
   * onResume so onPause can cancel it.
   */
  private val executor = Executors.newScheduledThreadPool(1)
  private var refreshFuture: ScheduledFuture<*>? = null

  init {
    // With an empty id nothing is synced or observed, so campaign and search keep their initial
    // values.
    if (state.campaignId.isNotEmpty()) {
      loadCampaign()
      observeCampaign()
      observeSearch()
    } else {
      Log.d(TAG, "The campaign id is invalid. CampaignId:${state.campaignId}")
    }
  }

  private fun loadCampaign() = viewModelScope.launch {
    // The id is trimmed and lower-cased in the default locale before syncing, while the observers
    // below use state.campaignId unchanged.
    val campaignId = state.campaignId.trim().toLowerCase(Locale.getDefault())
    campaignRepository.syncCampaign(campaignId)
  }

  private fun refreshStatus() = viewModelScope.launch {
    // The ticker is null until a campaign has been collected into state.
    val result = campaignManager.fetchEarnings(state.campaign?.ticker)
    // Earnings above -1 pass, so 0 is posted and -1 is dropped.
    fun isEarningsValid(): Boolean = result.isSuccess && result.earnings > -1

    if (isEarningsValid()) {
      progress.postValue(result.earnings)
    }
  }

  private fun observeCampaign() = viewModelScope.launch {
    // The map drops null entries from each emitted list, and each resulting CampaignData replaces
    // state.campaign.
    CampaignFlow(campaignRepository.observeCampaign(state.campaignId).map { it.filterNotNull() })
        .collectAndSetState(CollectStateReducer::reduce)
  }

  private fun observeSearch() = viewModelScope.launch {
    searchRepository
        .observeSearchSuggestions(state.campaignId)
        .collect(SearchFlowCollector(this))
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    // Cancelling stops future ticks, but coroutines that refreshStatus has already launched keep
    // running in viewModelScope.
    refreshFuture?.cancel(true)
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    // With an initial delay of 0 the first refresh runs at once, and later runs follow 5 seconds
    // after each tick ends. Each tick only launches a coroutine, so it returns quickly.
    refreshFuture =
        executor.scheduleWithFixedDelay({ refreshStatus() }, 0L, 5L, TimeUnit.SECONDS)
  }

  override fun onCleared() {
    // Stops the polling thread before the base class clears the view model.
    executor.shutdownNow()
    super.onCleared()
  }

  private object CollectStateReducer {
    /**
     * updateIncrement grows on every emission, so two states that carry equal campaigns still
     * differ.
     */
    fun reduce(state: CampaignState, campaign: CampaignData): CampaignState {
      return state.copy(updateIncrement = state.updateIncrement.inc(), campaign = campaign)
    }
  }

  /**
   * Inner, so it can read state and call setState; scope is the coroutine that collects the search
   * flow.
   */
  private inner class SearchFlowCollector(
      private val scope: CoroutineScope
  ) : FlowCollector<ValdadexSearch> {

    override suspend fun emit(value: ValdadexSearch) {
      onSearch(value)
    }

    private suspend fun onSearch(search: ValdadexSearch) {
      // Only a search whose params carry this campaign's id matches, and a null searchParams never
      // matches.
      fun isMuliplex(): Boolean = search.searchParams?.campaignId == state.campaignId

      fun reduce(state: CampaignState): CampaignState {
        return state.copy(updateIncrement = state.updateIncrement.inc(), search = search)
      }

      // Stops observing once the search for this campaign has been stored.
      if (isMuliplex()) {
        // setState runs before cancel so the matching search is kept. Non-matching searches are
        // skipped and collection goes on.
        setState(::reduce)
        scope.cancel()
      }
    }
  }

  /**
   * Wraps a flow of campaign lists and emits one CampaignData per non-empty list.
   */
  class CampaignFlow(private val flow: Flow<List<Campaign>>) : Flow<CampaignData> {
    override suspend fun collect(collector: FlowCollector<CampaignData>) {
      flow.collect(CampaignFlowCollector(collector))
    }

    private class CampaignFlowCollector(private val collector: FlowCollector<CampaignData>) :
        FlowCollector<List<Campaign>> {
      override suspend fun emit(value: List<Campaign>) {
        // Null media yields an empty alias.
        fun CampaignMedia?.mapAlias(): String = this?.alias ?: ""

        fun Iterable<CampaignMediaPosts>.mapIGPosts(): List<PostData> {
          return map {
            PostData(
                id = it.id.orEmpty(),
                link = it.link.orEmpty(),
                tumbnail = it.thumbnail.orEmpty()
            )
          }
        }

        // Only the first campaign of each list is mapped, and an empty list emits nothing
        // downstream.
        value.firstOrNull()?.also {
          collector.emit(
              CampaignData(
                  id = it.campaignId.orEmpty(),
                  title = it.title.orEmpty(),
                  headline = it.headline.orEmpty(),
                  subheadline = it.subheadline.orEmpty(),
                  description = it.description.orEmpty(),
                  type = it.type.orEmpty(),
                  small = it.small.orEmpty(),
                  medium = it.medium.orEmpty(),
                  large = it.large.orEmpty(),
                  hero = it.heroImage.orEmpty(),
                  logo = it.logo.orEmpty(),
                  links =
                      it.links?.map { link -> CampaignLinkData(link.text, link.href) }.orEmpty(),
                  ticker = it.ticker.orEmpty(),
                  isSearchable = it.isSearchable,
                  adUnitId = it.adUnitId.orEmpty(),
                  isBrandVerified = it.isVerified,
                  media =
                      MediaData(
                          alias = it.instagram.mapAlias(),
                          posts = it.instagram?.posts?.mapIGPosts().orEmpty()
                      )
              )
          )
        }
      }
    }
  }
}
