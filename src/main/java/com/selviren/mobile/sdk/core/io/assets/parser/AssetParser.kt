package com.selviren.mobile.sdk.core.io.assets.parser

import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.io.assets.base.AssetData

interface AssetParser<T> : SdkComponent {

    /**
     * Converts [data] to its [String] form.
     */
    fun parse(data: T): String?

    /**
     * Converts a [String] back to [T].
     */
    fun deserialize(data: String): T?

    /**
     * Factory method for creating [AssetData] instances
     */
    fun createAssetData(data: T): AssetData<*> {
        // The raw data is kept next to its parsed form, which may be null.
        return AssetData(data, parse(data))
    }
}
