/*
 * Holds the app's feature toggles. Each Feature constant pairs a storage key with a default value.
 * configureToggles copies server-sent TogglesV2 flags into StorageHelper booleans under those
 * keys, and isFeatureEnabled reads them back, using the constant's default when nothing is stored.
 * Until configureToggles has run, every read returns the enum default. Afterwards, every
 * configured key holds an explicit stored value. getFeature and from turn strings back into
 * constants.
 */
package com.valdadex.valdadex.managers;

import com.evdelix.toolkit.storeage.StorageHelper;
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2;

/**
 * Definition and storage of feature toggles
 */

public class ConfigurationManager {
    /**
     * Eager singleton built when the class loads; the synchronized getter only returns this one
     * object.
     */
    private static final ConfigurationManager instance = new ConfigurationManager();

    public static synchronized ConfigurationManager getInstance() { return instance; }

    public interface Callback {
        void onResult(boolean success);
    }

    /* Features */
    public enum Feature {
        /**
         * The second argument is only the fallback used when storage has no value for the key. For
         * example, PlayStoreReview and MessagingUI read as enabled before any toggles are stored.
         */
        Ads("ads", false),
        AdsTop("ads-top", false),
        AdsDouble("ads-double", false),
        AdsGoogleShopping("ads-google-shopping", false),
        PicksForYou("picks-for-you", false),
        PlayStoreReview("app-store-review-prompt", true),
        Outage("outage", false),
        FunFacts("fun-fact", false),
        FacebookLogin("facebook-login", false),
        AppleLogin("apple-login", false),
        GoogleLogin("google-login", false),
        LoginVideoV2("login-video-v2", true),
        MessagingUI("messaging-ui", true),
        MessagingRollout("messaging-rollout", false),
        Office("office", false),
        NewSyi("new-syi", false),
        /**
         * The stored value comes from getDisableSyiAttributes, so true here means the server's
         * disable flag is on.
         */
        SyiAttributes("disable-syi-attributes", false),
        ImageSearch("image-search", false),
        ImageSearchSimilar("image-search-similar", false),
        PromoteShippingEU("promote-shipping-eu", false),
        VipBoostPaynova("vip-boost-paynova", false),
        CategoryBrowseRecommendations("category-browse-recommendations", false),
        ValdadexLive("valdadex-live", false),
        SyiCauses("syi-causes", false),
        BarcodeScanning("syi-boost-barcode-scanning", false),
        /**
         * Returned by from and getFeature when nothing matches; configureToggles never writes a
         * value for it.
         */
        Unknown("", false);

        /**
         * Both fields are mutable on a shared enum constant, so the setters change them for every
         * caller in the process.
         */
        private String key;
        private boolean enabled;

        Feature(String key, boolean enabled) {
            this.key = key;
            this.enabled = enabled;
        }

        public String getKey() { return key; }

        /**
         * Changing the key moves where this feature is stored and read, and changes what
         * getFeature matches.
         */
        public void setKey(String key) { this.key = key; }

        public boolean isEnabled() { return enabled; }

        public void setEnabled(boolean enabled) { this.enabled = enabled; }

        /**
         * Writes every named feature on each call, so a flag missing from the payload is stored as
         * false rather than left at its default. For example, after this runs with a null
         * login-video toggle, LoginVideoV2 reads false even though its default is true. The enum's
         * enabled fields are not touched.
         */
        public static void configureToggles(TogglesV2 toggles) {
            setToggle(Ads.getKey(), toggles.getAds());
            setToggle(AdsTop.getKey(), toggles.getAdsTop());
            setToggle(AdsDouble.getKey(), toggles.getAdsDouble());
            setToggle(AdsGoogleShopping.getKey(), toggles.getAdsGoogleShopping());
            setToggle(PicksForYou.getKey(), toggles.getPicksForYou());
            setToggle(PlayStoreReview.getKey(), toggles.getAppStoreReviewPrompt());
            setToggle(Outage.getKey(), toggles.getOutage());
            setToggle(FunFacts.getKey(), toggles.getFunFact());
            setToggle(FacebookLogin.getKey(), toggles.getFacebookLogin());
            setToggle(AppleLogin.getKey(), toggles.getAppleLogin());
            setToggle(GoogleLogin.getKey(), toggles.getGoogleLogin());
            setToggle(LoginVideoV2.getKey(), toggles.getLoginVideoV2());
            setToggle(MessagingUI.getKey(), toggles.getMessagingUi());
            setToggle(MessagingRollout.getKey(), toggles.getMessagingRollout());
            setToggle(Office.getKey(), toggles.getOffice());
            setToggle(NewSyi.getKey(), toggles.getNewSyi());
            setToggle(SyiAttributes.getKey(), toggles.getDisableSyiAttributes());
            setToggle(ImageSearch.getKey(), toggles.getImageSearch());
            setToggle(ImageSearchSimilar.getKey(), toggles.getImageSearchSimilar());
            setToggle(PromoteShippingEU.getKey(), toggles.getPromoteShippingEu());
            setToggle(VipBoostPaynova.getKey(), toggles.getVipBoostPaynova());
            setToggle(CategoryBrowseRecommendations.getKey(), toggles.getCategoryBrowseRecommendations());
            setToggle(ValdadexLive.getKey(), toggles.getValdadexLive());
            setToggle(SyiCauses.getKey(), toggles.getSyiCauses());
            setToggle(BarcodeScanning.getKey(), toggles.getBarcodeScanning());
        }

