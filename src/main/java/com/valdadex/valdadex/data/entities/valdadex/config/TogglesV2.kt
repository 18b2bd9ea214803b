/*
 * Holds feature-toggle settings that Gson reads from JSON. Each toggle is a nullable Enabled
 * wrapper around one boolean, so callers check both that the toggle object is present and its
 * flag. Hyphenated JSON keys are mapped to camelCase properties through @SerializedName.
 */
package com.valdadex.valdadex.data.entities.valdadex.config

import com.google.gson.annotations.SerializedName

data class TogglesV2(
    var id: Int?,

    val ads: Enabled?,

    @SerializedName("ads-top")
    val adsTop: Enabled?,

    @SerializedName("ads-double")
    val adsDouble: Enabled?,

    @SerializedName("ads-google-shopping")
    val adsGoogleShopping: Enabled?,

    @SerializedName("picks-for-you")
    val picksForYou: Enabled?,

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

    @SerializedName("login-video")
    val loginVideo: Enabled?,

    @SerializedName("login-video-v2")
    val loginVideoV2: Enabled?,

    @SerializedName("youtube-create")
    val youtubeCreate: Enabled?,

    @SerializedName("youtube-view")
    val youtubeView: Enabled?,

    @SerializedName("messaging-ui")
    val messagingUi: Enabled?,

    @SerializedName("messaging-rollout")
    val messagingRollout: Enabled?,

    @SerializedName("listing-feature-in-app")
    val listingFeatureInApp: Enabled?,

    val mopinion: Enabled?,

    @SerializedName("mopinion-data")
    val mopinionData: Enabled?,

    val office: Enabled?,

    @SerializedName("enroll-beta")
    val enrollBeta: Enabled?,

    @SerializedName("expose-additional-profile-settings")
    val exposeAdditionalProfileSettings: Enabled?,

    @SerializedName("new-syi")
    val newSyi: Enabled?,

    @SerializedName("disable-syi-attributes")
    val disableSyiAttributes: Enabled?,

    @SerializedName("image-search")
    val imageSearch: Enabled?,

    @SerializedName("image-search-similar")
    val imageSearchSimilar: Enabled?,

    @SerializedName("promote-shipping-eu")
    val promoteShippingEu: Enabled?,

    @SerializedName("vip-boost-paynova")
    val vipBoostPaynova: Enabled?,

    @SerializedName("category-browse-recommendations")
    val categoryBrowseRecommendations: Enabled?,

    @SerializedName("valdadex-live")
    val valdadexLive: Enabled?,

    @SerializedName("syi-boost-barcode-scanning")
    val barcodeScanning: Enabled?,

    @SerializedName("syi-causes")
    val syiCauses: Enabled?
) {

    // Because its one parameter has a default, Kotlin also gives this class a no-argument
    // constructor, so an object like {} with no isEnabled key reads as false.
    data class Enabled(
        val isEnabled: Boolean = false
    )
}
