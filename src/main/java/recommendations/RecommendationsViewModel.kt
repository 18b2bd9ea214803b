/*
 * Holds one recommendations tab's list state. The tab kind comes from the saved position argument,
 * and listings are filled from repository flows or one-shot repository calls. On creation the view
 * model starts the tab's content stream and restores tab type and paging from the saved-state
 * handle. It then registers saveState with observe, so each reported state is written back as a
 * SaveState of tab, paging and listing ids. Those saved ids later filter and reorder incoming
 * last-chance listings, and user location updates are forwarded into eventBus while the view model
 * scope lives.
 */
package recommendations

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import app.events.EventChannel
import app.data.RecommendationsRepositoryImpl
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.language.TranslationPolicy
import push.NearbyLocationManager
import recommendations.RecommendationsFragment.TabType

internal class RecommendationsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val recommendationsRepository: RecommendationsRepositoryImpl,
    private val locationManager: NearbyLocationManager,
    private val languageManager: TranslationPolicy,
): ReduxViewModel<RecommendationsResultState>(
    RecommendationsResultState(
        tabType = when (savedStateHandle.get<Int>(ARG_FRAGMENT_POSITION) ?: -1) {
            0 -> RecommendationsFragment.TabType.ENDLESS
            1 -> RecommendationsFragment.TabType.LAST_CHANCE
            else -> null
        },
    )
) {

    // Parcelable snapshot stored under KEY_SAVE_STATE; ids keep the order the listings had in the
    // state that was saved.
    data class SaveState(
        val tabType: RecommendationsFragment.TabType?,
        val pagination: PagedList.Paging,
        val ids: ArrayList<Int>
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading 0 or 1 marks whether a tab name follows. createFromParcel must read the
            // fields in exactly this order: flag, optional name, paging, id count, then the ids.
            if (tabType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(tabType.name)
            }
            pagination.writeToParcel(parcel, flags)
            parcel.writeInt(ids.size)
            ids.forEach { parcel.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SaveState> = object : Parcelable.Creator<SaveState> {
                override fun createFromParcel(parcel: Parcel): SaveState {
                    // valueOf throws if the stored name matches no TabType constant.
                    val tabType = if (parcel.readInt() == 0) null else RecommendationsFragment.TabType.valueOf(parcel.readString()!!)
                    val pagination = PagedList.Paging.CREATOR.createFromParcel(parcel)
                    val size = parcel.readInt()
                    val ids = ArrayList<Int>(size).apply {
                        repeat(size) { add(parcel.readInt()) }
                    }
                    return SaveState(tabType, pagination, ids)
                }

                override fun newArray(size: Int): Array<SaveState?> {
                    return arrayOfNulls(size)
                }

            }
        }

    }

    val eventBus = EventChannel()

    init {
        restoreSavedState()
        observe(block = this::saveState)
        // A first page is fetched here only when paging is empty.
        if (state.pagination.isEmpty) loadItems()
        viewModelScope.launch {
            // Forward every user location update to the event channel
            locationManager.userLocationLiveData.asFlow().collect {
                eventBus.send(it)
            }
        }
    }

    // With reset, an empty paging value is sent instead of the next token of the current paging.
    private fun buildRequestParams(reset: Boolean): Map<String, String> {
        return mapOf(
            "paging" to if (reset) "" else state.pagination.next,
            "automaticTranslationPreferred" to languageManager.isAutomaticTranslationNeeded().toString()
        )
    }

    fun loadItems(reset: Boolean = false) = viewModelScope.launch {
        // Listings are cleared and loading is set before any branch runs, so every branch must
        // dispatch isLoading = false itself or leave it to a collector.
        dispatch { copy(itemListings = null, isLoading = true) }
        when (state.tabType) {
            TabType.ENDLESS -> {
                // This branch only hands the paging token on. Its listings, and the cleared
                // loading flag, arrive through the observeProfile collection started in
                // loadTabContent.
                recommendationsRepository.updateProfileName(if (reset) "" else state.pagination.next)
            }

            TabType.LAST_CHANCE -> {
                val result = recommendationsRepository.updateProfileFields(buildRequestParams(reset))
                // When data is null, loading is still cleared but listings stay null.
                result.data?.also { dataStatus ->
                    dispatch { copy(itemListings = dataStatus.items, isLoading = false, pagination = dataStatus.paging) }
                } ?: dispatch { copy(isLoading = false) }
            }

            else -> dispatch { copy(isLoading = false) }
        }
    }

    private fun loadTabContent() = viewModelScope.launch {
        dispatch { copy(itemListings = null, isLoading = true) }
        when (state.tabType) {
            TabType.LAST_CHANCE -> {
                recommendationsRepository.recommendedLastChanceFlow()
                    .mapNotNull { data -> data.data }
                    .collectAndReduce {
                        copy(itemListings = matchSavedListings(it.items), isLoading = false)
                    }
            }
            TabType.ENDLESS -> {
                recommendationsRepository.observeProfile()
                    .collectAndReduce { profile ->
                        copy(itemListings = profile.itemListings, isLoading = false)
                    }
            }
            else -> dispatch { copy(isLoading = false) }
        }
    }

    fun refreshLocation() {
        locationManager.updateUserLocation()
    }

    // Keeps the listings whose ids were saved, in the saved order, or all of them when no ids were saved
    private fun matchSavedListings(listings: List<ItemListing>): ArrayList<ItemListing> {
        // For example, saved ids [7, 3] and listings with ids 3, 5, 7 give [7, 3]: listing 5 is
        // dropped and saved order wins. A listing id that appears twice in listings is added
        // twice.
        if (savedStateHandle.get<SaveState>(KEY_SAVE_STATE)?.ids.isNullOrEmpty()) return ArrayList(listings)
        return arrayListOf<ItemListing>().also { result ->
            savedStateHandle.get<SaveState>(KEY_SAVE_STATE)?.also { state ->
                state.ids.forEach { savedId ->
                    listings.forEach { listing ->
                        if (savedId == listing.id) result.add(listing)
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_FRAGMENT_POSITION = "arg_fragment_position"
        private const val KEY_SAVE_STATE = "key_save_state"
    }

    private fun restoreSavedState() {
        // The content stream is started before the saved tab and paging are applied.
        loadTabContent()
        val newState = savedStateHandle.get<SaveState>(KEY_SAVE_STATE)
        if (newState == null) {
            return
        }
        launchSetState(viewModelScope) {
            copy(
                tabType = newState.tabType,
                pagination = newState.pagination,
            )
        }
    }

    // Null listings save an empty id list, which later makes matchSavedListings keep every
    // listing.
    private fun saveState(state: RecommendationsResultState) {
        val ids = arrayListOf<Int>().also { ids ->
            state.itemListings?.forEach { ids.add(it.id) }
        }
        val state = SaveState(state.tabType, state.pagination, ids)
        savedStateHandle[KEY_SAVE_STATE] = state
    }

}
