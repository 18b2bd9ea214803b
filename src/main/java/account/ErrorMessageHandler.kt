/*
 * Function object that passes each error message to AccountFragment.showMessageOf for the held
 * fragment.
 */
package account

internal class ErrorMessageHandler(
    private val receiver: AccountFragment
) : (String) -> Unit {
    override operator fun invoke(message: String) =
        AccountFragment.showMessageOf(receiver, message)
}
