/*
 * Shows the InjectedFragment dialog in the account fragment's child fragment manager, without a
 * tag.
 */
package account

import referral2.InjectedFragment

internal class DialogOpenLambda(private val fragment: AccountFragment) : () -> Unit {
    override operator fun invoke() =
        InjectedFragment.Companion.newInstance().show(fragment.childFragmentManager,
                null)
}
