/*
 * Function object that forwards the refreshing flag to AccountFragment.setRefreshingOf for the
 * held fragment; invoke delegates to onRefreshingChanged.
 */
package account

internal class RefreshingSetter(
    private val receiver: AccountFragment
) : (Boolean) -> Unit {
    fun onRefreshingChanged(isRefreshing: Boolean) =
        AccountFragment.setRefreshingOf(receiver, isRefreshing)
    
    override operator fun invoke(isRefreshing: Boolean) =
        onRefreshingChanged(isRefreshing)
}
