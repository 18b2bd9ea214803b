/*
 * A lazily made shared manager: the first getInstance call creates it, and each later call returns
 * the same object. Each call also points its weakly held parent at the caller, so the most recent
 * caller is its parent.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.initscript

import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManager

/** Manager of one of the SDK's script assets; one instance is shared. */
class InitScriptManager private constructor(parentComponent: SdkComponent?) : RemoteAssetManager<String>(parentComponent) {
    companion object {
        private var instance: InitScriptManager? = null

        fun getInstance(parentComponent: SdkComponent): InitScriptManager =
            instance?.also { it.parentComponent = parentComponent } ?: InitScriptManager(parentComponent).also { instance = it }
    }
}
