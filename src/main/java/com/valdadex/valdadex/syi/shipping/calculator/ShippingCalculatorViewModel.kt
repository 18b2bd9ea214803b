/*
 * Checks parcel length, width, height and weight against fixed bounds, then asks SellingManager
 * for shipping estimates and publishes them through LiveData for the screen to observe. A click
 * first shows progress; validation either stops at the first bad value, posting its error string
 * and hiding progress, or starts a coroutine that bridges the manager's callback into a suspend
 * call and then hides progress and sets the list. Failed requests reach observers as an empty
 * list, while clearData resets everything to null.
 */
package com.valdadex.valdadex.syi.shipping.calculator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ShippingCalculatorViewModel @Inject constructor(
    private val sellingManager: SellingManager
) : ViewModel() {

    /**
     * Null means cleared or not yet calculated; an empty list means the request failed or returned
     * nothing.
     */
    val suggestions = MutableLiveData<List<DraftShippingSelection>?>()
    val progressVisible = MutableLiveData<Boolean>()
    val errorMessageEvent = SingleLiveEvent<Int?>()

    fun clearData() {
        suggestions.value = null
        progressVisible.value = false
        errorMessageEvent.value = null
    }

    /**
     * Progress is shown before validation, so each failing check must hide it again, which
     * checkCondition does.
     */
    fun onCalculateClick(widthValue: Double, heightValue: Double, lengthValue: Double, weightValue: Double) {
        progressVisible.value = true
        if (isValidInput(widthValue, heightValue, lengthValue, weightValue)) {
            // The parameter order changes here: the click takes width first, but estimates are
            // requested length first.
            calculateShippingEstimates(lengthValue, widthValue, heightValue, weightValue)
        }
    }

    private fun calculateShippingEstimates(length: Double, width: Double, height: Double, weight: Double) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, and the callback's
        // isActive check then skips resuming.
        viewModelScope.launch {
            val list = fetchShippingEstimates(length, width, height, weight)
            progressVisible.value = false
            suggestions.value = list
        }
    }

    // A failed request resumes with an empty list instead of an error.
    private suspend fun fetchShippingEstimates(
        length: Double,
        width: Double,
        height: Double,
        weight: Double
    ): List<DraftShippingSelection> = suspendCancellableCoroutine { cont ->
        sellingManager.getShippingEstimates(length, width, height, weight) { success, errorCode, message, list ->
            if (!cont.isActive) return@getShippingEstimates
            if (success && list != null) {
                cont.resume(list)
            } else {
                cont.resume(emptyList())
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error is posted;
     * length 0 with width 300 reports only the missing length. Dimensions must lie in (0, 200] and
     * weight in (0, 1000000], so 200 passes and 200.5 fails.
     */
    private fun isValidInput(widthValue: Double, heightValue: Double, lengthValue: Double, weightValue: Double): Boolean {
        if (checkCondition(lengthValue <= 0, R.string.make_listing_shipping_calculator_error_no_length)) return false
        if (checkCondition(lengthValue > 200, R.string.make_listing_shipping_calculator_error_length_max)) return false
        if (checkCondition(widthValue <= 0, R.string.make_listing_shipping_calculator_error_no_width)) return false
        if (checkCondition(widthValue > 200, R.string.make_listing_shipping_calculator_error_width_max)) return false
        if (checkCondition(heightValue <= 0, R.string.make_listing_shipping_calculator_error_no_height)) return false
        if (checkCondition(heightValue > 200, R.string.make_listing_shipping_calculator_error_height_max)) return false
        if (checkCondition(weightValue <= 0, R.string.make_listing_shipping_calculator_error_no_weight)) return false
        if (checkCondition(weightValue > 1000000, R.string.make_listing_shipping_calculator_error_weight_max)) return false

        return true
    }

    /**
     * Returns the condition unchanged so callers can return early; on true it also posts the error
     * and hides progress.
     */
    private fun checkCondition(condition: Boolean, errorMessage: Int): Boolean {
        if (condition) {
            errorMessageEvent.value = errorMessage
            progressVisible.value = false
        }

        return condition
    }
}
