/*
 * Builds and updates the state for a listing screen's expandable rows: authentication, payment
 * options, pick-up and shipping. The saved-state arguments choose between two data paths. In
 * preview mode the draft repository's listing flow is turned into an ItemListing; otherwise the
 * listing is loaded by id and the user's live location is collected. Each listing emission is
 * mapped into the row states by the create*State helpers and can start a seller-location lookup,
 * which sets the seller position and then runs the near-me distance check. Clicks arrive through
 * handleEvent and either toggle a row or emit one-shot error, map-link or navigation events.
 */
package app.listing

import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.LocaleHelper
import app.core.sellerDisplayLocation
import app.data.UserSalesManager as DraftRepository
import app.data.ItemListingRepository
import app.events.DisposableBag
import app.events.EventChannel
import app.extensions.hasText
import app.language.AppLanguageManager
import app.listing3.ListingDraftRepository
import app.packaging.CharityRepository
import app.payment.PaymentOptions
import io.realm.kotlin.Realm
import app.realm.util.writeSuspendResult
import app.resources2.R
import app.text.TextResources
import base.ReduxViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ShippingMethod
import com.valdadex.valdadex.models.item.itemListingFromDraftListing
import java.util.Locale
import kotlin.math.floor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.AccountManager
import push.FeatureToggleService
import push.NearbyLocationManager
import push.UserSessionStore

/**
 * The initial state is taken from the screen arguments. isEvbeNoItem is true when the shop item id
 * argument has text, preview defaults to false, and the seller and item ids default to -1 when
 * absent.
 */
