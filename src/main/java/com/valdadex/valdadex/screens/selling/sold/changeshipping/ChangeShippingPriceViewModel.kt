/*
 * Backs a bottom sheet in which a seller changes the shipping option and price of a sold purchase.
 * On creation it reads the purchase id from saved state, loads the matching PurchaseV2 from Realm
 * and fills the header labels into state. It also starts a shipping-options fetch and collects the
 * options flow into state. The user picks an option (onSelected) and types a price (onInput), then
 * onConfirm sends both to the repository. onResult, on the main dispatcher, stores a new
 * ShippingMethod in Realm on success, clears the working flag and posts the response.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.ShippingMethod
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2
import com.valdadex.valdadex.screens.selling.sold.changeshipping.repository.ChangeShippingPriceDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.Resource
import com.valdadex.valdadex.util.ValdadexFormatter
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChangeShippingPriceViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val realm: Realm,
    private val repository: ChangeShippingPriceDataSource,
) : BaseBottomSheetViewModel<ChangeShippingPriceState>(
    ChangeShippingPriceState()
) {

    /**
     * Holds the confirm network call so onCleared can cancel it; only the most recent call is
     * kept.
     */
    private var job: Job? = null

    private val purchaseId: String? = stateHandle["ARG_PURCHASE_ID"]
    /**
     * Null when purchaseId is null or no row matches, so every later use goes through safe calls.
     */
    internal val purchase = realm.where(PurchaseV2::class.java)
            .equalTo("id", purchaseId).findFirst()

    /**
     * Posts the outcome of onConfirm once per call; the screen observes it through
     * networkResponse.
     */
    internal val _networkResponse = SingleLiveEvent<ChangeShippingPriceResponse>()
    val networkResponse: LiveData<ChangeShippingPriceResponse> = _networkResponse

    init {
        if(purchaseId != null) {
            viewModelScope.launchSetState {
                // The crossed-out flag is set only for multi-item purchases that already have a
                // selected shipping.
                copy(itemsLabel = getItemsLabel(), itemsDescription = getItemsDescription(),
                        shippingLabel = getShippingLabel(), shippingDescription = getShippingDescription(),
                        shippingDescriptionCrossedOut = purchase?.isMultipleItems == true && purchase?.selectedShipping != null)
            }
            // The fetch's return value is not used; fetched options reach the state through the
            // getShippingOptions flow below.
            viewModelScope.launch(Dispatchers.IO) {
                repository.fetchShippingOptions(purchaseId)
            }
            viewModelScope.launch {
                // distinctUntilChanged drops repeated identical emissions, and a resource with no
                // data becomes an empty list.
                repository.getShippingOptions(purchaseId)
                    .distinctUntilChanged()
                    .onEach {
                        setData(it.get() ?: listOf())
                    }
                    .launchIn(viewModelScope)
            }
        } else {
            // Without an id there is no purchase to edit, so the sheet is dismissed right away.
            dismissEvent.call()
        }
    }

    /**
     * Do any clean up
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    /**
     * Trigger a shipping selection
     *
     * @param shippingOption Selected shipping option
     */
    fun onSelected(shippingOption: PurchaseShippingOptionV2?) {
        viewModelScope.launchSetState {
            copy(selectedOption = shippingOption)
        }
    }

    /**
     * Input a new shipping price
     *
     * @param value The text from the user
     */
    fun onInput(value: String) {
        viewModelScope.launchSetState {
            copy(input = value)
        }
    }

    /**
     * Send confirmation to change the shipping for the purchase, this will perform a network
     * call and show loading
     */
    override fun onConfirm() {
        viewModelScope.launchSetState {
            copy(working = true)
        }
        // Falls back to an empty id when the purchase could not be loaded.
        val purchaseOrderId = purchase?.id ?: ""
        job = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.changeShippingPrice(
                    purchaseOrderId,
                    currentState().selectedOption?.provider ?: "",
                    currentState().input.let {
                        // Parses the typed price: "12" sends 12, while "" or "abc" sends 0.
                        if (it.isNotEmpty()) it.toIntOrNull() ?: 0 else 0
                    }
            )
            onResult(result)
        }
    }

    /**
     * Cancel this operation and leave
     */
    override fun onCancel() {
        super.onCancel()
        viewModelScope.launchSetState {
            // Clears the selection and asks the sheet to close.
            copy(selectedOption = null, shouldDismiss = true)
        }
    }

    /**
     * @return Get the total or item label for the header of the sold item
     */
    private fun getItemsLabel(): String? {
        // "!= false" is true for multi-item purchases and also when the purchase is missing; only
        // a single-item purchase gets null.
        return if (purchase?.isMultipleItems != false) {
            // Counts rows, giving 0 when the purchase or its rows are missing.
            val n = purchase?.rows?.size ?: 0
            CoreManager.formatString(
                R.string.listing_total_price_count,
                n
            )
        } else null
    }

    /**
     * @return Get the value for the header of the sold item
     */
    private fun getItemsDescription(): String? {
        return if (purchase?.isMultipleItems != false) {
            ValdadexFormatter.buildPriceString(purchase?.totalItemPrice ?: 0)
        } else null
    }

    /**
     * @return Get the total or item shipping text for the sold item
     */
    private fun getShippingLabel(): String {
        // "== true" sends a missing purchase to the single-item label, unlike the "!= false" check
        // in getItemsLabel.
        return if (purchase?.isMultipleItems == true) {
            CoreManager.getString(R.string.listing_total_shipping)
        } else {
            CoreManager.getString(R.string.change_shipping_price_offered_single)
        }
    }

    /**
     * @return Get the shipping value string
     */
    private fun getShippingDescription(): String {
        return if (purchase?.isMultipleItems == true) {
            getMultipleShippingDescription()
        } else {
            getSingleShippingDescription()
        }
    }

    /**
     * @return Get shipping description string for single item
     */
    private fun getSingleShippingDescription(): String {
        return when {
            // Shows "---" when no shipping is selected or the purchase is missing.
            purchase?.selectedShipping == null -> "---"
            // Pickup gets a fixed string; other methods format their own text using the seller.
            purchase.selectedShipping?.isPickup() == true -> CoreManager.getString(R.string.change_shipping_price_pickup)
            else -> purchase?.selectedShipping?.getShippingString(purchase.seller) ?: ""
        }
    }

    /**
     * @return Get shipping description string for multiple items
     */
    private fun getMultipleShippingDescription(): String {
        return purchase?.getShippingRangeString() ?: ""
    }

    /**
     * Set the data on the state
     *
     * @param shippingOptions The shipping options available
     */
    internal fun setData(shippingOptions: List<PurchaseShippingOptionV2>) {
        viewModelScope.launchSetState {
            copy(options = shippingOptions)
        }
    }

    /**
     * Handle the result of the change price operation
     *
     * @param result Response from the server
     */
    private fun onResult(result: Resource<ValdadexBaseResponse<String>>): Job {
        // Runs on Main because setting LiveData.value must happen on the main thread.
        return viewModelScope.launch(Dispatchers.Main) {
            val success = result is Resource.Success
            // Realm is written only after a successful call and while the purchase object is still
            // valid.
            if(success && RealmUtils.isValid(purchase)) {
                // Without a selected option the coroutine ends here, before the state and response
                // updates below.
                val selectedOption = currentState().selectedOption ?: return@launch
                val input = currentState().input
                safeExecuteTransaction {
                    purchase?.selectedShipping = it.createObject(ShippingMethod::class.java).apply {
                        // For example, provider "Courier" with input "50" gives identifier
                        // "Courier_50" and provider "courier".
                        identifier = "${selectedOption.provider}_$input"
                        provider = selectedOption.provider.lowercase()
                        name = selectedOption.name
                        // Same parsing rule as onConfirm: an empty or non-numeric input stores 0.
                        price = if(input.isEmpty()) {
                            0
                        } else {
                            try {
                                input.toInt()
                            } catch (exception: Exception) {
                                0
                            }
                        }
                    }
                }
            }
            launchSetState {
                // The sheet closes only on success, so after a failure it stays open with working
                // cleared.
                copy(working = false, shouldDismiss = success)
            }
            _networkResponse.value = ChangeShippingPriceResponse(
                success = success,
                messageTitle = CoreManager.getString(
                    if(success) {
                        R.string.change_shipping_price_success
                    } else {
                        R.string.change_shipping_price_failure
                    }
                ),
                messageDescription = result.get()?.message.takeIf { !success }
            )
        }
    }

}
