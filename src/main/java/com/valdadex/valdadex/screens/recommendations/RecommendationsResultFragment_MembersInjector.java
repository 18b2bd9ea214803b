/*
 * Fills three fields of a RecommendationsResultFragment, marketingOptInUtil, locationManager and
 * adsManager, from the Providers stored at construction. injectMembers reads each provider once
 * per call, in that order, and passes the results to the matching static setters. Those setters
 * can also be called directly with values already at hand.
 */
package com.valdadex.valdadex.screens.recommendations;

import com.valdadex.valdadex.components.dialog.MarketingOptInUtil;
import com.valdadex.valdadex.managers.AdsManager;
import com.valdadex.valdadex.managers.LocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class RecommendationsResultFragment_MembersInjector implements MembersInjector<RecommendationsResultFragment>
{
/** @noinspection ALL*/
    private final Provider<MarketingOptInUtil> marketingOptInUtilProvider;

/** @noinspection ALL*/
    private final Provider<LocationManager> locationManagerProvider;

/** @noinspection ALL*/
    private final Provider<AdsManager> adsManagerProvider;

/** @noinspection ALL*/
    public RecommendationsResultFragment_MembersInjector(
        Provider<MarketingOptInUtil> marketingOptInUtilProvider,
        Provider<LocationManager> locationManagerProvider, Provider<AdsManager> adsManagerProvider)
    {
        // The providers are stored rather than resolved, so no dependency is obtained until
        // injectMembers runs.
        this.marketingOptInUtilProvider = marketingOptInUtilProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.adsManagerProvider = adsManagerProvider;
    }

/** @noinspection ALL*/
    public static MembersInjector<RecommendationsResultFragment> create(
        Provider<MarketingOptInUtil> marketingOptInUtilProvider,
        Provider<LocationManager> locationManagerProvider, Provider<AdsManager> adsManagerProvider)
    {
        // create only wraps the constructor and keeps the same argument order: opt-in util,
        // location manager, ads manager.
        return new RecommendationsResultFragment_MembersInjector(marketingOptInUtilProvider,
            locationManagerProvider, adsManagerProvider);
    }

    @Override public void injectMembers(RecommendationsResultFragment instance)
    {
        // Every call invokes get() on all three providers, so a second injection of the same
        // fragment reassigns all three fields with whatever the providers return then.
        injectMarketingOptInUtil(instance, marketingOptInUtilProvider.get());
        injectLocationManager(instance, locationManagerProvider.get());
        injectAdsManager(instance, adsManagerProvider.get());
    }

    public static void injectMarketingOptInUtil(RecommendationsResultFragment instance,
        MarketingOptInUtil marketingOptInUtil)
    {
        // The fields are assigned directly, which compiles only because none of them is private to
        // the fragment.
        instance.marketingOptInUtil = marketingOptInUtil;
    }

    public static void injectLocationManager(RecommendationsResultFragment instance,
        LocationManager locationManager)
    {
        instance.locationManager = locationManager;
    }

    public static void injectAdsManager(RecommendationsResultFragment instance,
        AdsManager adsManager)
    {
        instance.adsManager = adsManager;
    }
}
