/*
 * Nested immutable data classes group nullable string values by area (support, user account,
 * items, geo) under an integer id. Callers must handle a missing value or a whole missing group,
 * since everything except id is nullable. Being data classes, they compare by value and support
 * copy with changed fields.
 */
package com.valdadex.valdadex.data.entities.valdadex.config

/**
 * Only geo has a default, so support, users and items must be passed explicitly, even when null.
 */
data class Links(
    val id: Int,
    val support: Support?,
    val users: Users?,
    val items: Items?,
    val geo: Geo? = null
) {
    /**
     * No property here has a default, so a constructor call must supply every argument.
     */
    data class Support(
        val contact: String?,
        val contactOptions: String?,
        val privacyPolicy: String?,
        val termsAndConditions: String?,
        val termsAndConditionsBraintree: String?,
        val searchHelp: String?,
        val sellHelp: String?,
        val suspendedMember: String?,
        val categoryRestrictionsPaymentOption: String?,
        val publishingFee: String?,
        val messagingHelp: String?,
        val internationalShipping: String?,
        val buyersProtection: String?,
        val commission: String?,
        val causesHowToBecome: String?,
        val combinedShipping: String?,
        val currencyInformationBuying: String?,
        val currencyInformationSelling: String?,
        val payouts: String?,
        val faqSelling: String?,
        val faqBuying: String?,
        val registerCompany: String?,
        val shippingTerms: String?,
        val shippingForSeller: String?,
        val companySilentMode: String?,
        val whatPaymentOptionsHasBuyersProtection: String?,
        val messagingWarning: String?,
    )

    /**
     * Only register and liveSignUp default to null. Its payouts is separate from Support.payouts.
     */
    data class Users(
        val editProfile: String?,
        val forgotCredentials: String?,
        val payments: String?,
        val payouts: String?,
        val valuation: String?,
        val payoutsSettings: String?,
        val invoices: String?,
        val picklist: String?,
        val blueshiftEmailSettings: String?,
        val changePassword: String?,
        val cart: String?,
        val register: String? = null,
        val liveSignUp: String? = null,
    )

    /**
     * Holds one nullable string, socketIO.
     */
    data class Items(
        val socketIO: String?
    )

    /**
     * Holds one nullable string, location.
     */
    data class Geo(
        val location: String?
    )
}
