/*
 * Callback that HiltBaseDialogFragment.inject calls with itself once per instance.
 */
package app.fetch;

public interface ReadyListener
{
    void onReady(FavoriteSellersFragment hiltBaseDialogFragment);
}
