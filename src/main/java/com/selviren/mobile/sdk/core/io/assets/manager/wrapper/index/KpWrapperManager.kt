package com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index

import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManager

/**
 * Asset manager to contain the Klarna Payments wrapper.
 */
abstract class KpWrapperManager protected constructor() : RemoteAssetManager<String>(null)
