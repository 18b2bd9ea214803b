/*
 * Fetches the attributes of a listing category and turns chosen attributes back into request
 * parameters. fetchAttributes sends a GET to sell/attributes with the category id and hands the
 * parsed results to the callback. asParams converts a list of attributes into APIParams so they
 * can be sent back.
 */
package com.valdadex.valdadex.managers

import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback

/**
 * Requests listing category attributes from the endpoint.
 * Creates Attribute objects from returned data.
 */
class AttributesManager {

    companion object {

        /*
         * Fetch category attributes.
         *
         *@param categoryId to fetch.
         */
        @JvmStatic
        fun fetchAttributes(categoryId: Int, callback: (List<Attribute>) -> Unit) {

            var params = APIParams().with("categoryId", categoryId)
            ServiceManager.getInstance().GET("sell/attributes", params, object : ValdadexCallback() {
                override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                    val attributes =
                        if (success) Attribute.fromJson(categoryId, json) else emptyList()
                    callback(attributes)
                }
            })
        }

        /**
         * Creates put params
         */
        fun asParams(attributes: List<Attribute>): List<APIParams> {

            val params = mutableListOf<APIParams>()
            // Builds one APIParams per attribute, in input order, holding its id and the ids of
            // its attributeValues. For example, an attribute with two values gives a values array
            // of length 2, and an empty input gives an empty list.
            attributes.forEach {

                val putToArray = it.attributeValues.map {
                    it.id
                }.toTypedArray()

                val param = APIParams()
                    .with("id", it.id)
                    .with("values", putToArray)

                params.add(param)
            }
            return params
        }
    }
}
