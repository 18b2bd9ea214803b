/*
 * Loads the how-to video URLs from the first successful listing-flow result and publishes a map of
 * buying and selling onboarding steps built around them. The init coroutine waits on the
 * repository flow, reads a Config out of that result, substitutes a built-in URL for any missing
 * one, and posts the map from buildVideoMap to videos. Observers of videos get one value per view
 * model, and only after that lookup finishes. tracker is fired only through clearTracker.
 */
package app.evvovia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.ListingFlowRepository
import app.resources2.ResourceIds2
import app.resources2.StringResourceIds
import app.events.DisposableBag
import app.events.call
import com.valdadex.valdadex.models.config.Config
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import javax.inject.Inject

class HowToViewModel @Inject constructor(private val valdadexRepository: ListingFlowRepository, ) : ViewModel(){

     val loadingState = MutableLiveData<Int?>()
     /**
      * Once posted, it holds exactly two keys, BUYING and SELLING. It has no value until the init
      * coroutine finishes.
      */
     val videos = MutableLiveData<Map<OnboardingType, List<OnboardingItemData>>>()

    /**
     * Within this class, only clearTracker fires this bag.
     */
    val tracker = DisposableBag()

    init {

        // Runs on viewModelScope, so if the view model is cleared before a success arrives, the
        // wait is cancelled and no map is posted.
        viewModelScope.launch {
            // firstOrNull suspends until a SuccessState is emitted and then stops collecting,
            // skipping any other states before it. If the flow completes without a success, the
            // result is null, which still leads to the default URLs below.
            val data = valdadexRepository.observeListingFlow().firstOrNull { it is ResultState.SuccessState }

            // The safe cast gives null when the payload is not a Config, so a success carrying
            // some other type also ends up with the defaults.
            val config = data?.getData() as? Config

            // Fall back to the default videos when the config has no URLs
            val buy = config?.staticVideos?.howToBuy ?: "https://static.valdadex.net/nld6vlmsp8op/videos/54cZIt99cGUCLF6d63JlyO/253ee1a1e8c4214223b9924c5ad605fa/How-To-Buy-At-Valdadex.mp4"
            // Each URL falls back on its own. For example, a config with only howToBuy set keeps
            // that buy URL and uses the default sell URL.
            val sell = config?.staticVideos?.howToSell ?: "https://static.valdadex.net/nld6vlmsp8op/videos/3PrFUOwQAp7uhJNZ94Wkq2/ef441263385c7511705885775417043d/How-To-Sell-At-Valdadex.mp4"

            // Arguments follow the parameter order, sell then buy. Swapping them would put each
            // video under the other type.
            videos.postValue(buildVideoMap(sell,buy))
        }
    }

    /**
     * Each list opens with a video entry and flags only its final step with whiteIcon.
     */
    private fun buildVideoMap(howToSell: String, howToBuy: String): Map<OnboardingType, List<OnboardingItemData>> {

        // The video entry passes no heading or body text. The five step entries after it pass
        // their heading and body string ids by position.
        val buying = OnboardingType.BUYING to  listOf(

            OnboardingItemData(ResourceIds2.buy_intro, videoUrl = howToBuy, videoTitle = StringResourceIds.how_to_buy_video),
            OnboardingItemData(ResourceIds2.pick_item, StringResourceIds.how_to_pick_something_you_like_heading, StringResourceIds.how_to_pick_something_you_like),
            OnboardingItemData(ResourceIds2.seller, StringResourceIds.how_to_check_the_seller_heading, StringResourceIds.how_to_check_the_seller),
            OnboardingItemData(ResourceIds2.security, StringResourceIds.how_to_check_security_options_heading, StringResourceIds.how_to_check_security_options),
            OnboardingItemData(ResourceIds2.shipping, StringResourceIds.how_to_check_shipping_options_costs_heading, StringResourceIds.how_to_check_shipping_options_costs),
            OnboardingItemData(ResourceIds2.payment, StringResourceIds.how_to_pay_for_the_item_heading, StringResourceIds.how_to_pay_for_the_item, whiteIcon = true)

        )

        val selling = OnboardingType.SELLING to listOf(
            OnboardingItemData(ResourceIds2.sell_intro, videoUrl = howToSell, videoTitle = StringResourceIds.how_to_sell_video),
            OnboardingItemData(ResourceIds2.account, StringResourceIds.how_to_create_an_account_heading, StringResourceIds.how_to_create_an_account),
            OnboardingItemData(ResourceIds2.listing_title, StringResourceIds.how_to_write_a_title_heading, StringResourceIds.how_to_write_a_title),
            OnboardingItemData(ResourceIds2.shipping, StringResourceIds.how_to_set_shipping_costs_heading, StringResourceIds.how_to_set_shipping_costs),
            OnboardingItemData(ResourceIds2.picture, StringResourceIds.how_to_add_a_picture_heading, StringResourceIds.how_to_add_a_picture),
            OnboardingItemData(
                ResourceIds2.payment,
                StringResourceIds.how_to_get_paid_heading,
                StringResourceIds.how_to_get_paid,
                whiteIcon = true
            )
        )
        // mapOf keeps the pairs' order, so iteration yields BUYING before SELLING.
        return mapOf(buying, selling)
    }

    /**
     * Fires the tracker, which closes the onboarding screen.
     */
    fun clearTracker(){
        tracker.call()
    }
}
