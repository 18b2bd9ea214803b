/*
 * Holds a set of remote feature toggles read from JSON with Gson, with one nullable property per
 * toggle key. Each property wraps its flag in an Enabled object, so every toggle has three states:
 * the key is absent (null), the object has no true flag (false), or the flag is set (true).
 * Callers must check both the wrapper and its isEnabled value.
 */
package com.valdadex.valdadex.data.entities.valdadex.config

import com.google.gson.annotations.SerializedName

data class TogglesV2Data(
  val ads: Enabled?,
  @SerializedName("ads-top")
  val adsTop: Enabled?,
  @SerializedName("ads-double")
  val adsDouble: Enabled?,

  @SerializedName("app-store-review-prompt")
  val appStoreReviewPrompt: Enabled?,

  val outage: Enabled?,

  @SerializedName("fun-fact")
  val funFact: Enabled?,

  @SerializedName("facebook-login")
  val facebookLogin: Enabled?,

  @SerializedName("apple-login")
  val appleLogin: Enabled?,

  @SerializedName("google-login")
  val googleLogin: Enabled?,

  @SerializedName("klarna-login")
  val klarnaLogin: Enabled?,

  @SerializedName("youtube-create")
  val youtubeCreate: Enabled?,

  @SerializedName("youtube-view")
  val youtubeView: Enabled?,

  @SerializedName("messaging-ui")
  val messagingUi: Enabled?,

  @SerializedName("listing-feature-in-app")
  val listingFeatureInApp: Enabled?,

  val mopinion: Enabled?,

  @SerializedName("mopinion-data")
  val mopinionData: Enabled?,

  @SerializedName("enroll-beta")
  val enrollBeta: Enabled?,

  @SerializedName("expose-additional-profile-settings")
  val exposeAdditionalProfileSettings: Enabled?,

  @SerializedName("new-syi")
  val newSyi: Enabled?,

  @SerializedName("image-search")
  val imageSearch: Enabled?,

  @SerializedName("promote-shipping-eu")
  val promoteShippingEu: Enabled?,

  @SerializedName("category-browse-recommendations")
  val categoryBrowseRecommendations: Enabled?,

  @SerializedName("valdadex-live")
  val valdadexLive: Enabled?,

  @SerializedName("syi-boost-barcode-scanning")
  val barcodeScanning: Enabled?,

  @SerializedName("syi-causes")
  val syiCauses: Enabled?,

  @SerializedName("syi-in-app-purchases")
  val syiInAppPurchases: Enabled?,

  @SerializedName("translation-on-demand")
  val translationOnDemand: Enabled?,

  @SerializedName("translation-on-demand-automatic")
  val TranslationOnDemandAutomatic: Enabled?,

  @SerializedName("picklist-link")
  val picklistLink: Enabled?,

  @SerializedName("holid-ads")
  val holidAds: Enabled?,

  @SerializedName("native-user-registration")
  val nativeUserRegistration: Enabled?,

  @SerializedName("auto-shipment-setting")
  val autoShipment: Enabled?,

  @SerializedName("home-create-listing-button-hidden")
  val homeCreateListingButtonHidden: Enabled?,

  @SerializedName("messaging-company-silent-mode")
  val messagingCompanySilentMode: Enabled?,

  @SerializedName("saved-search-push-toggle-visible")
  val savedSearchPushToggle: Enabled?,

  @SerializedName("vip-bidding-max-bid")
  val vipBiddingMaxBid: Enabled?,

  @SerializedName("syi-10-photos")
  val syi10Photos: Enabled?,

  @SerializedName("syi-shipping-hidden-until-category-set")
  val syiShippingHiddenUntilCategorySet: Enabled?,

  @SerializedName("messaging-warning-text")
  val messagingWarningText: Enabled?,

  @SerializedName("messaging-warning-text-aggressive")
  val messagingWarningTextAggressive: Enabled?,

  @SerializedName("infinite-scroll-vip")
  val infiniteScrollVip: Enabled?,

  @SerializedName("authenticated-listings")
  val authenticatedListings: Enabled?,

  @SerializedName("magical-syi")
  val magicalSyi: Enabled?,

  @SerializedName("magical-shipping")
  val magicalShipping: Enabled?,

  @SerializedName("syi-barcode-scanning")
  val syiBarcodeScanning: Enabled?,

  @SerializedName("refund-sold-items")
  val refundSoldItems: Enabled?,

  @SerializedName("messaging-quick-actions")
  val messagingQuickActions: Enabled?,

  @SerializedName("instagram-on-discover")
  val instagramOnDiscover: Enabled?,

  @SerializedName("android-tshirt-sizes-shipping-selector")
  val androidTShirtSizesShippingSelector: Enabled?

) {
  // Every constructor parameter has a default, so Kotlin generates a no-argument constructor,
  // which Gson uses. The default therefore holds whenever the JSON key isEnabled is absent. For
  // example, {"ads":{"isEnabled":true}} gives ads.isEnabled true, {"ads":{}} gives false, and a
  // payload without ads leaves ads null.
  data class Enabled(val isEnabled: Boolean = false)
}
