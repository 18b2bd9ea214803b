/*
 * Immutable snapshot of the amount input screen, where a non-null customAmountErrorAmount both
 * flags an error and supplies the amount shown in its message.
 */
package amountinput

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class AmountInputState(
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isSavingAllowed: Boolean = true,
    val customAmountErrorAmount: Int? = null,
    val selectableAmounts: PersistentList<Int> = persistentListOf()
) {
    fun hasCustomAmountError() = customAmountErrorAmount != null
}
