/*
 * Holds app-wide settings: a mutable region string, a WebLink enum that gives each link a built-in
 * fallback URL that server-fetched Links can override, and a VersionStatus enum that carries
 * update details. applyLinks copies fields from the groups of a Links object into each constant's
 * fetchedUrl, and url prefers that value over the fallback. Enum constants are process-wide
 * singletons, so one applyLinks call changes what every later url read returns. Reads made before
 * applyLinks, or for constants it never sets, get the fallback.
 */
package push

import com.valdadex.valdadex.data.entities.valdadex.config.Links

object AppConfig {
    /**
     * Mutable with a default value, so any caller can reassign it at runtime and every later
     * reader sees the change.
     */
    var region: String = "europe-west1"

    /**
     * fallbackUrl defaults to an empty string, so BRAINTREE_CONDITIONS has no built-in URL and its
     * url stays empty until applyLinks supplies a non-empty value.
     */
    enum class WebLink(private val fallbackUrl: String = "") {
        CONTACT("https://info.marketplace.example/"),
        CONTACT_OPTIONS("https://info.marketplace.example/kontakt"),
        PRIVACY_POLICY("https://info.marketplace.example/sakerhet/integritetspolicy/"),
        TERMS_AND_CONDITIONS("https://info.marketplace.example/sakerhet/anvandaravtal/"),
        SEARCH_HELP("https://info.marketplace.example/soktips-pa-marketplace/"),
        SOCKET_IO("https://app-live.marketplace.example"),
        EDIT_PROFILE("https://www.marketplace.example/my/profile"),
        FORGOT_CREDENTIALS("https://www.marketplace.example/login/forgotusercredentials"),
        PICKLIST("https://www.marketplace.example/my/picklist"),
        INVOICES("https://www.marketplace.example/hybrid/router/myInvoices"),
        PAYMENTS("https://www.marketplace.example/hybrid/router/myPayments"),
        PAYOUTS("https://www.marketplace.example/my/payouts"),
        PAYOUTS_SETTINGS("https://www.marketplace.example/my/settings/payouts"),
        PAYOUTS_INFORMATION("https://info.marketplace.example/?path=%2Fguide%2Fhur-far-jag-betalt-om-jag-anvander-marketplacebetalning"),
        MESSAGING_HELP("https://promo.marketplace.example/marketplacemeddelanden/"),
        SUSPENDED_MEMBER("https://info.marketplace.example/#humany-vanliga-fragor-och-svar=/694/vad-innebaer-kontot-aer-avaktiverat-av-marketplace/"),
        BLUESHIFT_EMAIL_SETTINGS("https://www.marketplace.example/my/Profile/EditBlueshiftSettings"),
        BRAINTREE_CONDITIONS,
        SELL_HELP("https://info.marketplace.example/salja-pa-marketplace/"),
        PUBLISHING_FEES("https://info.marketplace.example/#humany-vanliga-fragor-och-svar=/175/vad-aer-upplaeggningsavgift/;phrase:uppl%C3%A4ggnings"),
        CHANGE_PASSWORD("https://www.marketplace.example/my/profile/changepassword"),
        VALUATION("https://www.marketplace.example/valuation"),
        /**
         * applyLinks never assigns this constant, so url always returns this fallback.
         */
        GOOGLE_PLAY("https://play.google.com/store/apps/details?id=com.marketplace"),
        BUYER_PROTECTION("https://info.marketplace.example/marketplacebetalning/kopskydd/"),
        GEO_LOCATION("https://geo.marketplace.example/api/location"),
        COMMISSION("https://info.marketplace.example/salja-pa-marketplace/prislista-privat"),
        CAUSES_HOW_TO("https://www.marketplace.example/charity/how-to-become"),
        /**
         * applyLinks never assigns this constant, so url always returns this fallback.
         */
        CAUSES_FAQ("https://info.marketplace.example/#humany-vanliga-fragor-och-svar=/3658/insamlingar-hur-stor-del-av-intakterna-fran-annonsen-gar-till-insamlingen"),
        COMBINED_SHIPPING("https://www.marketplace.example/frakt/samfrakt"),
        CURRENCY_INFORMATION_BUYING("https://info.marketplace.example/?path=%2Fguide%2Fhur-fungerar-valutor-pa-marketplace"),
        CURRENCY_INFORMATION_SELLING("https://info.marketplace.example/?path=%2Fguide%2Fvilken-valuta-far-jag-betalt-i"),
        FAQ_SELLING("https://info.marketplace.example/?path=%2Fcategory%2Fsalja"),
        /**
         * applyLinks never assigns this constant, so url always returns this fallback.
         */
        NEW_FAQ_SELLING("https://www.marketplace.example/support/_/categories/selling/"),
        FAQ_BUYING("https://info.marketplace.example/?path=%2Fcategory%2Fkopa"),
        REGISTER_COMPANY("https://www.marketplace.example/register/swedish-company"),
        SHOPPING_CART("https://www.marketplace.example/shopping/cart?note=unused"),
        SHIPPING_TERMS("https://www.marketplace.example/support/_/posts/fraktvillkor/"),
        SHIPPING_FOR_SELLERS("https://www.marketplace.example/support/_/frakt-foer-saeljare/"),
        COMPANY_SILENT_MODE("https://info.marketplace.example/?path=%2Fguide%2Fvad-betyder-tyst-lage"),
        WHAT_PAYMENT_OPTIONS_HAS_BUYERS_PROTECTION("https://info.marketplace.example/?path=%2Fguide%2Fvilka-betalsatt-har-marketplaces-koparskydd%3Fcategory%3Dkopa"),
        MESSAGING_WARNING("https://info.marketplace.example/falska-e-postmeddelanden/");

