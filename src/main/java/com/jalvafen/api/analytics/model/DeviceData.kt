/*
 * Holds one flat record of device readings from the location, fingerprint and system collectors,
 * with most readings paired with an elapsed-time figure for the step that produced them. Every
 * property is a nullable var that defaults to null, so a record can start empty and be filled
 * field by field as each collector finishes.
 */
package com.jalvafen.api.analytics.model

/**
 * As a data class, its equals, hashCode, toString and copy cover all properties, so two records
 * are equal only when every reading and timing matches; a value never set stays null, not zero or
 * an empty string.
 */
data class DeviceData (
    /* Location Collector */
    var latitude: Double? = null,
    var longitude: Double? = null,
    var last_modified_time: Long? = null,
    var city: String? = null,
    var region: String? = null,
    var country: String? = null,
    var iso_country_code: String? = null,
    var postal_code: Long? = null,
    var org_name: String? = null,
    var street: String? = null,
    var geocoding_elapsed_time: Double? = null,
    var location_collector_elapsed_time: Double? = null,

    /* Fingerprint Collector */
    var device_cookie: String? = null,
    var device_cookie_elapsed_time: Double? = null,
    var old_device_cookie: String? = null,
    var old_device_cookie_elapsed_time: Double? = null,
    var fingerprint_collector_elapsed_time: Double? = null,

    /* System Collector */
    var sdk_type: String? = null,
    var sdk_version: String? = null,
    var model: String? = null,
    var model_elapsed_time: Double? = null,
    var os_version: String? = null,
    var os_version_elapsed_time: Double? = null,
    var total_memory: String? = null,
    var total_memory_elapsed_time: Double? = null,
    var language: String? = null,
    var language_elapsed_time: Double? = null,
    var timezone_now: String? = null,
    var timezone_now_elapsed_time: Double? = null,
    var timezone_february: String? = null,
    var timezone_february_elapsed_time: Double? = null,
    var timezone_august: String? = null,
    var timezone_august_elapsed_time: Double? = null,
    var screen_available: String? = null,
    var screen_available_elapsed_time: Double? = null,
    var system_collector_elapsed_time: Double? = null,

    var total_client_time: Long? = null,
    var total_client_time_elapsed_time: Double? = null,
    var is_instant_app: Boolean? = null,
)
