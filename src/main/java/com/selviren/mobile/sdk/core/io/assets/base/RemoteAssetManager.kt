package com.selviren.mobile.sdk.core.io.assets.base

import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/** Manager of an asset the SDK would fetch from Klarna; nothing is fetched in this build. */
abstract class RemoteAssetManager<T>(parentComponent: SdkComponent?) : SdkComponent {
    override var parentComponent: SdkComponent? by WeakReferenceDelegate(parentComponent)
}