class ListingFormViewModel(private val configuration: FeatureToggleService,
                           private val valdadexAnalytics: UserSessionStore,
                           private val locationManager: NearbyLocationManager,
                           private val draftRepository: ListingDraftRepository,
                           private val charityRepository: CharityRepository,
                           private val itemListingRepository: ItemListingRepository,
                           private val userSalesManager: DraftRepository,
                           private val dispatchers: DispatcherProvider,
                           private val resourceProvider: TextResources,
                           private val developerPreferences: SharedPreferences,
                           private val realm: Realm,
                           val accountManager: AccountManager,
                           savedStateHandle: SavedStateHandle) : ReduxViewModel<VipExpandableRowsState>(
        VipExpandableRowsState(
                isEvbeNoItem = savedStateHandle.get<String>("arg-valdadex-shop-item-id").hasText(),
                isPreview = savedStateHandle.get<Boolean>("key-is-preview") ?: false,
                sellerId = savedStateHandle.get<Int>("key-user-id") ?: -1,
                itemId = savedStateHandle.get<Int>("key-item-listing-id") ?: -1
        )
) {

    companion object

    /**
     * Holds the job from launchListingSync, so a new payment fetch starts only when no earlier one
     * is still active.
     */
    private var nearbyJob: Job? = null
    /**
     * Holds the job from launchNearbyCheck, so repeated listing emissions do not start overlapping
     * seller-location lookups.
     */
    private var distanceJob: Job? = null

    private fun createAuthenticationState(
            vipExpandableRowsState: VipExpandableRowsState,
            itemListing: ItemListing
    ) =
            vipExpandableRowsState.authenticatedState.copy(
                    isExpanded = if (vipExpandableRowsState.authenticatedState.isInitialState) {
                        // The initial expansion rule applies only while the row is in its initial
                        // state, for example requiresAuthentication=true and isAuthenticated=false
                        // opens the row. Once the user toggles it, handleEvent clears
                        // isInitialState and later reloads keep the user's choice.
                        itemListing.requiresAuthentication && !itemListing.isAuthenticated
                    } else {
                        vipExpandableRowsState.authenticatedState.isExpanded
                    },
                    isAuthenticationRequired = itemListing.requiresAuthentication,
                    isAuthenticated = itemListing.isAuthenticated
            )

    /**
     * Joins the features with " | ", so ["A", "B"] gives "A | B" and an empty list gives an empty
     * string.
     */
    private fun formatPaymentFeatures(itemListing: ItemListing): String =
            itemListing.paymentFeatures
                    .joinToString(" | ")

    /**
     * Folds the (provider, name) pairs into a PaymentOptions in list order, starting from an empty
     * PaymentOptions(). An empty list therefore returns the default instance.
     */
    private fun createPaymentProviderState(provider: List<Pair<String, String>>): PaymentOptions =
            provider.fold(PaymentOptions()) { state, pair -> state.withProvider(pair.first, pair.second) }

    /**
     * Rebuilds the payments row from the listing but keeps every other field of the current
     * paymentsState, including whether it is expanded.
     */
    private fun createPaymentOptionsState(
            vipExpandableRowsState: VipExpandableRowsState,
            itemListing: ItemListing
    ) =
            vipExpandableRowsState.paymentsState.let { paymentsState ->
                val hasValdadexPay = itemListing.hasValdadexPay
                val isBrameLinMandatory = itemListing.isBrameLinMandatory
                val isBrameLinAvailable = itemListing.isBrameLinAvailable
                val paymentProviders =
                        itemListing.paymentProviders
                                .map { it.provider to it.name }

                paymentsState.copy(
                        valdadexPay = hasValdadexPay,
                        isBrameLinMandatory = isBrameLinMandatory,
                        isBrameLinAvailable = isBrameLinAvailable,
                        paymentOptions = createPaymentProviderState(paymentProviders),
                        paymentFeaturesText = formatPaymentFeatures(itemListing)
                )
            }

    /**
     * Seller address fields fall back to empty strings when the listing has no seller.
     */
    private fun createPickupState(vipExpandableRowsState: VipExpandableRowsState, itemListing: ItemListing): PickUpState {
        val sellerInfo = itemListing.seller
        return vipExpandableRowsState.pickUpState.let { pickUpState ->
            pickUpState.copy(
                    hasPickup = itemListing.hasPickup(),
                    hasPickupOnly = itemListing.hasPickupOnly(),
                    isExpanded = if (vipExpandableRowsState.pickUpState.isInitialState) {
                        // On first display the pick-up row opens only for pick-up-only listings.
                        // After the user toggles it, the stored expansion is kept.
                        itemListing.hasPickupOnly()
                    } else {
                        vipExpandableRowsState.pickUpState.isExpanded
                    },
                    sellerTown = sellerInfo?.addressTownFormatted.orEmpty(),
                    sellerAddressCountry = sellerInfo?.addressCountry.orEmpty(),
                    sellerAddressCountryCode = sellerInfo?.addressCountryCode.orEmpty(),
                    sellerZipCode = sellerInfo?.addressZip.orEmpty()

            )
        }
    }

    /**
     * Derives the shipping row from the listing's shipping methods. Pick-up, pick-up-only and
     * not-specified methods are excluded from the count, the origin-country check and the lowest
     * price, but not-specified methods still appear in the displayed list.
     */
    private fun createShippingState(vipExpandableRowsState: VipExpandableRowsState,
                                    itemListing: ItemListing): ShippingState {
        val shippingMethods = itemListing.shippingOptions
        // A not-specified method only sets the flag here. It does not stop the other methods from
        // being counted.
        val notSpecifiedShipping = shippingMethods.firstOrNull(ShippingMethod::isNotSpecified)
        val hasNotSpecifiedShipping = notSpecifiedShipping != null
        val filteredMethods = shippingMethods.filterNot { shippingMethod ->
            shippingMethod.isPickup() || shippingMethod.isPickupOnly() || shippingMethod.isNotSpecified()
        }
        // Example: real methods shipped from SE and DE give the set {SE, DE} of size 2, so
        // hasMultipleFromCountries is true. Two methods both from SE give size 1 and false.
        val shippingOptionsState = filteredMethods.map { it.fromCountryCode }.toSet().size > 1
        // Unlike the other checks this one runs over all methods, pick-up ones included, and is
        // true for an empty list.
        val droppedShippingOptions = shippingMethods.all { it.fromCountryCode == it.toCountryCode }
        // The destination comes from the first method in the unfiltered list, which may be a
        // pick-up method. With no methods the code is empty.
        val shippingToCountryCode = shippingMethods.firstOrNull()?.toCountryCode.orEmpty()
        // Example: real methods priced 49 and 89 give 49. When every method is filtered out, -1 is
        // stored.
        val lowestPrice = filteredMethods.minByOrNull { it.price }?.price ?: -1
        // Only the country part of this Locale matters for getDisplayCountry, which names the
        // country in the app's current locale. An empty country code yields an empty name.
        val shippingToCountry = Locale(AppLanguageManager.instance.currentLanguageTag(), shippingToCountryCode).getDisplayCountry(LocaleHelper.instance.getCurrentLocale())

        return vipExpandableRowsState.shippingState.copy(
                sellerIsMe = itemListing.seller?.isMe ?: false,
                regionLock = ItemListing.RegionLock.getRegionLock(itemListing.regionLock),
                hasNotSpecifiedShipping = hasNotSpecifiedShipping,
                hasMultipleFromCountries = shippingOptionsState,
                sellerInSameCountry = droppedShippingOptions,
                shippingOptionsCount = filteredMethods.size,
                shippingToCountry = shippingToCountry,
                shippingMethods = shippingMethods
                        .filterNot { it.isPickup() || it.isPickupOnly() }
                        .map {
                            ShippingMethod2(
                                    it.displayName,
                                    it.provider,
                                    it.price,
                                    it.isSustainable
                            )
                        },
                sellerHasCombinedShipping = itemListing.seller?.isCombinedShippingEnabled ?: false,
                combinedShippingDays = itemListing.seller?.combinedShippingDays ?: -1,
                freeShippingCostLimit = itemListing.seller?.freeShippingCostLimit ?: -1,
                freeShippingOverText = itemListing.seller
                        ?.sellerDisplayLocation(resourceProvider)
                        .orEmpty(),
                lowestShippingPrice = lowestPrice,
                shippingTerms = itemListing.shippingTerms.orEmpty()
        )
    }

    /**
     * One-shot channels for messages and geo URIs, so the UI reacts to each event once rather than
     * re-reading it from state.
     */
    val errorMessages = EventChannel<String>()
    val mapLinkEvents = EventChannel<Uri>()
    val paymentOptionsNavigator = DisposableBag()
    val shippingOptionsNavigator = DisposableBag()

    /**
     * Preview mode starts both draft observers. A normal listing loads by item id and follows the
     * user's location. The authenticated-listings flag is applied in both cases.
     */
    init {
        when {
            state.isPreview -> {
                observeDraftChanges()
                observeDraftListing()
            }
            else -> {
                // loadNearbyListings defaults to state.itemId, so this uses the id from the screen
                // arguments and does nothing when that id is -1.
                loadNearbyListings()
                viewModelScope.launch {
                    locationManager.userLocationLiveData.asFlow()
                            .collect { userLocation ->
                                updateState {
                                    copy(
                                            pickUpState = pickUpState.copy(
                                                    currentUserPosition = userLocation.run {
                                                        LatLng(latitude, longitude)
                                                    }
                                            )
                                    )
                                }

                                launchDistanceCheck()
                            }
                }
            }
        }
        applyAuthenticatedListings()
    }

    // Shows the near-me label when the user is closer than 20000 to the seller position.
    private fun launchDistanceCheck() = viewModelScope.launch {
        val sellerPosition = state.pickUpState.sellerPosition
        val userPosition = state.pickUpState.currentUserPosition

        // The check needs both positions. The seller position is set only by launchNearbyCheck and
        // the user position only by the location collector, so whichever arrives second triggers
        // the real comparison.
        if (sellerPosition == null || userPosition == null) return@launch

        // A seller coordinate of exactly 0.0 is treated as not yet known and skips the check.
        if (sellerPosition.latitude == 0.0 || sellerPosition.longitude == 0.0) return@launch

        val distance: Double = NearbyLocationManager.distanceMeters(
                sellerPosition.latitude,
                sellerPosition.longitude,
                userPosition.latitude,
                userPosition.longitude
        )
        // The distance is floored before comparing: 19999.7 gives 19999 and shows the label, while
        // 20000.4 gives 20000 and hides it.
        val userInRadius = floor(distance).toInt() < 20000

        updateState {
            copy(
                    pickUpState = pickUpState.copy(
                            isNearMeLabelVisible = userInRadius
                    )
            )
        }
    }

    // Looks up the seller's zip code area and stores its center, radius and north/south points.
    private fun launchNearbyCheck() = viewModelScope.launch(dispatchers.io) {
        val sellerId = state.sellerId
        // Both the seller id and hasPickup come from state, so this only works after the listing
        // has been mapped into pickUpState. Callers therefore launch it after their updateState.
        val shouldCheckNearMe = sellerId > 0 && state.pickUpState.hasPickup

        if (!shouldCheckNearMe) {
            return@launch
        }
        locationManager.loadMemberLocation(sellerId, object : NearbyLocationManager.UserLocationCallback {
            override fun onResult(location: UserLocation?) {
                val latitude = location?.latitude
                val longitude = location?.longitude
                // Logs the coordinates before the null check, so a missing location is also
                // logged, as "null null".
                Log.d("VIP_EXPANDABLE_ROWS", "onPostalCode: $latitude $longitude")

                if (location == null) return

                // Without bounds there is no area to measure, so nothing is stored and the
                // distance check is not run.
                val bounds = location.bounds ?: return
                val ne = LatLng(bounds.northeast.latitude, bounds.northeast.longitude)
                val sw = LatLng(bounds.southwest.latitude, bounds.southwest.longitude)
                val latLngBounds = LatLngBounds(sw, ne)

                // The radius is the straight-line distance between the south-west and north-east
                // corners, that is, the diagonal of the bounds, measured with the same
                // distanceMeters used for the near-me check.
                val distance =
                        NearbyLocationManager.distanceMeters(sw.latitude, sw.longitude, ne.latitude, ne.longitude)
                // Two points are offset from the centre by that radius, with 0.0 and 180.0 as the
                // second argument. They are stored as northEastLatLng and southWestLatLng
                // respectively.
                val northPosition = locationManager.offsetLocation(latLngBounds.center, 0.0, distance)
                val southPosition = locationManager.offsetLocation(latLngBounds.center, 180.0, distance)

                dispatch {
                    copy(
                            pickUpState = pickUpState.copy(
                                    sellerPosition = latLngBounds.center,
                                    zipCodeRadiusMeter = distance,
                                    northEastLatLng = LatLng(northPosition.latitude, northPosition.longitude),
                                    southWestLatLng = LatLng(southPosition.latitude, southPosition.longitude)
                            )
                    )
                }

                // Runs after the dispatch so the check reads the seller position that was just
                // stored.
                launchDistanceCheck()
            }
        })
    }

    /**
     * Replaces the draft-derived payment options with the ones fetched for the listing. A failed
     * fetch, or one without payments, dispatches nothing and leaves the current options in place.
     */
    private fun launchListingSync(itemListing: ItemListing) =
            viewModelScope.launch(dispatchers.main) {
                userSalesManager.fetchPaymentOptions(itemListing)
                        .takeIf { it.success }
                        ?.payments
                        ?.map { it.provider to it.name }
                        ?.run { createPaymentProviderState(this) }
                        ?.let { paymentOptions ->
                            dispatch {
                                copy(
                                        paymentsState = paymentsState.copy(
                                                valdadexPay = itemListing.hasValdadexPay,
                                                paymentOptions = paymentOptions
                                        )
                                )
                            }
                        }
            }

    /**
     * Either the developer preference or the remote toggle turns the feature on. The whole
     * authenticatedState is replaced, so its other fields return to the defaults of
     * AuthenticatedState.
     */
    private fun applyAuthenticatedListings() {
        viewModelScope.dispatch {
            val isEnabledByDebug = developerPreferences.getBoolean("authenticated_listings", false)
            val isProductionEnabled = configuration.isEnabled(FeatureToggleService.FeatureToggle.AuthenticatedListings)
            val isAuthenticatedListingEnabled = isEnabledByDebug || isProductionEnabled

            copy(
                    authenticatedState = AuthenticatedState(isFeatureEnabled = isAuthenticatedListingEnabled)
            )
        }
    }

    /**
     * Preview observer that fills every row from the draft. It mirrors loadNearbyListings, but its
     * listing is built from the draft instead of loaded by id.
     */
    private fun observeDraftChanges() =
            viewModelScope.launch(dispatchers.main) {
                draftRepository.observeListing().collect { draftListing ->
                    draftListing ?: return@collect
                    // A non-empty promo code is looked up as a charity, and that charity's
                    // force-free-shipping flag is passed into the listing built from the draft. An
                    // unknown code counts as false.
                    val draftContentValue = draftListing.draftContent?.promoCode.orEmpty()
                    val promoCodeHasForceFreeShipping =
                            if (draftContentValue.isNotEmpty()) {
                                charityRepository.getCharity(draftContentValue)?.isForceFreeShipping ?: false
                            } else false
                    // The ItemListing is built inside a Realm write. A null result skips this
                    // emission and leaves state unchanged.
                    val itemListing = realm.writeSuspendResult {
                        itemListingFromDraftListing(draftListing, promoCodeHasForceFreeShipping, accountManager = accountManager)
                    }
                    itemListing ?: return@collect

                    val seller = itemListing.seller
                    updateState {
                        copy(
                                sellerId = seller?.id ?: -1,
                                itemId = itemListing.id,
                                isShopItem = itemListing.isShopItem,
                                price = itemListing.listingAmount,
                                itemQuantity = itemListing.quantity,
                                authenticatedState = createAuthenticationState(this, itemListing),
                                paymentsState = createPaymentOptionsState(this, itemListing),
                                pickUpState = createPickupState(this, itemListing),
                                shippingState = createShippingState(this, itemListing)
                        )
                    }

                    // `isActive != true` holds when no lookup was started or the last one has
                    // finished, so each emission can refresh the seller location without running
                    // lookups in parallel.
                    if (distanceJob?.isActive != true) {
                        distanceJob = launchNearbyCheck()
                    }
                }
            }

    /**
     * Second preview observer on the same draft flow. It updates ids, price, quantity and payment
     * options, then starts at most one active launchListingSync at a time to fetch payment options
     * for the listing.
     */
    private fun observeDraftListing() =
            viewModelScope.launch(dispatchers.main) {
                draftRepository.observeListing().collect { draftListing ->
                    draftListing ?: return@collect
                    val promoCode = draftListing.draftContent?.promoCode.orEmpty()
                    val promoCodeHasForceFreeShipping =
                            if (promoCode.isNotEmpty()) {
                                charityRepository.getCharity(promoCode)?.isForceFreeShipping ?: false
                            } else false

                    val itemListing = realm.writeSuspendResult {
                        itemListingFromDraftListing(draftListing, promoCodeHasForceFreeShipping, accountManager = accountManager)
                    }
                    itemListing ?: return@collect

                    dispatch {
                        copy(
                                itemId = itemListing.id,
                                isShopItem = itemListing.isShopItem,
                                price = itemListing.listingAmount,
                                itemQuantity = itemListing.quantity,
                                paymentsState = paymentsState.copy(
                                        valdadexPay = itemListing.hasValdadexPay,
                                        paymentOptions = createPaymentProviderState(
                                                itemListing.paymentProviders.map { it.provider to it.name }
                                        )
                                )
                        )
                    }

                    if (nearbyJob?.isActive != true) {
                        nearbyJob = launchListingSync(itemListing)
                    }
                }
            }

    private fun postError(errorMessage: String) {
        errorMessages.send(errorMessage)
    }

    /**
     * In preview mode these clicks show a not-available message instead of acting. Any other event
     * is ignored here.
     */
    private fun postEventError(event: MapEvent) {
        when (event) {
            is MapClick -> postError(resourceProvider.getString(R.string.text_location_is_not_available))
            BrameLinReadMoreClick.INSTANCE -> postError(resourceProvider.getString(R.string.text_buyer_protection_not_available))
            CombinedShippingClick.INSTANCE -> postError(resourceProvider.getString(R.string.text_shipping_option_not_available))
            else -> {}
        }
    }

    /**
     * The expand toggles are matched first, so they work in preview mode too. Only map, read-more
     * and combined-shipping clicks depend on preview.
     */
    fun handleEvent(event: MapEvent) {
        when (event) {
            is ExpandAuthenticatedClick -> viewModelScope.dispatch {
                // The analytics event fires only when the row goes from collapsed to expanded, not
                // when it is collapsed.
                if (!authenticatedState.isExpanded) {
                    valdadexAnalytics.trackEvent("vip_expanded_authenticated")
                }
                // Clearing isInitialState stops later listing emissions from overriding the user's
                // choice in createAuthenticationState.
                copy(
                        authenticatedState = authenticatedState.copy(
                                isInitialState = false,
                               isExpanded = !authenticatedState.isExpanded
                        )
                )
            }
            is ExpandPaymentsClick -> viewModelScope.dispatch {
                if (!paymentsState.isExpanded) {
                    valdadexAnalytics.trackEvent("vip_expanded_payment_options")
                }

                copy(
                        paymentsState = paymentsState.copy(
                                isExpanded = !paymentsState.isExpanded
                        )
                )
            }
            is ExpandPickUpClick -> viewModelScope.dispatch {
                if (!pickUpState.isExpanded) {
                    valdadexAnalytics.trackEvent("vip_expanded_pickup")
                }

                copy(pickUpState = pickUpState.copy(
                        isInitialState = false,
                        isExpanded = !pickUpState.isExpanded
                ))
            }
            is ExpandShippingClick -> viewModelScope.dispatch {
                if (!shippingState.isExpanded) {
                    valdadexAnalytics.trackEvent("vip_expanded_shipping_options")
                }

                copy(
                        shippingState = shippingState.copy(
                                isExpanded = !shippingState.isExpanded
                        )
                )
            }
            else -> when {
                state.isPreview -> {
                    postEventError(event)
                }
                event is MapClick -> {
                    // Builds a geo URI that searches for the seller's zip code and town rather
                    // than coordinates. Uri.encode escapes the space, so "11122" and "Stockholm"
                    // give "geo:0,0?q=11122%20Stockholm".
                    val encodedUri = "geo:0,0?q=" + Uri.encode("${state.pickUpState.sellerZipCode} ${state.pickUpState.sellerTown}")

                    mapLinkEvents.send(Uri.parse(encodedUri))
                }
                event is BrameLinReadMoreClick -> {
                    paymentOptionsNavigator.navigate()
                }
                event is CombinedShippingClick -> {
                    shippingOptionsNavigator.navigate()
                }
            }
        }
    }

    /**
     * Only drops the job references. The coroutines themselves belong to viewModelScope, which
     * ends with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()

        nearbyJob = null
        distanceJob = null
    }

    /**
     * Loads the listing only outside preview mode and only for a positive id. Each non-null
     * emission rebuilds all four rows, keeping user-driven fields such as expansion, and may start
     * a seller-location lookup.
     */
    fun loadNearbyListings(page: Int = state.itemId) {
        when (state.isPreview) {
            false -> {
                if (page <= 0) return

                itemListingRepository.getOriginalOrRestartedItemListingDefault(page)
                        .filterNotNull()
                        .onEach { itemListing ->
                            val seller = itemListing.seller
                            updateState {
                                copy(
                                        sellerId = seller?.id ?: -1,
                                        itemId = itemListing.id,
                                        isShopItem = itemListing.isShopItem,
                                        price = itemListing.listingAmount,
                                        itemQuantity = itemListing.quantity,
                                        authenticatedState = createAuthenticationState(this, itemListing),
                                        paymentsState = createPaymentOptionsState(this, itemListing),
                                        pickUpState = createPickupState(this, itemListing),
                                        shippingState = createShippingState(this, itemListing)
                                )
                            }

                            if (distanceJob?.isActive != true) {
                                distanceJob = launchNearbyCheck()
                            }
                        }
                        .flowOn(dispatchers.io)
                        .launchIn(viewModelScope)
            }
        }
    }
}
