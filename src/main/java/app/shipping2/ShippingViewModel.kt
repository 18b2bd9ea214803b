/*
 * Runs a screen where the user picks a packaging fee, either from preset amounts or as a typed
 * custom amount, and stores the choice before dismissing. On creation it reads the user's stored
 * cost once, then either flags the matching preset or puts the cost into the text field. UI
 * actions arrive through onEvent. Tapping a preset and Save both end in persistPackagingCost,
 * which sets isSaving around the repository call and then dismisses. The typed text is kept in
 * Compose state, separate from the presenter state, and typing clears every preset selection.
 */
package app.shipping2

import app.core.CurrencyFormatter
import app.core.mapPersistentList
import app.core.transformToPersistentList
import app.data.UserDataRepository
import app.data.UserListingsRepository
import ui.bottomsheet.ScreenPresenter
import app.util.StringUtils
import amountinput.PackagingFeeItem
import app.shipping2.model.PackagingFeeState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

internal class ShippingViewModel(
    private val userDataSource: UserListingsRepository,
    private val userDataDataSource: UserDataRepository,
) : ScreenPresenter<PackagingFeeState>(PackagingFeeState()) {

    var inputText by mutableStateOf("")
        private set

    /**
     * These bounds limit custom input in onInputChanged, and the 50 used for maxPrice is the same
     * value reported as customAmountErrorAmount.
     */
    private val minPrice = CurrencyFormatter.convertAmount(0, false)
    private val maxPrice = CurrencyFormatter.convertAmount(50, false)

    init {
        observeUserData()
    }

    fun onEvent(event: PackagingFeeAction) {
        when (event) {
            PackagingFeeAction.ShowItem -> finish()
            PackagingFeeAction.Save -> savePackagingInput()
            is PackagingFeeAction.OpenMapUri -> onItemSelected(event.item)
            is PackagingFeeAction.ShowBuyer -> onInputChanged(event.text)
        }
    }

    private fun generateItems(packagingCost: Int?): PersistentList<PackagingFeeItem> {
        // Presets are 0, 5, 10, 15 and 20. An item is flagged only when its value equals the
        // stored cost, so a stored 12 flags none.
        return (0..20 step 5).transformToPersistentList {
            PackagingFeeItem(it == packagingCost, it, it)
        }.toPersistentList()
    }

    private fun observeUserData() {
        // take(1) uses only the first emitted cost, so later user updates never reset choices
        // already made on this screen.
        userDataSource.observeUser()
            .onStart { updateState { copy(isLoading = true) } }
            .map { user -> user.packagingCost }
            .flowOn(Dispatchers.Main)
            .take(1)
            .onEachSetState { packagingCost ->
                val selectableItems = generateItems(packagingCost)
                // A cost that matches none of the preset amounts is shown as a custom input
                if (packagingCost != null && !selectableItems.any { it.isSelected }) {
                    inputText = CurrencyFormatter.formatConverted(packagingCost, false)
                }
                copy(isLoading = false, selectableAmounts = selectableItems)
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun savePackagingInput() {
        // Save does nothing while the state reports a custom amount error.
        if (state.hasCustomAmountError) return
        viewModelScope.launch {
            // Blank or unparsable text yields null, which skips the repository call but still
            // dismisses.
            val packagingCost = StringUtils.parseNumber(inputText)?.toFloat()?.let {
                CurrencyFormatter.convertToInt(it)
            }
            persistPackagingCost(packagingCost)
        }
    }

    private fun onInputChanged(text: String) {
        inputText = text
        viewModelScope.launch {
            val packageCost = StringUtils.parseNumber(text)?.toFloat()
            // Blank text never counts as out of range, and an unparsable value does not either. A
            // parsed value above maxPrice disables saving and sets the error amount.
            val isOutsideBounds =
                !StringUtils.isBlank(text) && packageCost != null && packageCost !in minPrice..maxPrice
            updateState {
                copy(
                    isSavingAllowed = !isOutsideBounds && !StringUtils.isBlank(text),
                    customAmountErrorAmount = if (isOutsideBounds) 50 else null,
                    selectableAmounts = selectableAmounts.mapPersistentList { it.copy(isSelected = false) },
                )
            }
        }
    }

    private fun onItemSelected(item: PackagingFeeItem) {
        viewModelScope.launch {
            updateState {
                copy(
                    isSavingAllowed = true,
                    selectableAmounts = selectableAmounts.mapPersistentList {
                        // Presets are matched by id, and the tapped item replaces its entry with
                        // isSelected set.
                        if (it.id == item.id) {
                            item.copy(isSelected = true)
                        } else {
                            it.copy(isSelected = false)
                        }
                    },
                )
            }
            // Clearing the text keeps the custom field from showing a value that conflicts with
            // the chosen preset.
            inputText = ""
            persistPackagingCost(item.amount)
        }
    }

    private suspend fun persistPackagingCost(
        packagingCost: Int?,
    ) = withContext(NonCancellable) {
        updateState { copy(isSaving = true) }
        // A null cost skips storing but still clears isSaving and finishes.
        packagingCost?.let { userDataDataSource.loadReviewById(it) }
        updateState { copy(isSaving = false) }
        finish()
    }

    private fun finish() {
        mainStore.dismiss()
    }
}
