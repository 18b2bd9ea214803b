/*
 * Static helpers that store dependencies straight into a FavoriteSellersFragment's fields:
 * injectViewModel sets adapter, injectScheduler sets adsManager and injectResolver sets
 * trackingHelper, overwriting whatever each field held.
 */
package app.fetch;

import push.WishlistManager;

public abstract class FieldInjector
{
public static void injectViewModel(FavoriteSellersFragment favoriteSellersFragment, FavouriteSellersAdapter viewModel) {
    favoriteSellersFragment.adapter = viewModel;
}

public static void injectScheduler(FavoriteSellersFragment favoriteSellersFragment, push.RequestContainerProvider scheduler) {
    favoriteSellersFragment.adsManager = scheduler;
}

public static void injectResolver(FavoriteSellersFragment favoriteSellersFragment, WishlistManager resolver) {
    favoriteSellersFragment.trackingHelper = resolver;
}
}