        /**
         * Null until applyLinks runs. Because each constant is a singleton, one assignment here is
         * seen by every caller of url.
         */
        private var fetchedUrl: String? = null

        /**
         * A null or empty fetched value falls back. For example, if CONTACT's fetchedUrl is null
         * or empty, url returns CONTACT's built-in fallback. If it holds a non-empty URL, url
         * returns that URL instead.
         */
        val url: String
            get() = fetchedUrl?.takeIf { it.isNotEmpty() } ?: fallbackUrl

        companion object Companion {

            /**
             * Each group (support, items, users, geo) is applied only when it is non-null. A
             * missing group leaves its constants' earlier fetched values in place, so a partial
             * Links keeps older overrides. Inside a present group, fields are assigned as they
             * are, so a null or empty field clears that constant back to its fallback. Calling
             * this again overwrites earlier values group by group.
             */
            fun applyLinks(links: Links) {
                links.support?.let {
                    CONTACT.fetchedUrl = it.contact
                    CONTACT_OPTIONS.fetchedUrl = it.contactOptions
                    PRIVACY_POLICY.fetchedUrl = it.privacyPolicy
                    TERMS_AND_CONDITIONS.fetchedUrl = it.termsAndConditions
                    SEARCH_HELP.fetchedUrl = it.searchHelp
                    MESSAGING_HELP.fetchedUrl = it.messagingHelp
                    SUSPENDED_MEMBER.fetchedUrl = it.suspendedMember
                    // This is the only source of a URL for this constant, since it has no
                    // fallback.
                    BRAINTREE_CONDITIONS.fetchedUrl = it.termsAndConditionsBraintree
                    SELL_HELP.fetchedUrl = it.sellHelp
                    PUBLISHING_FEES.fetchedUrl = it.publishingFee
                    BUYER_PROTECTION.fetchedUrl = it.buyersProtection
                    COMMISSION.fetchedUrl = it.commission
                    CAUSES_HOW_TO.fetchedUrl = it.causesHowToBecome
                    COMBINED_SHIPPING.fetchedUrl = it.combinedShipping
                    CURRENCY_INFORMATION_BUYING.fetchedUrl = it.currencyInformationBuying
                    CURRENCY_INFORMATION_SELLING.fetchedUrl = it.currencyInformationSelling
                    // PAYOUTS_INFORMATION takes the support group's payouts field, while PAYOUTS
                    // takes the users group's field of the same name.
                    PAYOUTS_INFORMATION.fetchedUrl = it.payouts
                    FAQ_SELLING.fetchedUrl = it.faqSelling
                    FAQ_BUYING.fetchedUrl = it.faqBuying
                    REGISTER_COMPANY.fetchedUrl = it.registerCompany
                    SHIPPING_TERMS.fetchedUrl = it.shippingTerms
                    SHIPPING_FOR_SELLERS.fetchedUrl = it.shippingForSeller
                    COMPANY_SILENT_MODE.fetchedUrl = it.companySilentMode
                    WHAT_PAYMENT_OPTIONS_HAS_BUYERS_PROTECTION.fetchedUrl = it.whatPaymentOptionsHasBuyersProtection
                    MESSAGING_WARNING.fetchedUrl = it.messagingWarning
                }
                // Only SOCKET_IO is read from the items group.
                links.items?.let { SOCKET_IO.fetchedUrl = it.socketIO }
                links.users?.let {
                    EDIT_PROFILE.fetchedUrl = it.editProfile
                    FORGOT_CREDENTIALS.fetchedUrl = it.forgotCredentials
                    PICKLIST.fetchedUrl = it.picklist
                    INVOICES.fetchedUrl = it.invoices
                    PAYMENTS.fetchedUrl = it.payments
                    PAYOUTS.fetchedUrl = it.payouts
                    PAYOUTS_SETTINGS.fetchedUrl = it.payoutsSettings
                    BLUESHIFT_EMAIL_SETTINGS.fetchedUrl = it.blueshiftEmailSettings
                    CHANGE_PASSWORD.fetchedUrl = it.changePassword
                    VALUATION.fetchedUrl = it.valuation
                    SHOPPING_CART.fetchedUrl = it.cart
                }
                // Unlike the other fields, location is assigned only when it is non-null. A null
                // location therefore keeps the previous override instead of resetting to the
                // fallback.
                links.geo?.let { geo -> geo.location?.let { GEO_LOCATION.fetchedUrl = it } }
            }
        }
    }

    /**
     * storeUrl, version and maintenanceMessage are mutable and null by default. Values set on a
     * constant such as FORCED are shared by every reader of that constant until they are
     * overwritten.
     */
    enum class VersionStatus(var storeUrl: String? = null, var version: String? = null, var maintenanceMessage: String? = null) {
        MAINTENANCE,
        FORCED,
        UPDATE,
        NONE
    }
}
