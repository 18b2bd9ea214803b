/*
 * Click action that opens its URL through AccountFragment.openWebUrlOf for the held fragment.
 */
package account

internal class WebpageOpenActionLambda(
    private val fragment: AccountFragment,
    private val url: String
) : () -> Unit {
    override operator fun invoke() =
        AccountFragment.openWebUrlOf(fragment, url)
}