        /**
         * A null toggle and a disabled toggle both store false.
         */
        private static void setToggle(String key, TogglesV2.Enabled toggle) {
            StorageHelper.setBool(key, toggle != null && toggle.isEnabled());
        }

        /**
         * Looks up a feature by its enum name, falling back to Unknown.
         **/
        @Deprecated
        public static Feature from(String key) {
            try {
                return Feature.valueOf(key);
            } catch (Exception e) {
                return Feature.Unknown;
            }
        }

        /**
         * Compares the storage key against each constant in turn and returns the first match. For
         * example, "ads-top" gives AdsTop, while "AdsTop" or null gives Unknown, because
         * equals(null) is false.
         */
        public static Feature getFeature(String key) {
            if (ConfigurationManager.Feature.Ads.getKey().equals(key))
                return ConfigurationManager.Feature.Ads;
            else if (ConfigurationManager.Feature.AdsTop.getKey().equals(key))
                return ConfigurationManager.Feature.AdsTop;
            else if (ConfigurationManager.Feature.AdsDouble.getKey().equals(key))
                return ConfigurationManager.Feature.AdsDouble;
            else if (ConfigurationManager.Feature.PicksForYou.getKey().equals(key))
                return ConfigurationManager.Feature.PicksForYou;
            else if (ConfigurationManager.Feature.PlayStoreReview.getKey().equals(key))
                return ConfigurationManager.Feature.PlayStoreReview;
            else if (ConfigurationManager.Feature.Outage.getKey().equals(key))
                return ConfigurationManager.Feature.Outage;
            else if (ConfigurationManager.Feature.FunFacts.getKey().equals(key))
                return ConfigurationManager.Feature.FunFacts;
            else if (ConfigurationManager.Feature.FacebookLogin.getKey().equals(key))
                return ConfigurationManager.Feature.FacebookLogin;
            else if (ConfigurationManager.Feature.GoogleLogin.getKey().equals(key))
                return ConfigurationManager.Feature.GoogleLogin;
            else if (ConfigurationManager.Feature.AppleLogin.getKey().equals(key))
                return ConfigurationManager.Feature.AppleLogin;
            else if (ConfigurationManager.Feature.LoginVideoV2.getKey().equals(key))
                return ConfigurationManager.Feature.LoginVideoV2;
            else if (ConfigurationManager.Feature.MessagingUI.getKey().equals(key))
                return ConfigurationManager.Feature.MessagingUI;
            else if (ConfigurationManager.Feature.NewSyi.getKey().equals(key))
                return ConfigurationManager.Feature.NewSyi;
            else if (ConfigurationManager.Feature.SyiAttributes.getKey().equals(key))
                return ConfigurationManager.Feature.SyiAttributes;
            else if (ConfigurationManager.Feature.ImageSearch.getKey().equals(key))
                return ConfigurationManager.Feature.ImageSearch;
            else if (ConfigurationManager.Feature.ImageSearchSimilar.getKey().equals(key))
                return ConfigurationManager.Feature.ImageSearchSimilar;
            else if (ConfigurationManager.Feature.PromoteShippingEU.getKey().equals(key))
                return ConfigurationManager.Feature.PromoteShippingEU;
            else if (ConfigurationManager.Feature.VipBoostPaynova.getKey().equals(key))
                return ConfigurationManager.Feature.VipBoostPaynova;
            else if (ConfigurationManager.Feature.CategoryBrowseRecommendations.getKey().equals(key))
                return ConfigurationManager.Feature.CategoryBrowseRecommendations;
            else if (ConfigurationManager.Feature.ValdadexLive.getKey().equals(key))
                return ConfigurationManager.Feature.ValdadexLive;
            else if (ConfigurationManager.Feature.SyiCauses.getKey().equals(key))
                return ConfigurationManager.Feature.SyiCauses;
            else if (ConfigurationManager.Feature.AdsGoogleShopping.getKey().equals(key))
                return ConfigurationManager.Feature.AdsGoogleShopping;
            else if (ConfigurationManager.Feature.MessagingRollout.getKey().equals(key))
                return ConfigurationManager.Feature.MessagingRollout;
            else if (ConfigurationManager.Feature.Office.getKey().equals(key))
                return ConfigurationManager.Feature.Office;
            else if (ConfigurationManager.Feature.BarcodeScanning.getKey().equals(key))
                return ConfigurationManager.Feature.BarcodeScanning;
            else
                return ConfigurationManager.Feature.Unknown;
        }
    }

    /**
     * Stored value first, enum default second. For example, Outage reads false until
     * configureToggles stores the server value under "outage".
     */
    public boolean isFeatureEnabled(Feature feature) {
        return StorageHelper.getBool(feature.getKey(), feature.isEnabled());
    }
}
