/*
 * A lazily made shared manager: the first getInstance call creates it, and each later call returns
 * the same object. Each call also points its weakly held parent at the caller, so the latest
 * caller becomes its parent.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.messagebridge

import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManager

/** Manager of one of the SDK's script assets; one instance is shared. */
class KpMessageBridgeManager private constructor(parentComponent: SdkComponent?) : RemoteAssetManager<String>(parentComponent) {
    companion object {
        private var instance: KpMessageBridgeManager? = null

        fun getInstance(parentComponent: SdkComponent): KpMessageBridgeManager =
            instance?.also { it.parentComponent = parentComponent } ?: KpMessageBridgeManager(parentComponent).also { instance = it }
    }
}
