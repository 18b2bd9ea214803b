/*
 * Click action that asks the fragment's profile view model to refresh verification.
 */
package account

internal class RetryLambda(private val fragment: AccountFragment) : () -> Unit {
    override operator fun invoke() =
        AccountFragment.profileViewModelOf(fragment).refreshVerification()
}
