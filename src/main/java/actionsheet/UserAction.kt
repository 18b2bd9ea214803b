/*
 * Builds the list of actions offered on a user, based on whether that user is already blocked.
 * actionsFor keeps the fixed order Report, Block, Unblock and drops whichever of Block or Unblock
 * does not match the current state.
 */
package actionsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.R
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class UserAction(
    @StringRes private val titleRes: Int,
    @DrawableRes private val descriptionRes: Int,
) : ActionBase(titleRes, descriptionRes) {
    data object Report : UserAction(R.string.report_user, R.drawable.ic_report)
    data object Block : UserAction(R.string.block_user, R.drawable.ic_block)
    data object Unblock : UserAction(R.string.unblock_user, R.drawable.ic_block)

    companion object {
        fun actionsFor(isBlocked: Boolean): List<UserAction> {
            return listOf(
                Report,
                Block,
                Unblock
            ).filter { shouldInclude(it, isBlocked) }
        }

        /**
         * For either flag value exactly one of Block and Unblock is kept, and Report is always
         * kept.
         */
        private fun shouldInclude(action: UserAction, isBlocked: Boolean): Boolean {
            return when (action) {
                Block -> !isBlocked
                Unblock -> isBlocked
                else -> true
            }
        }
    }
}
