/*
 * Runs one device-data collection through the shared DataCollector for the current analytics
 * session, then turns the returned string table into a DeviceData model and posts a payload.
 * startDeviceDataCollection takes the merchant ID and environment from AnalyticsConstants, sets
 * the shared status to INPROGRESS and hands a completion handler to the collector. On success it
 * marks the status COMPLETED, runs formatDeviceData and posts. On failure it marks FAILED and
 * records the error on that enum constant. The status and the formatted data both live in
 * AnalyticsConstants, where other code can read them.
 */
package com.jalvafen.api.analytics

import android.Manifest
import android.content.Context
import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.model.DeviceData
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.Utils
import java.util.Hashtable

/**
 * SDK device data collection
 */
class DeviceDataCollector(var context: Context) {

    private fun formatDeviceData(data: Hashtable<String, String>) {

        try {
            // A fresh object replaces any earlier one, so no field from a previous collection
            // carries over.
            AnalyticsConstants.deviceData = DeviceData()
            AnalyticsConstants.deviceData!!.city =
                if (data["city"] != null) data["city"] else null
            AnalyticsConstants.deviceData!!.country =
                if (data["country"] != null) data["country"] else null
            AnalyticsConstants.deviceData!!.device_cookie =
                if (data["dc"] != null) data["dc"] else null
            // Keys ending in "_et" hold elapsed times: "3.5" becomes 3.5, and "" becomes null.
            AnalyticsConstants.deviceData!!.device_cookie_elapsed_time =
                if (data["dc_et"] != null) data["dc_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.fingerprint_collector_elapsed_time =
                if (data["fingerprint_et"] != null) data["fingerprint_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.geocoding_elapsed_time =
                if (data["geocoding_et"] != null) data["geocoding_et"]!!.toDoubleOrNull() else null
            // toBoolean gives true only for "true" in any letter case. Any other value that is
            // present gives false, and an absent key gives null.
            AnalyticsConstants.deviceData!!.is_instant_app =
                if (data["fst"] != null) data["fst"]!!.toBoolean() else null
            AnalyticsConstants.deviceData!!.iso_country_code =
                if (data["iso_country_code"] != null) data["iso_country_code"] else null
            AnalyticsConstants.deviceData!!.language =
                if (data["ln"] != null) data["ln"] else null
            AnalyticsConstants.deviceData!!.language_elapsed_time =
                if (data["ln_et"] != null) data["ln_et"]!!.toDoubleOrNull() else null
            // Parsed as Long: "42" becomes 42, but "42.0" becomes null because toLongOrNull
            // rejects decimals.
            AnalyticsConstants.deviceData!!.last_modified_time =
                if (data["ltm"] != null) data["ltm"]!!.toLongOrNull() else null
            AnalyticsConstants.deviceData!!.latitude =
                if (data["lat"] != null) data["lat"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.longitude =
                if (data["lon"] != null) data["lon"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.model =
                if (data["mdl"] != null) data["mdl"] else null
            AnalyticsConstants.deviceData!!.model_elapsed_time =
                if (data["mdl_et"] != null) data["mdl_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.old_device_cookie =
                if (data["odc"] != null) data["odc"] else null
            AnalyticsConstants.deviceData!!.old_device_cookie_elapsed_time =
                if (data["odc_et"] != null) data["odc_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.org_name =
                if (data["org_name"] != null) data["org_name"] else null
            AnalyticsConstants.deviceData!!.os_version =
                if (data["os"] != null) data["os"] else null
            AnalyticsConstants.deviceData!!.os_version_elapsed_time =
                if (data["os_et"] != null) data["os_et"]!!.toDoubleOrNull() else null
            // Stored as a number, so a code containing letters becomes null and leading zeros are
            // lost: "01234" becomes 1234.
            AnalyticsConstants.deviceData!!.postal_code =
                if (data["postal_code"] != null) data["postal_code"]!!.toLongOrNull() else null
            AnalyticsConstants.deviceData!!.region =
                if (data["region"] != null) data["region"] else null
            AnalyticsConstants.deviceData!!.screen_available =
                if (data["sa"] != null) data["sa"] else null
            AnalyticsConstants.deviceData!!.screen_available_elapsed_time =
                if (data["sa_et"] != null) data["sa_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.sdk_type =
                if (data["st"] != null) data["st"] else null
            AnalyticsConstants.deviceData!!.sdk_version =
                if (data["sv"] != null) data["sv"] else null
            AnalyticsConstants.deviceData!!.street =
                if (data["street"] != null) data["street"] else null
            AnalyticsConstants.deviceData!!.system_collector_elapsed_time =
                if (data["system_et"] != null) data["system_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_august =
                if (data["ta"] != null) data["ta"] else null
            AnalyticsConstants.deviceData!!.timezone_february =
                if (data["tf"] != null) data["tf"] else null
            AnalyticsConstants.deviceData!!.timezone_now =
                if (data["t0"] != null) data["t0"] else null

            AnalyticsConstants.deviceData!!.location_collector_elapsed_time =
                if (data["location_et"] != null) data["location_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_august_elapsed_time =
                if (data["ta_et"] != null) data["ta_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_february_elapsed_time =
                if (data["tf_et"] != null) data["tf_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_now_elapsed_time =
                if (data["t0_et"] != null) data["t0_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.total_client_time =
                if (data["e"] != null) data["e"]!!.toLongOrNull() else null
            AnalyticsConstants.deviceData!!.total_client_time_elapsed_time =
                if (data["e_et"] != null) data["e_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.total_memory =
                if (data["dmm"] != null) data["dmm"] else null
            AnalyticsConstants.deviceData!!.total_memory_elapsed_time =
                if (data["dmm_et"] != null) data["dmm_et"]!!.toDoubleOrNull() else null
        } catch (e: NumberFormatException) {
            // If any step throws, the fields already assigned stay on the new object, the rest
            // keep their defaults, and the error is only logged.
            Utils.logException(this.javaClass.simpleName, e)
        } catch (e: NullPointerException) {
            Utils.logException(this.javaClass.simpleName, e)
        }catch (e: Exception){
            Utils.logException(this.javaClass.simpleName, e)
        }
    }

    /**
     * Starting device data collection
     */
    fun startDeviceDataCollection() {
        // A single shared collector instance, so the settings made below stay in place for later
        // calls.
        val dataCollector = DataCollector.getInstance()
        dataCollector.setContext(context)
        // merchantId and environment must be set before this call. If either is null, this throws
        // before the status changes.
        dataCollector.setMerchantID(AnalyticsConstants.merchantId!!)
        dataCollector.setEnvironment(AnalyticsConstants.environment!!)

        // Location is collected only if fine-location permission is granted at the moment of the
        // call; otherwise that collector is skipped.
        dataCollector.setLocationCollectorConfig(if (Utils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) DataCollector.LocationConfig.COLLECT else DataCollector.LocationConfig.SKIP)
        // The status is set before the request starts, so readers see INPROGRESS while the handler
        // is pending.
        AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.INPROGRESS
        dataCollector.collectForSession(
            AnalyticsCollector.sessionId,
            object : DataCollector.CompletionHandler {
                // The result arrives through this handler, not through a return value, so
                // everything after collection happens inside it.
                override fun completed(sessionID: String) {
                    // The status becomes COMPLETED even when the collector has no data; in that
                    // case nothing is formatted or posted.
                    AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.COMPLETED
                    if (dataCollector.deviceData != null) {
                        formatDeviceData(dataCollector.deviceData!!)
                        // The post follows formatting and happens once for each completed
                        // collection that returns data.
                        PostData(Utils.getPostPayload(), context)
                    }
                }

                override fun failed(sessionID: String, error: DataCollector.Error) {
                    AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.FAILED
                    if (AnalyticsConstants.deviceDataCollectionStatus != null) {
                        // FAILED is one shared enum instance, so the error stored here stays on it
                        // until a later failure overwrites it.
                        AnalyticsConstants.deviceDataCollectionStatus!!.error = error
                    }
                }
            })
    }

    /**
     * The states of a device data collection as seen through AnalyticsConstants. NOT_STARTED is
     * not assigned anywhere in this file.
     */
    enum class CollectionStatus(status: String) {
        INPROGRESS("INPROGRESS"), FAILED("FAILED"), COMPLETED("COMPLETED"), NOT_STARTED(
            "NOT_STARTED"
        );

        private var collectionStatus: String = status

        /**
         * A mutable field on an enum constant is shared by every reference to that constant.
         */
        var error: DataCollector.Error? = null

    }

}
