package com.valdadex.valdadex.data.entities.valdadex.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every toggle is a nullable Enabled, so readers must handle a null toggle separately from
 * Enabled(false). Property names do not always follow their annotation strings: barcodeScanning
 * carries "syi-boost-barcode-scanning" while syiBarcodeScanning carries "syi-barcode-scanning", so
 * go by the string rather than the name when matching a toggle. As a data class, two instances are
 * equal only when every toggle matches.
 */
data class TogglesV2Data(
  val ads: Enabled?,
  @c_2("ads-top")
  val adsTop: Enabled?,
  @c_2("ads-double")
  val adsDouble: Enabled?,

  @c_2("app-store-review-prompt")
  val appStoreReviewPrompt: Enabled?,

  val outage: Enabled?,

  @c_2("fun-fact")
  val funFact: Enabled?,

  @c_2("facebook-login")
  val facebookLogin: Enabled?,

  @c_2("apple-login")
  val appleLogin: Enabled?,

  @c_2("google-login")
  val googleLogin: Enabled?,

  @c_2("klarna-login")
  val klarnaLogin: Enabled?,

  @c_2("youtube-create")
  val youtubeCreate: Enabled?,

  @c_2("youtube-view")
  val youtubeView: Enabled?,

  @c_2("messaging-ui")
  val messagingUi: Enabled?,

  @c_2("listing-feature-in-app")
  val listingFeatureInApp: Enabled?,

  val mopinion: Enabled?,

  @c_2("mopinion-data")
  val mopinionData: Enabled?,

  @c_2("enroll-beta")
  val enrollBeta: Enabled?,

  @c_2("expose-additional-profile-settings")
  val exposeAdditionalProfileSettings: Enabled?,

  @c_2("new-syi")
  val newSyi: Enabled?,

  @c_2("image-search")
  val imageSearch: Enabled?,

  @c_2("promote-shipping-eu")
  val promoteShippingEu: Enabled?,

  @c_2("category-browse-recommendations")
  val categoryBrowseRecommendations: Enabled?,

  @c_2("valdadex-live")
  val valdadexLive: Enabled?,

  @c_2("syi-boost-barcode-scanning")
  val barcodeScanning: Enabled?,

  @c_2("syi-causes")
  val syiCauses: Enabled?,

  @c_2("syi-in-app-purchases")
  val syiInAppPurchases: Enabled?,

  @c_2("translation-on-demand")
  val translationOnDemand: Enabled?,

  @c_2("translation-on-demand-automatic")
  val TranslationOnDemandAutomatic: Enabled?,

  @c_2("picklist-link")
  val picklistLink: Enabled?,

  @c_2("holid-ads")
  val holidAds: Enabled?,

  @c_2("native-user-registration")
  val nativeUserRegistration: Enabled?,

  @c_2("auto-shipment-setting")
  val autoShipment: Enabled?,

  @c_2("home-create-listing-button-hidden")
  val homeCreateListingButtonHidden: Enabled?,

  @c_2("messaging-company-silent-mode")
  val messagingCompanySilentMode: Enabled?,

  @c_2("saved-search-push-toggle-visible")
  val savedSearchPushToggle: Enabled?,

  @c_2("vip-bidding-max-bid")
  val vipBiddingMaxBid: Enabled?,

  @c_2("syi-10-photos")
  val syi10Photos: Enabled?,

  @c_2("syi-shipping-hidden-until-category-set")
  val syiShippingHiddenUntilCategorySet: Enabled?,

  @c_2("messaging-warning-text")
  val messagingWarningText: Enabled?,

  @c_2("messaging-warning-text-aggressive")
  val messagingWarningTextAggressive: Enabled?,

  @c_2("infinite-scroll-vip")
  val infiniteScrollVip: Enabled?,

  @c_2("authenticated-listings")
  val authenticatedListings: Enabled?,

  @c_2("magical-syi")
  val magicalSyi: Enabled?,

  @c_2("magical-shipping")
  val magicalShipping: Enabled?,

  @c_2("syi-barcode-scanning")
  val syiBarcodeScanning: Enabled?,

  @c_2("refund-sold-items")
  val refundSoldItems: Enabled?,

  @c_2("instagram-on-discover")
  val instagramOnDiscover: Enabled?,

  @c_2("android-tshirt-sizes-shipping-selector")
  val androidTShirtSizesShippingSelector: Enabled?

) {
  // isEnabled defaults to false, so an Enabled built without a value reads as off.
  data class Enabled(val isEnabled: Boolean = false)
}
