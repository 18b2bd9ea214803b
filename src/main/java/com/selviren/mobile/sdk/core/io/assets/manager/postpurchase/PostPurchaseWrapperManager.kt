package com.selviren.mobile.sdk.core.io.assets.manager.postpurchase

import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManager

/** Manager of the post-purchase wrapper script asset. */
abstract class PostPurchaseWrapperManager protected constructor() : RemoteAssetManager<String>(null)
