/*
 * Callback that HiltBaseFragment.inject invokes with itself once per fragment instance.
 */
package app.fetch;

public interface FetchListener
{
    void onFetch(FavouriteSellersFragment hiltBaseFragment);
}
