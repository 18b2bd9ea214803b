package app.evvovia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.ListingFlowRepository
import app.resources2.ResourceIds2
import app.resources2.StringResourceIds
import app.events.DisposableBag
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Loads the how-to content once, when created, and exposes it keyed by buying or selling.
 */
class HowToViewModel(private val valdadexRepository: ListingFlowRepository, ) : ViewModel(){

     val loadingState = MutableLiveData<Boolean>()
     val videos = MutableLiveData<Map<LoginStatus, List<FormField>>>()

    val tracker = DisposableBag()

    init {

        viewModelScope.launch {
            // Skips loading and error states and waits for the first success; if the flow ends
            // without one, data is null.
            val data = valdadexRepository.observeListingFlow().firstOrNull { it is ResultState.SuccessState }

            // Stays null when no success arrived, which leads both URLs below to their defaults.
            val config = data?.getData()

            // Fall back to the default videos when the config has no URLs
            val buy = config?.staticVideos?.howToBuy ?: "https://static.valdadex.net/nld6vlmsp8op/videos/54cZIt99cGUCLF6d63JlyO/253ee1a1e8c4214223b9924c5ad605fa/How-To-Buy-At-Valdadex.mp4"
            val sell = config?.staticVideos?.howToSell ?: "https://static.valdadex.net/nld6vlmsp8op/videos/3PrFUOwQAp7uhJNZ94Wkq2/ef441263385c7511705885775417043d/How-To-Sell-At-Valdadex.mp4"

            // The sell URL is passed first because the parameter order is howToSell, then
            // howToBuy.
            videos.postValue(buildVideoMap(sell,buy))
        }
    }

    /**
     * Each list opens with a video entry and flags only its final step with isLast.
     */
    private fun buildVideoMap(howToSell: String, howToBuy: String): Map<LoginStatus, List<FormField>> {

        val buying = LoginStatus.BUYING to  listOf(

            FormField(ResourceIds2.buy_intro, videoUrl = howToBuy, layoutId = StringResourceIds.how_to_buy_video),
            FormField(ResourceIds2.pick_item, StringResourceIds.how_to_pick_something_you_like_heading, StringResourceIds.how_to_pick_something_you_like),
            FormField(ResourceIds2.seller, StringResourceIds.how_to_check_the_seller_heading, StringResourceIds.how_to_check_the_seller),
            FormField(ResourceIds2.security, StringResourceIds.how_to_check_security_options_heading, StringResourceIds.how_to_check_security_options),
            FormField(ResourceIds2.shipping, StringResourceIds.how_to_check_shipping_options_costs_heading, StringResourceIds.how_to_check_shipping_options_costs),
            FormField(ResourceIds2.payment, StringResourceIds.how_to_pay_for_the_item_heading, StringResourceIds.how_to_pay_for_the_item, isLast = true)

        )

        val selling = LoginStatus.SELLING to listOf(
            FormField(ResourceIds2.sell_intro, videoUrl = howToSell, layoutId = StringResourceIds.how_to_sell_video),
            FormField(ResourceIds2.account, StringResourceIds.how_to_create_an_account_heading, StringResourceIds.how_to_create_an_account),
            FormField(ResourceIds2.listing_title, StringResourceIds.how_to_write_a_title_heading, StringResourceIds.how_to_write_a_title),
            FormField(ResourceIds2.shipping, StringResourceIds.how_to_set_shipping_costs_heading, StringResourceIds.how_to_set_shipping_costs),
            FormField(ResourceIds2.picture, StringResourceIds.how_to_add_a_picture_heading, StringResourceIds.how_to_add_a_picture),
            FormField(
                ResourceIds2.payment,
                StringResourceIds.how_to_get_paid_heading,
                StringResourceIds.how_to_get_paid,
                isLast = true
            )
        )
        // The two keys differ, so neither list replaces the other in the map.
        return mapOf(buying, selling)
    }

    /**
     * Only this call clears the tracker, so the owner must invoke it.
     */
    fun clearTracker(){
        tracker.clear()
    }
}
