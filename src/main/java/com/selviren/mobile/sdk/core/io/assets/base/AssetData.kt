package com.selviren.mobile.sdk.core.io.assets.base

/** An asset's data with its text form. */
class AssetData<T>(val data: T, val text: String?)
