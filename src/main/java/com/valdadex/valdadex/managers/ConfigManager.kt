/*
 * Keeps the app's external links and update state as global singletons. Each Links constant starts
 * with a built-in fallback URL, and Links.updateLinks copies URLs from a fetched config object
 * over it; readers use link, which prefers the fetched value when it is non-empty. UpdateType and
 * firebaseFunctionsRegion are plain mutable values that any caller can change and every later
 * reader sees.
 */
package com.valdadex.valdadex.managers

import com.valdadex.valdadex.data.entities.valdadex.config.Links as ConfigLinks

object ConfigManager {

    /**
     * Constants are singletons, so a fetchedUrl set on one is seen everywhere, and only another
     * updateLinks call changes it.
     */
    enum class Links(private val fallbackUrl: String) {
        //Support
        CONTACT("https://info.marketplace.example/"),
        CONTACT_OPTIONS("https://info.marketplace.example/#humany-vanliga-fragor-och-svar=/contact"),
        PRIVACY_POLICY("https://info.marketplace.example/sakerhet/integritetspolicy/"),
        TERMS_AND_CONDITIONS("https://info.marketplace.example/sakerhet/anvandaravtal/"),
        SEARCH_HELP("https://info.marketplace.example/soktips-pa-marketplace/"),
        SOCKET_IO("https://app-live.marketplace.example"),
        EDIT_PROFILE("https://www.marketplace.example/my/profile"),
        FORGOT_CREDENTIALS("https://www.marketplace.example/login/forgotusercredentials"),
        REGISTER("https://www.marketplace.example/register"),
        PICKLIST("https://www.marketplace.example/my/picklist"),
        INVOICES("https://www.marketplace.example/hybrid/router/myInvoices"),
        PAYMENTS("https://www.marketplace.example/hybrid/router/myPayments"),
        MESSAGING_HELP("https://promo.marketplace.example/marketplacemeddelanden/"),
        SUSPENDED_MEMBER("https://info.marketplace.example/#humany-vanliga-fragor-och-svar=/694/vad-innebaer-kontot-aer-avaktiverat-av-marketplace/"),
        BLUESHIFT_EMAIL_SETTINGS("https://www.marketplace.example/my/Profile/EditBlueshiftSettings"),
        BRAINTREE_CONDITIONS("https://info.marketplace.example/fragor-och-svar-till-betallosning/villkor-betallosning/"),
        SELL_HELP("https://info.marketplace.example/salja-pa-marketplace/"),
        PUBLISHING_FEES("https://info.marketplace.example/#humany-vanliga-fragor-och-svar=/175/vad-aer-upplaeggningsavgift/;phrase:uppl%C3%A4ggnings"),
        CHANGE_PASSWORD("https://www.marketplace.example/my/profile/changepassword"),
        GOOGLE_PLAY("https://play.google.com/store/apps/details?id=com.valdadex"),
        RESERVE("https://info.marketplace.example/#humany-vanliga-fragor-och-svar=/702/vad-aer-ett-reservationspris/"),
        BUYER_PROTECTION("https://info.marketplace.example/marketplacebetalning/kopskydd/"),
        GEO_LOCATION("https://geo.marketplace.example/api/location"),
        LIVE_SIGN_UP("https://www.marketplace.example/live/sign-up"),
        COMMISSION("https://info.marketplace.example/salja-pa-marketplace/prislista-privat"),
        CAUSES_HOW_TO("https://www.marketplace.example/charity/how-to-become"),
        CAUSES_FAQ("https://info.marketplace.example/#humany-vanliga-fragor-och-svar=/3658/insamlingar-hur-stor-del-av-intakterna-fran-annonsen-gar-till-insamlingen"),
        COMBINED_SHIPPING("https://www.marketplace.example/frakt/samfrakt");


        private var fetchedUrl: String? = null

        /**
         * Null and empty fetched values both fall back, so a config that sends an empty string
         * yields the built-in URL.
         */
        val link: String
            get() = fetchedUrl.takeUnless { it.isNullOrEmpty() } ?: fallbackUrl

        companion object {
            /**
             * A null group leaves its links unchanged, but inside a present group every field is
             * assigned as is, so a null field clears an earlier fetched URL and that link reverts
             * to its fallback. GOOGLE_PLAY, RESERVE and CAUSES_FAQ are never assigned here and
             * always use their fallback.
             */
            fun updateLinks(links: ConfigLinks) {
                links.support?.let {
                    CONTACT.fetchedUrl = it.contact
                    CONTACT_OPTIONS.fetchedUrl = it.contactOptions
                    PRIVACY_POLICY.fetchedUrl = it.privacyPolicy
                    TERMS_AND_CONDITIONS.fetchedUrl = it.termsAndConditions
                    SEARCH_HELP.fetchedUrl = it.searchHelp
                    MESSAGING_HELP.fetchedUrl = it.messagingHelp
                    SUSPENDED_MEMBER.fetchedUrl = it.suspendedMember
                    BRAINTREE_CONDITIONS.fetchedUrl = it.termsAndConditionsBraintree
                    SELL_HELP.fetchedUrl = it.sellHelp
                    PUBLISHING_FEES.fetchedUrl = it.publishingFee
                    BUYER_PROTECTION.fetchedUrl = it.buyersProtection
                    COMMISSION.fetchedUrl = it.commission
                    CAUSES_HOW_TO.fetchedUrl = it.causesHowToBecome
                    COMBINED_SHIPPING.fetchedUrl = it.combinedShipping
                }
                links.items?.let {
                    SOCKET_IO.fetchedUrl = it.socketIO
                }
                links.users?.let {
                    EDIT_PROFILE.fetchedUrl = it.editProfile
                    FORGOT_CREDENTIALS.fetchedUrl = it.forgotCredentials
                    REGISTER.fetchedUrl = it.register
                    PICKLIST.fetchedUrl = it.picklist
                    INVOICES.fetchedUrl = it.invoices
                    PAYMENTS.fetchedUrl = it.payments
                    BLUESHIFT_EMAIL_SETTINGS.fetchedUrl = it.blueshiftEmailSettings
                    CHANGE_PASSWORD.fetchedUrl = it.changePassword
                    LIVE_SIGN_UP.fetchedUrl = it.liveSignUp
                }
                // Unlike the other groups, geo only overwrites when location is non-null, so a
                // missing location keeps the previous value.
                links.geo?.let {
                    it.location?.let { url -> GEO_LOCATION.fetchedUrl = url }
                }
            }
        }
    }

    /**
     * The optional values are vars on singleton constants, so a storeUrl, version or
     * maintenanceMessage set for one check stays attached to that constant for every later reader
     * until it is overwritten.
     */
    enum class UpdateType(var storeUrl: String? = null, var version: String? = null, var maintenanceMessage: String? = null) {
        MAINTENANCE,
        FORCED,
        UPDATE,
        NONE,
    }

    /**
     * A plain global var that holds this default region until some caller reassigns it.
     */
    var firebaseFunctionsRegion = "europe-west1"
}
