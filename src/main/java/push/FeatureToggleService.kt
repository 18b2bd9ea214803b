/*
 * Lists the remotely switched features and reads their state in three ways: a suspending single
 * read, a synchronous read, and a Flow that maps each watched toggle to its state. Each constant
 * pairs the string key used for lookup with a default state, so callers pass the enum and never
 * the raw key.
 */
package push

import kotlinx.coroutines.flow.Flow

interface FeatureToggleService {

    /**
     * Every entry names its key and its default; four entries (PlayStoreReview, MessagingUI,
     * InstagramSectionOnDiscover, ImprovedSyiPhotoFlow) default to enabled and all others to
     * disabled.
     */
    enum class FeatureToggle(val key: String, val defaultIsEnabled: Boolean) {
        Ads("ads", false),
        AdsTop("ads-top", false),
        AdsDouble("ads-double", false),
        PlayStoreReview("app-store-review-prompt", true),
        Outage("outage", false),
        FunFacts("fun-fact", false),
        FacebookLogin("facebook-login", false),
        AppleLogin("apple-login", false),
        GoogleLogin("google-login", false),
        KlarnaLogin("klarna-login", false),
        MessagingUI("messaging-ui", true),
        ImageSearch("image-search", false),
        PromoteShippingEU("promote-shipping-eu", false),
        CategoryBrowseRecommendations("category-browse-recommendations", false),
        SyiCauses("syi-causes", false),
        /**
         * Keys do not always follow the constant names: BarcodeScanning uses
         * syi-boost-barcode-scanning, while SyiBarcodeScanning uses syi-barcode-scanning, so match
         * toggles by key and not by name.
         */
        BarcodeScanning("syi-boost-barcode-scanning", false),
        SyiInAppPurchases("syi-in-app-purchases", false),
        TranslationOnDemand("translation-on-demand", false),
        TranslationOnDemandAutomatic("translation-on-demand-automatic", false),
        PicklistLink("picklist-link", false),
        HolidAds("holid-ads", false),
        AutoShipment("auto-shipment-setting", false),
        HomeCreateListingButtonHidden("home-create-listing-button-hidden", false),
        MessagingCompanySilentMode("messaging-company-silent-mode", false),
        SavedSearchPushToggle("saved-search-push-toggle-visible", false),
        VipBiddingMaxBid("vip-bidding-max-bid", false),
        Syi10Photos("syi-10-photos", false),
        SyiShippingHiddenUntilCategorySet("syi-shipping-hidden-until-category-set", false),
        MessagingWarningText("messaging-warning-text", false),
        MessagingWarningTextAggressive("messaging-warning-text-aggressive", false),
        AuthenticatedListings("authenticated-listings", false),
        InfiniteScrollVip("infinite-scroll-vip", false),
        MagicalSYI("magical-syi", false),
        MagicalShipping("magical-shipping", false),
        SyiBarcodeScanning("syi-barcode-scanning", false),
        RefundSoldItems("refund-sold-items", false),
        MessagingQuickActions("messaging-quick-actions", false),
        TShirtSizeShippingSelector("android-tshirt-sizes-shipping-selector", false),
        InstagramSectionOnDiscover("instagram-on-discover-page", true),
        ImprovedSyiPhotoFlow("improved-syi-photo-flow", true),
        Unknown("", false);
    }

    /**
     * Reads the state of one toggle; to watch several together, use observeToggles.
     */
    suspend fun fetchToggle(feature: FeatureToggle): Boolean

    /**
     * Synchronous, unlike fetchToggle, which suspends.
     */
    fun isEnabled(feature: FeatureToggle): Boolean

    /**
     * Varargs lets one Flow cover several toggles.
     */
    fun observeToggles(vararg featureToggle: FeatureToggle): Flow<Map<FeatureToggle, Boolean>>
}
