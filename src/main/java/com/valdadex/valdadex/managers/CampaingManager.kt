/*
 * Loads one campaign by id and stores it in Realm inside a transaction. Separately, it reads a
 * numeric ticker from a URL on a background thread, using its own OkHttp client, and returns the
 * result to the main thread through a shared Handler.
 */
package com.valdadex.valdadex.managers

import android.os.Handler
import android.os.Looper
import com.evdelix.apimanager.GsonObject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.models.Campaign
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches campaigns (stored in Realm through Campaign.fromJson) and the earnings counter a
 * campaign's ticker URL points at.
 */
class CampaingManager private constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private val client by lazy { OkHttpClient() }

    /** The callback gets the stored campaign on success, null otherwise. */
    fun fetchCampaign(campaignId: String, callback: ((Boolean, Int, String?, Campaign?) -> Unit)?) {
        ServiceManager.getInstance().GET("campaigns/$campaignId", null, object : ValdadexCallback() {
            override fun onResult(success: Boolean, statusCode: Int, apiCode: String?, apiMessage: String?, response: GsonObject?) {
                // The result is set inside the transaction lambda, so the callback reports success
                // only when the request succeeded and fromJson yielded a campaign.
                var campaign: Campaign? = null
                if (success) {
                    safeExecuteTransaction { realm -> campaign = Campaign.fromJson(realm, ServiceManager.getData(response)) }
                }
                callback?.invoke(success && campaign != null, statusCode, apiMessage, campaign)
            }
        })
    }

    /**
     * Reads the ticker: a number, or an object holding "value" (directly or under "data"). The
     * callback runs on the main thread with -1 as the value on failure.
     */
    fun fetchCampaignTicker(tickerUrl: String?, callback: (Boolean, Int, String?, Int) -> Unit) {
        // This early failure calls back on the caller's thread, with status 0.
        if (tickerUrl.isNullOrEmpty()) {
            callback(false, 0, CoreManager.getString(R.string.misc_generic_error), -1)
            return
        }
        // OkHttp's execute blocks, and Android forbids network calls on the main thread, so the
        // request runs on a new thread.
        Thread {
            var code = 0
            var value = -1
            try {
                client.newCall(Request.Builder().url(tickerUrl).get().build()).execute().use { response ->
                    code = response.code
                    val body = response.body?.string().orEmpty().trim()
                    // Example: "1234.9" gives 1234, since toInt truncates. A non-numeric body goes
                    // to parseValue, and a non-2xx reply keeps -1 but reports its status.
                    if (response.isSuccessful) value = body.toDoubleOrNull()?.toInt() ?: parseValue(body)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Success means any value of 0 or more, so a ticker at 0 still succeeds.
            handler.post { callback(value > -1, code, null, value) }
        }.start()
    }

    private fun parseValue(body: String): Int {
        val json = GsonObject.parse(body) ?: return -1
        // A top-level value wins over data.value; with neither, the result is -1.
        return if (json.has("value")) json.optInt("value", -1) else json.optJSONObject("data")?.optInt("value", -1) ?: -1
    }

    companion object {
        @get:JvmName("sharedInstance")
        val instance = CampaingManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
