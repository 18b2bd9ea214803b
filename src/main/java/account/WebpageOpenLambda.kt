/*
 * Click action that, like WebpageOpenActionLambda, opens its URL through
 * AccountFragment.openWebUrlOf.
 */
package account

internal class WebpageOpenLambda(
    private val fragment: AccountFragment,
    private val url: String
) : () -> Unit {
    override operator fun invoke() =
        AccountFragment.openWebUrlOf(fragment, url)
}
